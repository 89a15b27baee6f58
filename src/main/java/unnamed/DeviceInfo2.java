/*
 * Collects device, network, app, locale and location facts for Android callers through static
 * methods, many of which store their first successful answer in static fields and return it on
 * later calls. The identifier lookups (IMEI, Android ID, device ID) first ask the ad service from
 * ModuleServices whether they may query the system, and getDeviceId reuses the androidId cache
 * that getAndroidId fills. getMacAddress picks one of three private readers by platform version,
 * and getLocation checks permissions and isLocationEnabled before it scans providers.
 * getSystemPropertyValue and getWebUserAgent return null until the background task started by
 * initUserAgent has stored its values. Every method also times itself and prints only when its run
 * exceeds a fixed limit.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.AppIdHelper;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleServices;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static members; the cached answers live in static fields, so they are shared by every
 * caller in the process and stay until the process ends.
 */
public class DeviceInfo2 {

    /**
     * Reads the screen size bucket from the current configuration. With the platform constants,
     * normal is 2, large is 3 and xlarge is 4, so both large and xlarge count as large.
     */
    private static boolean isLargeScreen(Context context) {
        // Start of the elapsed-time measurement that every method repeats; the matching check at
        // the end prints only when the call took longer than the fixed limit, so it does not
        // change the result.
        long startTime = System.currentTimeMillis();

        // The mask keeps only the size bits of screenLayout and drops the long, layout-direction
        // and round bits that share the same int.
        int screenSize = context.getResources()
                .getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean large_screen = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;


        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443229L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return large_screen;
    }

    /**
     * True once isTablet has computed cachedLargeScreen; the two fields act as a one-time cache.
     */
    private static boolean hasCachedLargeScreen;
    /**
     * Last result of isLargeScreen; it is only meaningful while hasCachedLargeScreen is true.
     */
    private static boolean cachedLargeScreen;

    //判断是否平板
    public static boolean isTablet(Context context) {
        long startTime = System.currentTimeMillis();

        //只计算一次，之后返回缓存结果
        if (hasCachedLargeScreen) {
            // Later calls ignore the context they are given and return the first answer, even if a
            // different context or configuration would give another one.
            boolean cached = cachedLargeScreen;

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443229L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return cached;
        } else {
            // The flag is set before the value is computed, and the computed value is stored right
            // after it.
            hasCachedLargeScreen = true;
            cachedLargeScreen = isLargeScreen(context);

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return cachedLargeScreen;
        }
    }

    /**
     * Answers false for a null context, for a missing ConnectivityManager, when there is no active
     * network, or when any exception is thrown. It answers true only when the active network
     * reports that it is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        long startTime = System.currentTimeMillis();

        boolean connected = false;
        try {

            if (context != null) {
                ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
                if (cm != null) {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        connected = true;
                    }
                }
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, so the method still returns false in this
            // case.
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return connected;
    }

    /**
     * Cached IMEI. Null means no cached answer, so the next call queries again; an empty string is
     * a final answer that is returned without another lookup.
     */
    private static String imei = null;

    /**
     * Returns the cached value when there is one. Otherwise it decides by API level, the ad
     * service state and a runtime permission: from API 29 it stores and returns an empty string,
     * and without the service or the permission it returns null, which leaves the cache empty so a
     * later call tries again.
     */
    public static String getImei(Context context) {
        long startTime = System.currentTimeMillis();

        String cachedImei;
        if (imei != null) {
            // The cached value is logged only when it is non-empty; a cached empty string is
            // returned without a log line.
            if (!TextUtils.isEmpty(imei)) {
                LogUtil.logInfo(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) +
                                imei);
            }

            cachedImei = imei;

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return cachedImei;
        } else {
            String result = null;
            IModuleSceneAdService sceneAdSdk = ModuleServices.getService(IModuleSceneAdService.class);
            // From API 29 the method never asks TelephonyManager, so any later call returns the
            // cached empty string.
            if (Build.VERSION.SDK_INT >= 29) {
                LogUtil.logWarn(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                result = "";
            } else if (sceneAdSdk != null && !sceneAdSdk.isOnlyPreInit() && ActivityCompat.checkSelfPermission(context,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{})) == 0) {
                TelephonyManager tm = context.getSystemService(TelephonyManager.class);
                // getImei exists from API 26, so older releases fall back to getDeviceId.
                if (Build.VERSION.SDK_INT >= 26) {
                    result = tm.getImei();
                } else {
                    result = tm.getDeviceId();
                }
                if (result == null){
                    imei = "";
                    LogUtil.logWarn(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                }else{
                    LogUtil.logInfo(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}) +
                                    result);
                }
            } else {
                LogUtil.logWarn(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }


            // Whatever this branch produced, whether an empty string, null or an identifier,
            // becomes the cache. A null result keeps the next call querying again.
            imei = result;

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return result;
        }
    }

    /**
     * Cached Android ID, filled by getAndroidId and getDeviceId; null means not yet read.
     */
    private static String androidId;

    /**
     * Returns the cached ID when present. Otherwise it reads Settings.Secure.ANDROID_ID, unless
     * the ad service exists and has disabled Android ID, in which case it returns an empty string
     * and caches nothing.
     */
    public static String getAndroidId(Context context) {
        long startTime = System.currentTimeMillis();

        if (androidId != null) {

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return androidId;
        } else {

            IModuleSceneAdService sceneAdSdk = ModuleServices.getService(IModuleSceneAdService.class);

            if (sceneAdSdk == null || !sceneAdSdk.isDisableAndroidId()) {
                String id = null;
                // With a null context the method returns null and leaves the cache untouched, so a
                // later call with a real context can still fill it.
                if (context != null) {
                    id = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    // The value read here is cached as is, even if it is empty.
                    androidId = id;
                }

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1688036443230L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return id;
            } else {

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1688036443230L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return "";
            }
        }
    }

    //获得设备id,androidId
    public static String getDeviceId(Context context) {
        long startTime = System.currentTimeMillis();

        IModuleSceneAdService sceneAdSdk = ModuleServices.getService(IModuleSceneAdService.class);

        // Only in debug mode does the ChannelStore value for the service's product id take
        // priority; an empty value falls through to the Android ID path.
        if (sceneAdSdk != null && sceneAdSdk.isDebug()) {
            String channel = ChannelStore.getChannel(context, sceneAdSdk.getPrdId());
            if (!TextUtils.isEmpty(channel)) {

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1688036443230L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return channel;
            }
        }

        // The cached ID wins even when the service now reports Android ID as disabled, because
        // this check comes before that one.
        if (androidId != null) {

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return androidId;
        } else if (sceneAdSdk != null && sceneAdSdk.isDisableAndroidId()) {

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return "";
        } else {
            String ret = getAndroidId(context);
            // getAndroidId already stores what it reads; this extra store only happens for a
            // non-empty value.
            if (!TextUtils.isEmpty(ret)) {
                androidId = ret;
            }

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return ret;
        }
    }

    /**
     * Same checks as isNetworkConnected, but it also requires the active network type to be 1,
     * which is ConnectivityManager.TYPE_WIFI. A connected mobile network therefore gives false.
     */
    public static boolean isWifiConnected(Context context) {
        long startTime = System.currentTimeMillis();

        boolean connected = false;

        try {
            if (context != null) {
                ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected() &&
                            info.getType() == 1) {
                        connected = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return connected;
    }

    /**
     * Starts from a decoded default value and replaces it with the SIM operator only when a
     * context is given and the telephony call does not throw. The telephony result itself may
     * still be null or empty.
     */
    public static String getSimOperator4(Context context) {
        long startTime = System.currentTimeMillis();

        String operator = StringDecoder.decode(new byte[]{},
                new byte[]{});
        if (context != null) {
            try {
                TelephonyManager tm = context.getSystemService(TelephonyManager.class);
                operator = tm.getSimOperator();
            } catch (Throwable ignored) {
                ;
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return operator;
    }

    /**
     * Prefers the SIM country ISO and falls back to the default locale's country in lower case
     * when the SIM value is null or empty. A device without a SIM but with a US locale yields
     * "us".
     */
    public static String getCountryCode(Context context) {
        long startTime = System.currentTimeMillis();

        String simCountryIso = null;

        try {
            TelephonyManager tm = context.getSystemService(TelephonyManager.class);
            if (tm != null) {
                simCountryIso = tm.getSimCountryIso();
            }
        } catch (Throwable ignored) {
            ;
        }

        if (simCountryIso == null || simCountryIso.equals("")) {
            simCountryIso = Locale.getDefault().getCountry().toLowerCase();
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return simCountryIso;
    }

    /**
     * Formats the default locale's language with a country into one string. The country comes from
     * the SIM when it is available and from the default locale otherwise. Both parts are
     * lower-cased before formatting.
     */
    public static String getLocaleString(Context context) {
        long startTime = System.currentTimeMillis();

        Locale ret = Locale.getDefault();
        String simCountryIso = null;

        try {
            TelephonyManager tm = context.getSystemService(TelephonyManager.class);
            if (tm != null) {
                simCountryIso = tm.getSimCountryIso();
                // The SIM ISO is replaced by the formatted text only when it is non-empty, so an
                // empty value still triggers the fallback below.
                if (simCountryIso != null && !simCountryIso.equals("")) {
                    simCountryIso = String.format(StringDecoder.decode(new byte[]{},
                            new byte[]{}), new Object[]{ret.getLanguage().toLowerCase(), simCountryIso.toLowerCase()});
                }
            }
        } catch (Throwable ignored) {
            ;
        }

        // Fallback that uses the locale country. An empty locale country still gives a formatted
        // string, not an empty one.
        if (simCountryIso == null || simCountryIso.equals("")) {
            simCountryIso = String.format(StringDecoder.decode(new byte[]{},
                    new byte[]{}), new Object[]{ret.getLanguage().toLowerCase(), ret.getCountry().toLowerCase()});
        }

        if (simCountryIso == null) {
            simCountryIso = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return simCountryIso;
    }

    /**
     * Maps the active network to a decoded label: type 1 is Wi-Fi, type 0 is mobile and is split
     * further by subtype, and every other type gets its own label. A missing network or any
     * exception yields an empty string.
     */
    public static String getNetworkType(Context ctx) {
        long startTime = System.currentTimeMillis();
        // Leaving this block with break skips its return and reaches the empty-string return at
        // the end of the method.
        label123:
        {
            String netType = "";

            try {
                ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo != null) {
                    if (netInfo.getType() == 1) {
                        netType = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    } else if (netInfo.getType() == 0) {
                        // Subtypes are TelephonyManager network type constants. 1 and 2 share one
                        // label, the long list of 3 to 17 (without 13 and 16) shares a second, 13
                        // gets a third, and any other value, including 16 and types newer than
                        // this list, gets the default label.
                        switch (netInfo.getSubtype()) {
                            case 1:
                            case 2:
                                netType = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                netType = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            case 13:
                                netType = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            default:
                                netType = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                        }
                    } else {
                        netType = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }
                } else {
                    netType = "";
                }
            } catch (Exception ignored) {
                break label123;
            }

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return netType;
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return "";
    }

    /**
     * Reads versionName of this app's own package. It returns an empty string when the lookup
     * throws, and it can return null if the package declares no version name.
     */
    public static String getVersionName(Context context) {
        long startTime = System.currentTimeMillis();

        String versionName = "";

        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return versionName;
    }

    /**
     * Reads the integer versionCode of this app's own package, or 0 when the lookup throws.
     */
    public static int getVersionCode(Context context) {
        long startTime = System.currentTimeMillis();

        int versionCode = 0;

        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return versionCode;
    }

    /**
     * Width in pixels of the default display as reported now, so the value follows the current
     * orientation.
     */
    public static int getScreenWidth(Context context) {
        long startTime = System.currentTimeMillis();

        WindowManager manger = context.getSystemService(WindowManager.class);
        DisplayMetrics display_metrics = new DisplayMetrics();
        manger.getDefaultDisplay().getMetrics(display_metrics);
        int width = display_metrics.widthPixels;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return width;
    }

    /**
     * Height in pixels of the default display as reported now; it swaps with the width when the
     * device rotates.
     */
    public static int getScreenHeight(Context context) {
        long startTime = System.currentTimeMillis();

        WindowManager manger = context.getSystemService(WindowManager.class);
        DisplayMetrics display_metrics = new DisplayMetrics();
        manger.getDefaultDisplay().getMetrics(display_metrics);
        int height = display_metrics.heightPixels;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return height;
    }

    /**
     * Builds a text of width, a decoded separator and height, all from one metrics read so the two
     * values always match.
     */
    public static String getScreenSize(Context context) {
        long startTime = System.currentTimeMillis();

        WindowManager m = context.getSystemService(WindowManager.class);
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        String size = width + StringDecoder.decode(new byte[]{},
                new byte[]{}) + height;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return size;

    }

    /**
     * Returns true below API 19 without checking anything. On newer releases it returns true only
     * when the decoded app op checks as mode 0 (AppOpsManager.MODE_ALLOWED) for this app's uid and
     * package, and false on any exception.
     */
    public static boolean isAppOpAllowed(Context context) {
        long startTime = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT < 19) {

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        } else {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                manager.checkOpNoThrow(StringDecoder.decode(new byte[]{},
                        new byte[]{}), appInfo.uid, appInfo.packageName);
                // The returned mode is what decides the answer; ignored, errored and default modes
                // all give false.
                int checkResult = manager.checkOpNoThrow(StringDecoder.decode(new byte[]{},
                        new byte[]{}), appInfo.uid, appInfo.packageName);

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1688036443230L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return checkResult == 0;
            } catch (Exception e) {
                e.printStackTrace();

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1688036443230L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
        }
    }

    /**
     * The count comes from the runtime and can differ between calls if the system changes how many
     * processors are available.
     */
    public static int getCpuCount() {
        long startTime = System.currentTimeMillis();

        int ret = Runtime.getRuntime().availableProcessors();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns a decoded fallback from API 29 on or when the runtime permission is not granted (not
     * 0). Otherwise it asks TelephonyManager for the subscriber id, which can itself be null.
     */
    public static String getSubscriberId2(Context context) {
        long startTime = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT >= 29 || ActivityCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{},
                        new byte[]{})) != 0) {

            String fallback = StringDecoder.decode(new byte[]{},
                    new byte[]{});

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return fallback;
        } else {
            TelephonyManager tm = context.getSystemService(TelephonyManager.class);
            String subscriberId = tm.getSubscriberId();

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return subscriberId;
        }
    }

    /**
     * Cached MAC text. Null means not yet found; the empty string that
     * readMacFromNetworkInterfaces returns on failure is cached like any other value.
     */
    private static String macAddress = null;

    /**
     * Chooses the reader by API level: below 23 it asks WifiInfo, on API 23 exactly it reads the
     * shell output, and from 24 it walks the network interfaces. Only a non-null answer is cached,
     * so the WifiInfo and shell paths can retry on a later call.
     */
    public static String getMacAddress(Context context) {
        long startTime = System.currentTimeMillis();

        if (macAddress != null) {

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return macAddress;
        } else {
            String ret;

            if (Build.VERSION.SDK_INT < 23) {
                ret = getWifiMacAddress(context);
            } else if (Build.VERSION.SDK_INT < 24) {
                ret = readMacFromShell();
            } else {
                ret = readMacFromNetworkInterfaces();
            }

            if (ret != null) {
                macAddress = ret;
            }

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return ret;
        }
    }

    /**
     * Walks the interfaces until one's name matches the decoded name, ignoring case, then formats
     * that interface's hardware address one byte at a time. A missing interface, a null address or
     * an exception all give an empty string.
     */
    private static String readMacFromNetworkInterfaces() {
        long startTime = System.currentTimeMillis();
        label69:
        {

            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

                NetworkInterface intf;
                // 依次取下一个接口，直到名称匹配；取完时抛出异常
                do {
                    // nextElement throws NoSuchElementException when the list runs out; the catch
                    // below turns that into the empty-string result.
                    intf = interfaces.nextElement();
                    if (intf == null) {
                        break label69;
                    }
                } while (!intf.getName()
                        .equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                                new byte[]{})));

                byte[] hardwareAddress = intf.getHardwareAddress();
                if (hardwareAddress != null) {
                    StringBuilder builder = new StringBuilder();

                    // Each byte is formatted with the same decoded pattern and appended, so a
                    // six-byte address produces six pieces in order.
                    for (byte value : hardwareAddress) {
                        builder.append(String.format(StringDecoder.decode(new byte[]{},
                                new byte[]{}), new Object[]{Byte.valueOf(value)}));
                    }

                    // Drops the final character of the joined text. The check keeps deleteCharAt
                    // from running on an empty builder, which happens for a zero-length address.
                    if (!TextUtils.isEmpty(builder)) {
                        builder.deleteCharAt(builder.length() - 1);
                    }

                    String mac = builder.toString();

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1688036443230L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return mac;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return "";
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return "";
    }

    /**
     * Reads the MAC from the Wi-Fi connection info. It returns an empty string for a null context,
     * null when no connection info can be read, and otherwise the reported text in upper case.
     */
    private static String getWifiMacAddress(Context context) {
        long startTime = System.currentTimeMillis();

        if (context == null) {

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return "";
        } else {
            // The application context is used for the Wi-Fi service rather than the caller's
            // context, so the manager is not tied to a shorter-lived context.
            WifiManager wifiMan = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = null;

            try {
                wifiInfo = wifiMan.getConnectionInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (wifiInfo == null) {

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1688036443230L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return null;
            } else {
                String macAddress = wifiInfo.getMacAddress();
                if (!TextUtils.isEmpty(macAddress)) {
                    // Locale.ENGLISH keeps the upper-casing the same whatever the default locale
                    // is; "ab:cd" always becomes "AB:CD".
                    macAddress = macAddress.toUpperCase(Locale.ENGLISH);
                }

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1688036443230L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return macAddress;
            }
        }
    }

    /**
     * Runs the decoded shell command and returns only the trimmed first line of its output. It
     * returns null when the output is empty or reading fails.
     */
    private static String readMacFromShell() {
        long startTime = System.currentTimeMillis();
        label63:
        {
            String result = null;

            try {
                Process process = Runtime.getRuntime()
                        .exec(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                InputStreamReader ir = new InputStreamReader(process.getInputStream());
                LineNumberReader input = new LineNumberReader(ir);

                // 只取命令输出的第一行
                String line = "";
                // line starts as an empty string so the first pass reads once. If readLine returns
                // null, the next pass sees null and breaks out, which leads to the null return; a
                // non-null line ends the loop at once.
                do {
                    if (line == null) {
                        break label63;
                    }
                    line = input.readLine();
                } while (line == null);
                result = line.trim();
            } catch (IOException e) {
                e.printStackTrace();
                break label63;
            }

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    /**
     * Evaluated once when the class is loaded; true from API 19 on.
     */
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= 19;
    /**
     * Set once initUserAgent has handed its task to the background runner, so later calls return
     * without starting a second task.
     */
    private static boolean userAgentInitStarted = false;
    /**
     * Filled by the background task of initUserAgent from the decoded system property; it stays
     * null until that task has run.
     */
    private static String systemPropertyValue = null;
    /**
     * Filled by the background task with WebSettings' default user agent; it stays null until that
     * task has run or if it fails.
     */
    private static String webUserAgent = null;

    /**
     * Starts at most one background lookup. It does nothing if a lookup was already started or if
     * either value is already present, and it returns before the values are filled, so callers
     * must not expect them right away.
     */
    public static void initUserAgent(final Context context) {
        long startTime = System.currentTimeMillis();
        if (userAgentInitStarted) {

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        if (webUserAgent != null || systemPropertyValue != null) {

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        ThreadUtils2.runInBackground(new Runnable() {
            @Override
            public void run() {
                long thisStartTime = System.currentTimeMillis();

                // One try covers both lookups, so a failure reading the property also skips the
                // user agent lookup. Nothing is retried afterwards, because the started flag stays
                // set.
                try {
                    long thisStartTime1 = System.currentTimeMillis();
                    systemPropertyValue = System.getProperty(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    long thisEndTime1 = System.currentTimeMillis();
                    if (thisEndTime1 - thisStartTime1 > 1688036443230L) {
                        System.out.println(thisEndTime1 - thisStartTime1 +
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    }


                    long thisStartTime2 = System.currentTimeMillis();
                    // Getting the default user agent can be slow because it involves WebView,
                    // which is one reason it runs off the calling thread.
                    webUserAgent = WebSettings.getDefaultUserAgent(context);
                    long thisEndTime2 = System.currentTimeMillis();
                    if (thisEndTime2 - thisStartTime2 > 1688036443230L) {
                        System.out.println(thisEndTime2 - thisStartTime2 +
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                long thisEndTime = System.currentTimeMillis();
                if (thisEndTime - thisStartTime > 1688036443229L) {
                    System.out.println(thisEndTime - thisStartTime +
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                }
            }
        });
        // The flag is set only after the task is handed over, so two calls that overlap before
        // this line could each start a task.
        userAgentInitStarted = true;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns whatever the background task has stored so far, which is null before it finishes.
     */
    public static String getSystemPropertyValue() {
        long startTime = System.currentTimeMillis();

        String value = systemPropertyValue;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the stored user agent, or null if initUserAgent was not called or its task has not
     * finished or failed.
     */
    public static String getWebUserAgent() {
        long startTime = System.currentTimeMillis();

        String userAgent = webUserAgent;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return userAgent;
    }

    /**
     * appid末位是否为奇数
     */
    public static boolean isAppIdOdd() {
        long startTime = System.currentTimeMillis();

        boolean odd = checkAppIdOdd(true);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return odd;
    }

    /**
     * Returns false whenever the app id is empty. Otherwise it keeps oddValue when the last
     * character's code is odd and flips it when the code is even. Digits 0 to 9 have codes 48 to
     * 57, so the code's parity equals the digit's parity: with oddValue true, an id ending in '7'
     * (55) gives true and one ending in '4' (52) gives false.
     */
    public static boolean checkAppIdOdd(boolean oddValue) {
        long startTime = System.currentTimeMillis();

        IModuleSceneAdService sceneSdk = ModuleServices.getService(IModuleSceneAdService.class);
        // The application comes from the ad service; without an application the app id is treated
        // as empty and the answer is false.
        Application context = sceneSdk.getApplication();
        String appId = "";
        if (context == null) {
            appId = "";
        } else {
            appId = AppIdHelper.getAppId(context);
        }
        if (TextUtils.isEmpty(appId)) {

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        char appIdLastChar = appId.charAt(appId.length() - 1);
        if (appIdLastChar % 2 == 1) {
            ;
        } else {
            oddValue = !oddValue;

        }
        LogUtil.logDebug(null,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) +
                        appIdLastChar +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return oddValue;
    }

    /**
     * Cached first install time in milliseconds; 0 means not yet known, so a failed lookup is
     * retried on the next call.
     */
    private static long firstInstallTime = 0;

    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();

        // Only a positive value counts as cached, because 0 doubles as the "not known" marker.
        if (firstInstallTime > 0) {

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return firstInstallTime;
        } else {
            PackageManager pm = context.getPackageManager();
            long tempFirstInstallTime = 0;
            try {
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                        0);
                tempFirstInstallTime = packageInfo.firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            firstInstallTime = tempFirstInstallTime;

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return firstInstallTime;
        }
    }

    /**
     * Reads a decoded secure setting as an int with default 0 and reports true for any non-zero
     * value. A missing setting therefore counts as disabled.
     */
    public static boolean isInstallUnknownAppsEnabled(Context context) {
        long startTime = System.currentTimeMillis();

        boolean enabled = false;
        if (Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}), 0) != 0) {
            enabled = true;
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return enabled;
    }

    /**
     * Same pattern as the method above on another decoded secure setting: non-zero means enabled,
     * and missing or 0 means disabled.
     */
    public static boolean isAdbEnabled(Context context) {
        long startTime = System.currentTimeMillis();

        boolean enabled = false;
        if (Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}), 0) != 0) {
            enabled = true;
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return enabled;
    }

    /**
     * Cached position as {longitude, latitude}, in that order. Only a successful lookup is stored,
     * and the same array is handed to every caller.
     */
    private static double[] location = null;

    /**
     * Returns the cached array when there is one. Otherwise it gives null when, from API 23, both
     * decoded location permissions are denied, when no checked provider is enabled, or when no
     * provider has a last known fix. Granting either permission is enough to go on.
     */
    public static double[] getLocation(Context context) {
        long startTime = System.currentTimeMillis();

        if (location != null) {

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return location;
        } else if (Build.VERSION.SDK_INT >= 23
                && ActivityCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{},
                        new byte[]{})) != 0
                && ActivityCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{},
                        new byte[]{})) != 0) {

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        } else if (!isLocationEnabled(context)) {

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443230L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        } else {
            Location currentLocation = null;
            LocationManager mLocationManager = context.getSystemService(LocationManager.class);
            List<String> providers = mLocationManager.getProviders(true);

            // 取精度最高的最后已知位置
            for (int i = 0; i < providers.size(); ++i) {
                Location l = mLocationManager.getLastKnownLocation(providers.get(i));
                if (l != null && (currentLocation == null || l.getAccuracy() < currentLocation.getAccuracy())) {
                    currentLocation = l;
                }
            }

            if (currentLocation != null) {
                // Longitude comes first in the array, so callers expecting latitude first must
                // swap the values.
                location = new double[]{currentLocation.getLongitude(), currentLocation.getLatitude()};

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1688036443230L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return location;
            } else {

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1688036443230L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return null;
            }
        }
    }

    /**
     * Reports true when either of the two decoded providers is enabled.
     */
    private static boolean isLocationEnabled(Context context) {
        long startTime = System.currentTimeMillis();

        LocationManager mLocationManager = context.getSystemService(LocationManager.class);
        boolean providerEnabled = mLocationManager.isProviderEnabled(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        boolean otherProviderEnabled = mLocationManager.isProviderEnabled(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        boolean enabled = providerEnabled || otherProviderEnabled;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1688036443230L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return enabled;
    }

}
