/*
 * Adjusts an activity's status bar and lays views out around it. The bar height is measured once
 * into a static cache by loadStatusBarHeight and reused through getStatusBarHeight by the margin,
 * padding and height helpers. The colour and transparency methods branch on API level. From 23 up
 * they can also switch to dark icons, from 21 up they colour the window's own bar, and on 19–20
 * they fall back to a translucent bar with a SystemBarTinter view drawn behind it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtil  {

    /**
     * Cached pixel height shared by every activity; 0 or less means not yet measured.
     */
    private static int statusBarHeight = 0;

    public static void loadStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            Rect rect = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            // The visible frame's top equals the bar height once the decor view is laid out with
            // the bar showing; otherwise it can be 0.
            statusBarHeight = rect.top;
            if (statusBarHeight <= 0) {
                Resources resources = activity.getResources();
                // Falls back to a system dimension resource named by decoded strings; an id of 0
                // makes getDimensionPixelSize throw Resources.NotFoundException.
                int resourceId = resources.getIdentifier(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            loadStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    /**
     * color is used on API 23 and up and color19 on 19–22, where dark status bar icons are
     * unavailable; below 19 nothing changes.
     */
    public static void setColorForStatusBar(Activity activity, boolean isTransLight, int color, int color19) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lets content draw under the bar, so callers offset views by getStatusBarHeight
            // through the helpers below.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(color);
                // isTransLight only adds the light-bar flag and never clears one set earlier;
                // clearLightStatusBar does that.
                if (isTransLight) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(color19);
            }

        } else if (Build.VERSION.SDK_INT >= 19) {
            // On 19–20 the bar can only be translucent, so a tint view supplies the colour; any
            // failure while building it is ignored.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            try {
                SystemBarTinter systemBarTintManager = new SystemBarTinter(activity);
                systemBarTintManager.setStatusBarTintEnabled(true);
                systemBarTintManager.setTintColor(color19);
            } catch (Exception e) {
            }
        }
    }

    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View view = activity.getWindow().getDecorView();
            // ORs in the flag so other visibility flags already on the decor view are kept.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View view = activity.getWindow().getDecorView();
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    public static boolean isLightStatusBar(Activity activity) {
        return Build.VERSION.SDK_INT >= 23 && (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }

    @SuppressLint("NewApi")
    public static void makeTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 0 is fully transparent ARGB.
                window.setStatusBarColor(0);
            } else {
                try {
                    SystemBarTinter systemBarTintManager = new SystemBarTinter(activity);
                    // Hides the tint view; the view exists only when the window is already
                    // translucent, otherwise the call changes nothing.
                    systemBarTintManager.setStatusBarTintEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Expects the first child of android.R.id.content to carry FrameLayout.LayoutParams; any other
     * type throws ClassCastException here.
     */
    public static void setContentTopMargin(Activity activity) {
        int height = getStatusBarHeight(activity);
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            View slideView = ((ViewGroup) contentView).getChildAt(0);
            if (slideView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) slideView.getLayoutParams();
                // Replaces rather than adds to the existing margin, so calling twice still leaves
                // one bar height.
                lp.topMargin = height;
                slideView.setLayoutParams(lp);
            }
        }
    }

    public static <T extends ViewGroup.MarginLayoutParams> void setViewTopMargin(Activity activity, final View view) {
        try {
            final int statusBarHeight = getStatusBarHeight(activity);

            // The cast to T is unchecked and checked at runtime only against MarginLayoutParams;
            // the margin goes into the view's current params object, and a ClassCastException or
            // null params is caught and printed.
            ViewGroup.LayoutParams lp = view.getLayoutParams();

            // 设置从通知栏下开始显示页面
            ((T) lp).topMargin = statusBarHeight;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setViewPaddingTop(Activity activity, final View view) {
        try {
            final int statusBarHeight = getStatusBarHeight(activity);
            // Replaces only the top padding with the bar height, keeping the other three sides.
            view.setPadding(
                    view.getPaddingLeft(),
                    statusBarHeight,
                    view.getPaddingRight(),
                    view.getPaddingBottom());
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void fitViewToStatusBar(final Activity activity, final View view) {
        // With 0 extra the view becomes exactly as tall as the status bar, acting as a spacer.
        setViewHeightWithStatusBar(activity, view, 0);
    }

    public static void setViewHeightWithStatusBar(final Activity activity, final View view, int dp) {
        try {
            final int statusBarHeight = getStatusBarHeight(activity);

            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // dp is added as given with no density conversion, so it counts as pixels: a 75 px bar
            // and dp 10 give a height of 85.
            lp.height = statusBarHeight + dp;
            view.setLayoutParams(lp);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resetContentTopMargin(Activity activity) {
        int height = getStatusBarHeight(activity);
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            View slideView = ((ViewGroup) contentView).getChildAt(0);
            if (slideView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) slideView.getLayoutParams();
                // Undoes setContentTopMargin only while the margin still holds at least one bar
                // height: with a 75 px bar a margin of 75 becomes 0, while 50 is left alone.
                if (lp == null || lp.topMargin < height) {
                    return;
                }

                lp.topMargin -= height;
                slideView.setLayoutParams(lp);
            }
        }
    }

    @SuppressLint("NewApi")
    public static void setColorNoTranslucent(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                // Sets the colour without touching translucency or layout flags.
                window.setStatusBarColor(color);
            } else {
                try {
                    SystemBarTinter systemBarTintManager = new SystemBarTinter(activity);
                    systemBarTintManager.setStatusBarTintEnabled(true);
                    // On 19–20 the argument goes to setTintResource, so there it is read as a
                    // resource id, while on 21 and up it is an ARGB colour.
                    systemBarTintManager.setTintResource(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
