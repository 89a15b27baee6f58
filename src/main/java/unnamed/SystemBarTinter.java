/*
 * Paints colours behind translucent system bars on devices that cannot colour them directly. The
 * constructor works out from theme attributes and window flags whether the status and navigation
 * bars are translucent. It measures the bars through SystemBarConfig and adds a hidden View of
 * matching size to the decor view for each translucent bar. The setters then show, hide, colour or
 * fade those views; each does nothing for a bar that is not translucent, because its view was
 * never created. A value read once in a static block can override nav-bar detection.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class SystemBarTinter {
    /**
     * ARGB 0x99000000, black at alpha 153 of 255, given to each new tint view.
     */
    public static final int DEFAULT_TINT_COLOR = -1728053248;
    private static String systemPropertyValue = null;

    // Reads a system property through reflection; stays null on failure
    static {
        // Runs once per class load; below API 19, or on any failure to find or call the method,
        // the value stays null and checkNavBarPresence keeps the resource's answer.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> propertiesClass = Class.forName(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                Method getMethod = propertiesClass.getDeclaredMethod(StringDecoder.decrypt(new byte[]{}, new byte[]{}), new Class[]{String.class});
                getMethod.setAccessible(true);
                systemPropertyValue = (String) getMethod.invoke(null, new Object[]{StringDecoder.decrypt(new byte[]{}, new byte[]{})});
            } catch (Throwable e) {
                systemPropertyValue = null;
            }
        }

    }

    private final SystemBarConfig config;
    private boolean statusBarTintEnabled;
    private boolean navBarTintEnabled;
    private View statusBarTintView;
    private View navBarTintView;
    private boolean statusBarTranslucent;
    private boolean navBarTranslucent;

    @TargetApi(19)
    public SystemBarTinter(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        if (Build.VERSION.SDK_INT >= 19) {
            TypedArray attrs = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});

            try {
                // Indexes follow the attribute array: 0 is windowTranslucentStatus, 1 is
                // windowTranslucentNavigation, both false when the theme does not set them.
                this.statusBarTranslucent = attrs.getBoolean(0, false);
                this.navBarTranslucent = attrs.getBoolean(1, false);
            } finally {
                attrs.recycle();
            }

            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // A flag set on the window in code also counts, so either the theme or the flag makes
            // a bar translucent.
            if ((winParams.flags & bits) != 0) {
                this.statusBarTranslucent = true;
            }

            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                this.navBarTranslucent = true;
            }
        }

        // The config receives translucency before it is cleared below, so its getNavBarPadding
        // methods still see the value found above.
        this.config = new SystemBarConfig(activity, this.statusBarTranslucent, this.navBarTranslucent);
        if (!this.config.hasNavBar()) {
            // Without a navigation bar there is nothing to tint, so no nav view is added and every
            // nav setter becomes a no-op.
            this.navBarTranslucent = false;
        }

        if (this.statusBarTranslucent) {
            // Added after the hasNavBar check so that addStatusBarTintView sees the corrected
            // navBarTranslucent when choosing its right margin.
            this.addStatusBarTintView(activity, decorViewGroup);
        }

        if (this.navBarTranslucent) {
            this.addNavBarTintView(activity, decorViewGroup);
        }

    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.statusBarTintEnabled = enabled;
        if (this.statusBarTranslucent) {
            // 0 is View.VISIBLE and 8 is View.GONE; the enabled flag is stored even when no view
            // exists.
            this.statusBarTintView.setVisibility(enabled ? 0 : 8);
        }

    }

    public void setNavBarTintEnabled(boolean enabled) {
        this.navBarTintEnabled = enabled;
        if (this.navBarTranslucent) {
            this.navBarTintView.setVisibility(enabled ? 0 : 8);
        }

    }

    /**
     * Applies to both bars; each half is skipped for a bar without a tint view.
     */
    public void setTintColor(int color) {
        this.setStatusBarTintColor(color);
        this.setNavBarTintColor(color);
    }

    public void setTintResource(int res) {
        this.setStatusBarTintResource(res);
        this.setNavBarTintResource(res);
    }

    public void setTintDrawable(Drawable drawable) {
        this.setStatusBarTintDrawable(drawable);
        this.setNavBarTintDrawable(drawable);
    }

    public void setTintAlpha(float alpha) {
        this.setStatusBarTintAlpha(alpha);
        this.setNavBarTintAlpha(alpha);
    }

    public void setStatusBarTintColor(int color) {
        if (this.statusBarTranslucent) {
            this.statusBarTintView.setBackgroundColor(color);
        }

    }

    public void setStatusBarTintResource(int res) {
        if (this.statusBarTranslucent) {
            this.statusBarTintView.setBackgroundResource(res);
        }

    }

    @SuppressWarnings("deprecation")
    public void setStatusBarTintDrawable(Drawable drawable) {
        if (this.statusBarTranslucent) {
            this.statusBarTintView.setBackgroundDrawable(drawable);
        }

    }

    @TargetApi(11)
    public void setStatusBarTintAlpha(float alpha) {
        // View.setAlpha exists from API 11, hence the extra check.
        if (this.statusBarTranslucent && Build.VERSION.SDK_INT >= 11) {
            this.statusBarTintView.setAlpha(alpha);
        }

    }

    public void setNavBarTintColor(int color) {
        if (this.navBarTranslucent) {
            this.navBarTintView.setBackgroundColor(color);
        }

    }

    public void setNavBarTintResource(int res) {
        if (this.navBarTranslucent) {
            this.navBarTintView.setBackgroundResource(res);
        }

    }

    @SuppressWarnings("deprecation")
    public void setNavBarTintDrawable(Drawable drawable) {
        if (this.navBarTranslucent) {
            this.navBarTintView.setBackgroundDrawable(drawable);
        }

    }

    @TargetApi(11)
    public void setNavBarTintAlpha(float alpha) {
        if (this.navBarTranslucent && Build.VERSION.SDK_INT >= 11) {
            this.navBarTintView.setAlpha(alpha);
        }

    }

    public SystemBarConfig getConfig() {
        return this.config;
    }

    public boolean isStatusBarTintEnabled() {
        return this.statusBarTintEnabled;
    }

    public boolean isNavBarTintEnabled() {
        return this.navBarTintEnabled;
    }

    private void addStatusBarTintView(Context context, ViewGroup contentContainer) {
        this.statusBarTintView = new View(context);
        // -1 is MATCH_PARENT, giving full width by the measured status bar height, pinned by
        // gravity 48, which is Gravity.TOP.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, this.config.getStatusBarHeight());
        params.gravity = 48;
        if (this.navBarTranslucent && !this.config.isTablet()) {
            // In the non-tablet case the nav bar sits on the right, so the status tint stops short
            // of it by its width.
            params.rightMargin = this.config.getNavBarWidth();
        }

        this.statusBarTintView.setLayoutParams(params);
        this.statusBarTintView.setBackgroundColor(DEFAULT_TINT_COLOR);
        // Starts GONE until setStatusBarTintEnabled(true).
        this.statusBarTintView.setVisibility(8);
        contentContainer.addView(this.statusBarTintView);
    }

    private void addNavBarTintView(Context context, ViewGroup contentContainer) {
        this.navBarTintView = new View(context);
        FrameLayout.LayoutParams params;
        // Placement follows isTablet: a full-width strip navBarHeight tall at gravity 80 (BOTTOM),
        // or else a full-height strip navBarWidth wide at gravity 5 (RIGHT).
        if (this.config.isTablet()) {
            params = new FrameLayout.LayoutParams(-1, this.config.getNavBarHeight());
            params.gravity = 80;
        } else {
            params = new FrameLayout.LayoutParams(this.config.getNavBarWidth(), -1);
            params.gravity = 5;
        }

        this.navBarTintView.setLayoutParams(params);
        this.navBarTintView.setBackgroundColor(DEFAULT_TINT_COLOR);
        this.navBarTintView.setVisibility(8);
        contentContainer.addView(this.navBarTintView);
    }

    /**
     * Snapshot of bar geometry taken when the tinter is built; every field is final, so after a
     * rotation a new instance is needed for new sizes.
     */
    public static class SystemBarConfig {
        private static final String STATUS_BAR_HEIGHT_RES_NAME = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_HEIGHT_RES_NAME = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_WIDTH_RES_NAME = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        private static final String SHOW_NAV_BAR_RES_NAME = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        private final boolean portrait;
        private final float smallestWidthDp;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean hasNavBar;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean statusBarTranslucent;
        private final boolean navBarTranslucent;

        @TargetApi(14)
        private SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean traslucentNavBar) {
            Resources res = activity.getResources();
            // 1 is Configuration.ORIENTATION_PORTRAIT.
            this.portrait = res.getConfiguration().orientation == 1;
            this.smallestWidthDp = this.getSmallestWidthDp(activity);
            // Looks up a decoded resource name directly instead of STATUS_BAR_HEIGHT_RES_NAME;
            // yields 0 when the resource does not exist.
            this.statusBarHeight = this.getDimenByName(res, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            this.actionBarHeight = this.measureActionBarHeight(activity);
            // Must follow the portrait assignment, which measureNavBarHeight reads to pick the
            // resource.
            this.navBarHeight = this.measureNavBarHeight(activity);
            this.navBarWidth = this.measureNavBarWidth(activity);
            // Presence is inferred from height: checkNavBarPresence returning false, or a missing
            // dimension resource, gives 0 and so hasNavBar false.
            this.hasNavBar = this.navBarHeight > 0;
            this.statusBarTranslucent = translucentStatusBar;
            this.navBarTranslucent = traslucentNavBar;
        }

        @TargetApi(14)
        private int measureActionBarHeight(Context context) {
            int actionBarHeight = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                // Converts the theme's actionBarSize dimension to pixels with the display metrics;
                // stays 0 below API 14.
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }

            return actionBarHeight;
        }

        @TargetApi(14)
        private int measureNavBarHeight(Context context) {
            Resources res = context.getResources();
            return Build.VERSION.SDK_INT >= 14 && this.checkNavBarPresence(context) ? this.getDimenByName(res, this.portrait ? NAV_BAR_HEIGHT_RES_NAME : NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME) : 0;
        }

        @TargetApi(14)
        private int measureNavBarWidth(Context context) {
            Resources res = context.getResources();
            return Build.VERSION.SDK_INT >= 14 && this.checkNavBarPresence(context) ? this.getDimenByName(res, NAV_BAR_WIDTH_RES_NAME) : 0;
        }

        @TargetApi(14)
        private boolean checkNavBarPresence(Context context) {
            Resources res = context.getResources();
            // A system boolean resource, found by decoded name, type and package, says whether the
            // nav bar is shown.
            int resourceId = res.getIdentifier(SHOW_NAV_BAR_RES_NAME, StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            if (resourceId != 0) {
                // One decoded property value forces false and another forces true; any other
                // value, including null, keeps the resource's answer.
                boolean hasNav = res.getBoolean(resourceId);
                // the system property can override the resource value
                if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(systemPropertyValue)) {
                    return false;
                } else {
                    return StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(systemPropertyValue) ? true : hasNav;
                }
            } else {
                // Without the resource, a device lacking a permanent menu key is taken to have a
                // nav bar.
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
        }

        private int getDimenByName(Resources res, String name) {
            int resId = res.getIdentifier(name, StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            // getIdentifier returns 0 for a missing resource, which maps to 0 pixels instead of an
            // exception.
            return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
        }

        private float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= 16) {
                // From API 16 the real metrics include system decorations; earlier it measures the
                // app area, which can be smaller.
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }

            float widthDp = (float) metrics.widthPixels / metrics.density;
            float heightDp = (float) metrics.heightPixels / metrics.density;
            // Example: 1080×1920 px at density 3.0 is 360×640 dp, so 360 is returned.
            return Math.min(widthDp, heightDp);
        }

        public boolean isTablet() {
            // True for any portrait orientation as well as for a smallest width of at least 600
            // dp, so a portrait phone counts here and its nav tint goes at the bottom.
            return this.smallestWidthDp >= 600.0F || this.portrait;
        }

        public int getStatusBarHeight() {
            return this.statusBarHeight;
        }

        public int getActionBarHeight() {
            return this.actionBarHeight;
        }

        public boolean hasNavBar() {
            return this.hasNavBar;
        }

        public int getNavBarHeight() {
            return this.navBarHeight;
        }

        public int getNavBarWidth() {
            return this.navBarWidth;
        }

        public int getTopInset(boolean translucentActionBar) {
            // Example: a translucent 75 px status bar plus a translucent 168 px action bar gives
            // 243; a non-translucent status bar adds 0.
            return (this.statusBarTranslucent ? this.statusBarHeight : 0) + (translucentActionBar ? this.actionBarHeight : 0);
        }

        public int getNavBarPaddingBottom() {
            // Bottom and right padding exclude each other through isTablet, matching where
            // addNavBarTintView places the nav view.
            return this.navBarTranslucent && this.isTablet() ? this.navBarHeight : 0;
        }

        public int getNavBarPaddingRight() {
            return this.navBarTranslucent && !this.isTablet() ? this.navBarWidth : 0;
        }
    }
}
