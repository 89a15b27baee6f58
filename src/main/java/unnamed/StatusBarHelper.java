/*
 * A facade over StatusBarUtils and BarUtils for status-bar and navigation-bar work. Most methods
 * forward their arguments unchanged to a single call and time it. clearImmersive alone changes
 * window flags directly before delegating. Each prints only when the elapsed time exceeds a fixed
 * constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {
    public static void makeImmersive(Activity activity) {
        long start = System.currentTimeMillis();
        StatusBarUtils.setTransparentStatusBar(activity);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442980L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * isDark is forwarded unchanged; how it is applied is left to
     * StatusBarUtils.setStatusBarTinted.
     */
    public static void setLightStatusBar(Activity activity, boolean isDark) {
        long start = System.currentTimeMillis();
        StatusBarUtils.setStatusBarTinted(activity, isDark);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442980L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Returns exactly what StatusBarUtils reports for the given resources.
     */
    public static int getStatusBarHeight(Resources resources) {
        long start = System.currentTimeMillis();
        int result = StatusBarUtils.getStatusBarHeight(resources);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442980L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The resources argument is not used; the height comes from BarUtils alone.
     */
    public static int getNavigationBarHeight(Resources resources) {
        long start = System.currentTimeMillis();
        int result = com.blankj.utilcode.util.BarUtils.getNavBarHeight();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442980L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * All three flags and ids are forwarded as given to StatusBarUtils.setStatusBarColor.
     */
    public static void setStatusBarStyle(Activity activity, boolean hasStatusBarStyle,
                                         int colorId, int bgColorId) {
        long start = System.currentTimeMillis();
        StatusBarUtils.setStatusBarColor(activity, hasStatusBarStyle, colorId, bgColorId);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442980L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the translucent status flag, then sets system UI visibility to
     * SYSTEM_UI_FLAG_VISIBLE, which is zero and so replaces every earlier visibility flag. The
     * StatusBarUtils call comes last, so any flags it sets are not wiped by that reset.
     */
    public static void clearImmersive(Activity activity) {
        long start = System.currentTimeMillis();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        StatusBarUtils.setLightStatusBarIcons(activity);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442980L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public static void addStatusBarPadding(Context context, View view) {
        long start = System.currentTimeMillis();
        // Delegates sizing of the view to StatusBarUtils.setViewHeightToStatusBar.
        StatusBarUtils.setViewHeightToStatusBar(context, view);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442980L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyWindowFlags(Window win) {
        long start = System.currentTimeMillis();
        // Only the given window is affected; the work is done by StatusBarUtils.setFullScreen.
        StatusBarUtils.setFullScreen(win);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442980L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
