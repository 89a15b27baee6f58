package com.syvetor.base.qmui;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.business.utils.AppUtils2;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Tells the device's vendor ROM and form factor, from the system properties the vendors set and the
 * app's configuration.
 */
public final class RomChecker {
    private RomChecker() {
    }

    /** Xiaomi MIUI. */
    public static boolean isBrandedRom() {
        return !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"));
    }

    /** Huawei EMUI. */
    public static boolean isCustomizedRom() {
        return !TextUtils.isEmpty(systemProperty("ro.build.version.emui"));
    }

    /** Meizu Flyme. */
    public static boolean isModifiedRom() {
        String display = Build.DISPLAY;
        return display != null && display.toLowerCase(Locale.US).contains("flyme");
    }

    /** OPPO ColorOS. */
    public static boolean isOemRom() {
        return !TextUtils.isEmpty(systemProperty("ro.build.version.opporom"));
    }

    /** vivo Funtouch OS. */
    public static boolean isSkinnedRom() {
        return !TextUtils.isEmpty(systemProperty("ro.vivo.os.version"));
    }

    public static boolean isTablet() {
        Context context = AppUtils2.getApplication();
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTv() {
        UiModeManager manager = (UiModeManager) AppUtils2.getApplication().getSystemService(Context.UI_MODE_SERVICE);
        return manager != null && manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    @SuppressLint("PrivateApi")
    private static String systemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
