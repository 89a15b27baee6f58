package com.syvetor.business.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.base.qmui.RomChecker;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoUtils {
    private static String imei;
    private static String secureSettingValue = "";

    private static int reflectedDimensionSize = -1;

    public static final int TYPE_PHONE = 1;
    public static final int TYPE_TABLET = 2;
    public static final int TYPE_TV = 3;
    public static final int TYPE_WATCH = 4;
    public static final int TYPE_CAR = 5;
    public static final int TYPE_OTHER = 6;

    public static int getDeviceType() {
        if (RomChecker.isTablet()) {
            return TYPE_TABLET;
        } else if(RomChecker.isTv()){
            return TYPE_TV;
        } else {
            return TYPE_PHONE;
        }
    }
    public static int getResourceDimen(Context context) {
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        int height = 0;
        if (resourceId != 0) {
            int resourceId2 = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            height = context.getResources().getDimensionPixelSize(resourceId2);
        }
        return height;
    }

    private static String reflectStringCall(String argument, String fallback) {
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = targetClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{String.class, String.class});
            return (String) method.invoke(targetClass, new Object[]{argument, fallback});
        } catch (Exception e) {
            //ignore
        }
        return fallback;
    }

    /**
     * 判断是否有网络
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        if (context != null) {
            try {
                ConnectivityManager cm = context
                        .getApplicationContext().getSystemService(ConnectivityManager.class);
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        result = true;
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * 获取设备imei号
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !AppConfig.getInstance().isLoggedIn()) {
            if (imei != null)
                return imei;
            TelephonyManager tm = context
                    .getSystemService(TelephonyManager.class);
            if (tm != null && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                imei = tm.getDeviceId();
            }
            return imei;
        }

        return "";
    }

    /**
     * 请求系统权限
     */
    public static void requestPermissions(Activity activity) {
        if (activity == null)
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{}, 0);
            }
        }
    }

    /**
     * 读取一项系统安全设置，非空时缓存
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(secureSettingValue)) {
            return secureSettingValue;
        }

        String value = null;
        if (context != null) {
            value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            secureSettingValue = value;
        }
        return value;
    }

    @SuppressLint("MissingPermission")
    public static String getCountryCode(Context context) {
        Locale mLocale = Locale.getDefault();
        String CountryCode = null;
        try {
            TelephonyManager mTelephonyManager = context.getSystemService(TelephonyManager.class);
            if (mTelephonyManager != null) {
                CountryCode = mTelephonyManager.getSimCountryIso();
                if (CountryCode != null && !CountryCode.equals("")) {
                    CountryCode = String.format(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            mLocale.getLanguage().toLowerCase(), CountryCode.toLowerCase());
                }
            }
        } catch (Throwable e) {
            // 忽略
        }
        //如果sim卡数据获取失败尝试通过system api获取
        if (CountryCode == null || CountryCode.equals("")) {
            CountryCode = String.format(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), mLocale.getLanguage().toLowerCase(), mLocale
                            .getCountry().toLowerCase());
        }
        if (CountryCode == null) {
            CountryCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return CountryCode;
    }

    public static String getSimCountryCode(Context context) {
        String CountryCode = null;
        try {
            TelephonyManager mTelephonyManager = context.getSystemService(TelephonyManager.class);
            if (mTelephonyManager != null) {
                CountryCode = mTelephonyManager.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {
            // 忽略
        }
        //如果sim卡数据获取失败尝试通过system api获取
        if (CountryCode == null || CountryCode.equals("")) {
            CountryCode = Locale.getDefault().getCountry().toLowerCase();
        }
        return CountryCode;
    }

    /**
     * 获取运营商
     */
    public static String getSimOperator2(Context context) {
        String sIMOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager telephonyManager = context
                        .getSystemService(TelephonyManager.class);
                sIMOperator = telephonyManager.getSimOperator();
            } catch (Throwable e) {
                // 保持默认值
            }
        }
        return sIMOperator;
    }

    /**
     * 根据当前网络类型返回类型名称
     *
     * @return String
     */
    public static String getNetworkTypeName(Context context) {
        String type = "";
        try {
            ConnectivityManager connectMgr = context.getSystemService(ConnectivityManager.class);

            NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
            if (mNetworkInfo == null) {
                return "";
            }
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
                return type;
            } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (mNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * 判断当前 Wifi 网络是否连接
     *
     * @return boolean true 有网络连接，false 无网络
     */
    public static boolean isWifiConnected(Context context) {
        boolean isConn = false;

        if (context != null) {
            try {
                ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                    if (networkInfo != null && networkInfo.isConnected() &&
                            networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        isConn = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isConn;
    }

    /**
     * 获取屏幕尺寸
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = context.getSystemService(WindowManager.class);
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels; // 屏幕宽（像素）
        int screenHeight = dm.heightPixels; // 屏幕高（像素）
        return screenWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeight;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = context.getSystemService(WindowManager.class);
        return wm.getDefaultDisplay().getWidth();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = context.getSystemService(ClipboardManager.class);
        clipboardManager.setText(text);
    }

    public static CharSequence getClipboardText(Context context) {
        CharSequence text = null;
        try {
            ClipboardManager clipboardManager = context.getSystemService(ClipboardManager.class);
            text = clipboardManager.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * 通过反射读取资源 id 并获取对应尺寸，结果缓存
     *
     * @param context the context
     * @return 尺寸像素值，失败时为 -1
     */
    public static int getStatusBarHeight(Context context) {
        if (reflectedDimensionSize != -1) {
            return reflectedDimensionSize;
        }

        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj = clazz.newInstance();
            Field field = clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int x = Integer.parseInt(field.get(obj).toString());
            reflectedDimensionSize = context.getResources().getDimensionPixelSize(x);
            return reflectedDimensionSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reflectedDimensionSize;
    }

    /*
      将通过反射获取的尺寸设为视图的高度
     */
    public static void applyStatusBarHeight(Context context, View view) {
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int dimensionSize = DeviceInfoUtils.getStatusBarHeight(context);
            if (params != null) {
                params.height=dimensionSize;
                view.setLayoutParams(params);
            }
        }
    }

    public static String getTimeZoneName() {
        boolean daylight = false;
        TimeZone timezone = TimeZone.getDefault();
        return timezone.getDisplayName(daylight, TimeZone.SHORT);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static boolean isVendorRom() {
        return RomChecker.isBrandedRom() || RomChecker.isCustomizedRom() || RomChecker.isOemRom() || RomChecker.isTv()
                || RomChecker.isSkinnedRom() || RomChecker.isModifiedRom() || RomChecker.isTablet();
    }
}
