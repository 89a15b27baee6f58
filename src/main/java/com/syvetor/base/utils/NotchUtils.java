/*
 * Prepares an activity's window to extend into a display cutout, and reports whether a notch
 * exists and how tall it is. adaptNotchScreen first sets the short-edges cutout mode on API 28 and
 * up. It then runs the reflective flag path, which only acts on API 26 and 27 for one brand with a
 * matching property value. Notch detection and height come from NotchHelper, and the height is
 * cached in a static field.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.base.qmui.NotchHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class NotchUtils {
    public static final int STABLE_LAYOUT_FLAG = 0x000000100;
    public static final int HIDE_NAVIGATION_FLAG = 0x000000200;
    public static final int FULLSCREEN_LAYOUT_FLAG = 0x000000400;
    /**
     * -1 means not yet measured; getNotchHeight fills it on its first call with a non-null
     * activity.
     */
    private static int cachedNotchHeight = -1;

    public static void adaptNotchScreen(Activity activity) {
        enableShortEdgesCutout(activity);
        applyLayoutFlags(activity);
    }

    public static void enableShortEdgesCutout(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    public static void applyLayoutFlags(Activity activity) {
        applyWindowFlagsReflect(activity);
    }

    // On API 26/27 devices of one brand with a matching property value, sets the window flags through a hidden Window method
    public static void applyWindowFlagsReflect(Activity activity) {
        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
            if (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                // Without braces, this if governs the whole try statement; it compares the
                // property lookup's result with a fixed value.
                if (invokeStaticStringMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                try {
                    Method method = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                    // The argument equals STABLE_LAYOUT_FLAG | HIDE_NAVIGATION_FLAG.
                    method.invoke(activity.getWindow(), 0x00000100 | 0x00000200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Loads a class by name and invokes its static two-String method with key and defaultValue;
     * any reflective failure is printed and defaultValue is returned.
     */
    private static String invokeStaticStringMethod(String key, String defaultValue) {
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            return (String) method.invoke(cls, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static boolean hasNotch(Activity activity) {
        return NotchHelper.hasNotch(activity);
    }

    public static int getNotchHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // Measured once per process and reused for every later activity.
        if (cachedNotchHeight == -1) {
            cachedNotchHeight = NotchHelper.getNotchHeight(activity);
        }
        return cachedNotchHeight;
    }

}
