/*
 * Collects static Android helpers that query the PackageManager about installed apps (presence,
 * versions, labels, icons, launch intents, install time), start activities from intents built with
 * decoded strings, find the current process name and build an APK install intent. The methods are
 * mostly independent. openMarket, openOwnMarket, openSystemSettings and installApk route their
 * starts through startIntentSafely, installApk builds its intent with createInstallIntent, and
 * getProcessName can fall back to getProcessNameByReflection. The only shared state is the static
 * firstInstallTime cache. On its normal return paths each method reads the clock at start and end,
 * and prints the elapsed milliseconds with a decoded suffix only when that span exceeds a large
 * fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppUtils2 {
    /**
     * Caches this app's first-install timestamp in milliseconds. 0 means not loaded yet, so a
     * failed lookup leaves it at 0 and the next getFirstInstallTime call queries again.
     */
    private static long firstInstallTime;

    /**
     * Builds an intent from a decoded action and a decoded URI and only asks whether some activity
     * resolves it, without starting anything. The result is true exactly when resolveActivity
     * returns a non-null component.
     */
    public static boolean canOpenMarket(Context context) {
        long startTime = System.currentTimeMillis();
        boolean canOpenMarket = false;
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            canOpenMarket = true;
        }

        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        // The elapsed value is the difference of two currentTimeMillis reads taken inside this
        // call, so the print runs only when that span is larger than the constant. The same
        // pattern repeats on every return path below.
        if (consumingTime > 1688036443228L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return canOpenMarket;
    }

    /**
     * A null context or package name returns false before the PackageManager is touched.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443228L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        // getPackageInfo throws when the package is unknown. The catch leaves info null, so the
        // caller gets false instead of an exception.
        try {
            info = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            // ignore when not found
        }
        boolean result = info != null;

        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1688036443228L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true only when startActivity returned without throwing. A null url returns false at
     * once, and a start that throws is printed and also yields false.
     */
    public static boolean openUrl(Context context, String url) {
        long startTime = System.currentTimeMillis();
        boolean success = false;
        if (url == null) {
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443228L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the
                // given Context is not an Activity, for example an application context.
                intent.setFlags(268435456);

                try {
                    context.startActivity(intent);
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443228L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return success;
        }
    }

    /**
     * Returns PackageInfo.versionCode for the package, or 0 when the lookup throws (unknown
     * package, null context). A result of 0 therefore also means the lookup failed.
     */
    public static int getVersionCode(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        int versionCode = 0;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1688036443228L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    /**
     * Returns "" only when the lookup throws. Otherwise it returns versionName exactly as
     * PackageInfo holds it, which the code does not check for null.
     */
    public static String getVersionName(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String versionName = "";

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1688036443228L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * Wraps startActivity so callers get false instead of an exception. True means only that
     * startActivity returned normally, not that any target handled the intent.
     */
    public static boolean startIntentSafely(Context context, Intent intent) {
        long startTime = System.currentTimeMillis();

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1688036443229L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Tries three sources in order and returns the first usable name: Application.getProcessName
     * on API 28 and later, then the decoded per-pid file, then ActivityManager's running-process
     * list matched by pid.
     */
    public static String getProcessName(Context context) {
        long startTime = System.currentTimeMillis();
        String processName;
        // Application.getProcessName exists only from API 28, so older devices, and an empty
        // result on newer ones, go on to the file read.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long endTime = System.currentTimeMillis();
                long consumingTime = endTime - startTime;
                if (consumingTime > 1688036443229L) {
                    System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }

        // Fall back to reading the name from a per-process file, then to ActivityManager
        try {
            // The path is a decoded prefix, then the numeric pid, then a decoded suffix. For pid
            // 1234 the path becomes prefix + "1234" + suffix.
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // If the file is empty, readLine returns null and trim throws. The catch below then
            // sends control on to the ActivityManager lookup.
            processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                long endTime = System.currentTimeMillis();
                long consumingTime = endTime - startTime;
                if (consumingTime > 1688036443229L) {
                    System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        ActivityManager am = context.getSystemService(ActivityManager.class);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        // Reflection is tried only when the process list itself is null. A non-null list with no
        // entry for this pid falls through to the final return of null.
        if (runningProcesses != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningProcesses.iterator();

            while(iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo procInfo = iterator.next();
                // Matching is by pid, not by package, so each process of a multi-process app gets
                // its own name.
                if (procInfo.pid == pid) {
                    processName = procInfo.processName;
                    long endTime = System.currentTimeMillis();
                    long consumingTime = endTime - startTime;
                    if (consumingTime > 1688036443229L) {
                        System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return processName;
                }
            }
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // getProcessNameByReflection may also return null, and that value is passed on
            // unchanged.
            processName = getProcessNameByReflection();
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return processName;
        }
        return null;
    }

    /**
     * Loads a decoded class name without initializing it, calls a decoded no-argument method on it
     * with a null receiver (so the method must be static), and keeps the result only if it is a
     * String. Any Throwable, such as a missing class or method, leaves the result null.
     */
    public static String getProcessNameByReflection() {
        long startTime = System.currentTimeMillis();
        String processName = null;
        try {
            Class<?> activityThread = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method getProcessName = activityThread.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getDeclaredMethod finds the method whatever its visibility, and setAccessible lets
            // invoke call it even when it is not public.
            getProcessName.setAccessible(true);
            Object obj = getProcessName.invoke((Object)null);
            if (obj instanceof String) {
                processName = (String)obj;
            }
        } catch (Throwable t) {
        }

        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1688036443229L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * Compares the storage state with a decoded string, ignoring case. On a match it returns the
     * external storage directory as a path string, otherwise null.
     */
    public static String getExternalStorageRoot() {
        long startTime = System.currentTimeMillis();
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String rootPath = Environment.getExternalStorageDirectory().toString();
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rootPath;
        } else {
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Tries two decoded URI prefixes, each followed by packageName, with the same decoded action.
     * The second is used only when nothing resolves the first, and if neither resolves the call
     * does nothing and reports nothing.
     */
    public static void openMarket(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(268435456);
        // Checking resolveActivity first means startIntentSafely is reached only with a resolvable
        // intent. Any failure during the start is still absorbed there.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startIntentSafely(context, intent);
        } else {
            // Reuses the same intent object: setData replaces the URI, and the flags are set again
            // to the same NEW_TASK value.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            intent.setFlags(268435456);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startIntentSafely(context, intent);
            }
        }

        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1688036443229L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same two-step fallback as openMarket, but the caller's own package name is appended instead
     * of a parameter.
     */
    public static void openOwnMarket(Context context) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(268435456);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startIntentSafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(268435456);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startIntentSafely(context, intent);
            }
        }

        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1688036443229L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getLaunchIntentForPackage gives the package's launcher entry point. Any exception from the
     * lookup or from startActivity is printed and reported as false.
     */
    public static boolean launchApp(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        boolean rst = false;

        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            rst = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1688036443229L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rst;
    }

    /**
     * Builds an intent with only the component set and asks queryIntentActivities for matches.
     * True means at least one activity matched. Null inputs, no match and exceptions all give
     * false.
     */
    public static boolean isComponentResolvable(Context context, ComponentName cn) {
        long startTime = System.currentTimeMillis();
        if (context != null && cn != null) {
            try {
                PackageManager pm = context.getPackageManager();
                Intent intent = new Intent();
                intent.setComponent(cn);
                List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, 0);
                if (resolveInfo != null && !resolveInfo.isEmpty()) {
                    long endTime = System.currentTimeMillis();
                    long consumingTime = endTime - startTime;
                    if (consumingTime > 1688036443229L) {
                        System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1688036443229L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Loads the app's icon through ApplicationInfo.loadIcon. Null inputs, an unknown package or an
     * OutOfMemoryError while loading give null, and the OutOfMemoryError is swallowed without
     * printing.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context != null && packageName != null) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                Drawable icon = info.loadIcon(pm);
                long endTime = System.currentTimeMillis();
                long consumingTime = endTime - startTime;
                if (consumingTime > 1688036443229L) {
                    System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return icon;
            } catch (OutOfMemoryError oom) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Same null-on-failure contract as getAppIcon, but asks the PackageManager for one activity's
     * icon instead of the app icon.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        if (context != null && componentName != null) {
            try {
                PackageManager pm = context.getPackageManager();
                Drawable activityIcon = pm.getActivityIcon(componentName);
                long endTime = System.currentTimeMillis();
                long consumingTime = endTime - startTime;
                if (consumingTime > 1688036443229L) {
                    System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return activityIcon;
            } catch (OutOfMemoryError oom) {
            } catch (Exception e) {
                e.printStackTrace();
            }

            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Returns ApplicationInfo.icon, a resource id inside the target package's resources, not this
     * app's. 0 means a null input or a failed lookup, and the field itself is also 0 when the app
     * declares no icon, so callers cannot tell these cases apart.
     */
    public static int getAppIconResId(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context != null && packageName != null) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                int iconResId = info.icon;
                long endTime = System.currentTimeMillis();
                long consumingTime = endTime - startTime;
                if (consumingTime > 1688036443229L) {
                    System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return iconResId;
            } catch (OutOfMemoryError oom) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else {
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
    }

    /**
     * Unlike the icon helpers, this method has no null guard. A null context throws inside the
     * try, and the call ends with "".
     */
    public static String getAppLabel(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String label = "";

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            label = pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1688036443229L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    /**
     * The arguments come in the order (packageName, context), the reverse of the other helpers. A
     * null input returns null, and the PackageManager also returns null when the package has no
     * launcher entry.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long startTime = System.currentTimeMillis();
        if (packageName != null && context != null) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return launchIntent;
        } else {
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Starts an intent with a decoded action and NEW_TASK through startIntentSafely. Failures are
     * swallowed, and the caller gets no result to check.
     */
    public static void openSystemSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent2System = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent2System.setFlags(268435456);
        startIntentSafely(context, intent2System);
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1688036443229L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the install time through the PackageManager once and caches it in firstInstallTime.
     * Later calls return the cached value without a lookup.
     */
    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();
        // 0 is the unset marker, so a failed earlier lookup makes this call query again.
        if (firstInstallTime != 0L) {
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        } else {
            PackageManager pm = context.getPackageManager();

            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                long firstTime = pi.firstInstallTime;
                long lastUpdateTime = pi.lastUpdateTime;
                // Logs both the first-install and the last-update time through LogUtil with a
                // decoded tag and labels, but only the first-install time is kept.
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastUpdateTime);
                // Written only after getPackageInfo succeeds, so on an exception the cache stays 0
                // and 0 is returned.
                firstInstallTime = firstTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }
    }

    /**
     * Takes an ApplicationInfo the caller already has, so no package lookup can fail here. The
     * loaded label is turned into a String, and "" covers null inputs and a null label.
     */
    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        if (context != null && applicationInfo != null) {
            String appName = "";
            PackageManager pm = context.getPackageManager();
            CharSequence cs = applicationInfo.loadLabel(pm);
            if (cs != null) {
                appName = cs.toString();
            }
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appName;
        } else {
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
    }

    /**
     * Null inputs give null. Otherwise loadIcon's result is returned as is, with no catch around
     * it.
     */
    public static Drawable getAppIconDrawable(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        if (context != null && applicationInfo != null) {
            PackageManager pm = context.getPackageManager();
            Drawable drawable = applicationInfo.loadIcon(pm);
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return drawable;
        } else {
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Walks every package from getInstalledPackages(0) and keeps the names whose
     * ApplicationInfo.flags lack bit 1 (ApplicationInfo.FLAG_SYSTEM). A null context returns null
     * rather than an empty list, so callers must check for both.
     */
    public static List<String> getNonSystemPackages(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            List<String> notSystemPackageNames = new ArrayList<>();
            Iterator<PackageInfo> iterator = packageInfos.iterator();

            while(iterator.hasNext()) {
                PackageInfo pinfo = iterator.next();
                // skip apps flagged as system apps
                if ((pinfo.applicationInfo.flags & 1) == 0) {
                    notSystemPackageNames.add(pinfo.packageName);
                }
            }

            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return notSystemPackageNames;
        }
    }

    /**
     * Always returns an intent with the decoded action and the flags set. Data and MIME type are
     * attached only when the context is non-null and the file exists and is a regular file.
     * Otherwise the intent comes back without data.
     */
    public static Intent createInstallIntent(Context context, File file) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 268435457 is FLAG_ACTIVITY_NEW_TASK (268435456) plus FLAG_GRANT_READ_URI_PERMISSION (1),
        // so the receiving activity may read the content URI built below.
        intent.setFlags(268435457);
        if (context != null && file.exists() && file.isFile()) {
            Uri uri;
            // newer targets need a content URI from the FileProvider
            if (context.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
                // The authority is the package name plus a decoded suffix.
                // FileProvider.getUriForFile throws IllegalArgumentException when no declared
                // provider with that authority covers the file, and nothing here catches it.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            } else {
                // A plain file URI is used when the app targets an API level below 24 or the
                // device runs one.
                uri = Uri.fromFile(file);
            }

            // The decoded MIME type is set together with the URI because setDataAndType keeps
            // both, whereas calling setData and setType separately clears the other value.
            intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        } else {
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1688036443229L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        }
    }

    /**
     * Chains createInstallIntent and startIntentSafely. The context must be non-null here because
     * getApplicationContext is called on it. Starting from the application context works only
     * because the intent carries FLAG_ACTIVITY_NEW_TASK. True means only that startActivity did
     * not throw.
     */
    public static boolean installApk(Context context, File apkFile) {
        long startTime = System.currentTimeMillis();
        Intent intent = createInstallIntent(context, apkFile);
        boolean started = startIntentSafely(context.getApplicationContext(), intent);
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1688036443229L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return started;
    }

    /**
     * Unlike the helpers that use startIntentSafely, startActivity is not wrapped here. A failure
     * such as ActivityNotFoundException reaches the caller and skips the timing print.
     */
    public static void startDefaultActivity(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(268435456);
        context.startActivity(intent);
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1688036443229L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks a decoded permission, where 0 is PackageManager.PERMISSION_GRANTED, and starts a
     * decoded action only when it is granted. When it is not granted and the context is an
     * Activity, a permission request is made. For any other context nothing happens.
     */
    public static void openWithPermissionCheck(Context context) {
        long startTime = System.currentTimeMillis();
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(268435456);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            // The answer arrives in that Activity's onRequestPermissionsResult with request code
            // 1001, so the handler there has to check for the same number.
            ActivityCompat.requestPermissions((Activity)context, new String[]{}, 1001);
        }
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1688036443229L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
