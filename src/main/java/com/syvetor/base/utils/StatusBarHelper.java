/*
 * Sets an Activity's status bar color and its light or dark icon mode through whichever route
 * exists at runtime. The static block resolves members by reflection from decoded names, and any
 * member not found stays null or zero so its route is skipped. setStatusBarColor tries an Activity
 * int method first. Otherwise it rates the color's darkness and calls the light-mode helpers,
 * which try an Activity boolean method, then view visibility flags on API 23 and later, then a
 * window flag bit.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 设置状态栏文字颜色和背景颜色
 */

public class StatusBarHelper {


    /**
     * Activity method taking an int; when present it receives the raw color and nothing else runs.
     */
    private static Method setExtraFlagMethod;
    private static Method darkModeMethod;
    /**
     * LayoutParams int field that receives the color; its presence selects the branch in
     * setStatusBarColor that also writes the color.
     */
    private static Field darkModeFlagField;
    /**
     * Mask from a static View field; it stays 0 if the lookup fails, so setSystemUiLightFlag then
     * changes nothing.
     */
    private static int lightStatusBarFlag;

    static {
        try {
            setExtraFlagMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
        } catch (NoSuchMethodException e2) {
            e2.printStackTrace();
        }
        try {
            darkModeMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TYPE);
        } catch (NoSuchMethodException e3) {
            e3.printStackTrace();
        }
        try {
            darkModeFlagField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e4) {
            e4.printStackTrace();
        }
        try {
            lightStatusBarFlag = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e5) {
            e5.printStackTrace();
        } catch (IllegalAccessException e6) {
            e6.printStackTrace();
        }
    }

    /**
     * Returns after the reflective call even when it throws, so a failing invoke never reaches the
     * fallbacks.
     */
    public static void setStatusBarColor(Activity activity, int i) {
        if (setExtraFlagMethod != null) {
            try {
                setExtraFlagMethod.invoke(activity, Integer.valueOf(i));
                return;
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
                return;
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
                return;
            }
        }
        // Threshold 50 on a 0..255 scale: black gives 0 and counts as dark, pure red gives 75 and
        // does not.
        boolean isColorDarkerThan = isColorDarkerThan(i, 50);
        if (darkModeFlagField != null) {
            // The darkness flag fills both arguments, so the window-level fallback runs only for
            // dark colors.
            setLightStatusBarCompat(activity, isColorDarkerThan, isColorDarkerThan);
            // Runs after the light-mode step and on API 23 and later turns the light flag on
            // again, which is the state left behind on this path.
            applyStatusBarColor(activity.getWindow(), i);
            return;
        }
        setLightStatusBar(activity, isColorDarkerThan);
    }

    public static void applyStatusBarColor(Window window, int color) {
        try {
            applyLayoutParamsValue(window, color);
            if (Build.VERSION.SDK_INT > 22) {
                setSystemUiLightFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLightStatusBar(Activity activity, boolean z) {
        setLightStatusBarCompat(activity, z, true);
    }


    /**
     * Reads a mask from the field named by str and flags from a second decoded field, sets or
     * clears the mask bits, and returns true only if the flags changed.
     */
    private static boolean setWindowFlagBit(WindowManager.LayoutParams layoutParams, String str, boolean z) {
        try {
            Field declaredField = layoutParams.getClass().getDeclaredField(str);
            declaredField.setAccessible(true);
            int i = declaredField.getInt(layoutParams);
            Field declaredField2 = layoutParams.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            declaredField2.setAccessible(true);
            int i2 = declaredField2.getInt(layoutParams);
            // i ^ -1 is ~i, so clearing mask 0x10 from flags 0x13 gives 0x03.
            int i3 = z ? i | i2 : (i ^ -1) & i2;
            if (i2 != i3) {
                declaredField2.setInt(layoutParams, i3);
                return true;
            }
        } catch (NoSuchFieldException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        } catch (IllegalArgumentException e4) {
            e4.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    private static void setSystemUiLightFlag(View view, boolean z) {
        int systemUiLightFlag = view.getSystemUiVisibility();
        int i = z ? systemUiLightFlag | lightStatusBarFlag : (lightStatusBarFlag ^ -1) & systemUiLightFlag;
        if (systemUiLightFlag != i) {
            view.setSystemUiVisibility(i);
        }
    }

    private static void applyLayoutParamsValue(Window window, int statusBarColor) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (darkModeFlagField != null) {
            try {
                // Compares first so setAttributes, which pushes a window update, runs only on a
                // change.
                if (darkModeFlagField.getInt(attributes) != statusBarColor) {
                    darkModeFlagField.set(attributes, statusBarColor);
                    window.setAttributes(attributes);
                }
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            }
        }
    }

    public static void setLightStatusBarWindow(Window window, boolean z) {
        View decorView;
        if (Build.VERSION.SDK_INT < 23) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
            setWindowFlagBit(attributes, decode, z);
            return;
        }
        if (Build.VERSION.SDK_INT >= 23 && (decorView = window.getDecorView()) != null) {
            setSystemUiLightFlag(decorView, z);
            applyLayoutParamsValue(window, 0);
        }
    }

    /**
     * z is the light-mode value; z2 allows the window-level fallback when the Activity boolean
     * method is missing.
     */
    private static void setLightStatusBarCompat(Activity activity, boolean z, boolean z2) {
        if (darkModeMethod != null) {
            try {
                darkModeMethod.invoke(activity, Boolean.valueOf(z));
                return;
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
                return;
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
                return;
            }
        }
        if (z2) {
            setLightStatusBarWindow(activity.getWindow(), z);
        }
    }

    /**
     * Weights 38, 75 and 15 total 128, so the shift by 7 divides by 128 and keeps the result in
     * 0..255; alpha is masked off. White gives 255*128>>7 = 255.
     */
    public static int getColorLuminance(int i) {
        return (((i & 16711680) >> 16) * 38) + (((65280 & i) >> 8) * 75) + ((i & 255) * 15) >> 7;
    }

    public static boolean isColorDarkerThan(int i, int i2) {
        return getColorLuminance(i) < i2;
    }
}
