/*
 * Makes the status bar transparent or tinted by API level and finds its height in pixels. The
 * height comes from a chain of sources: a reflective lookup through a class and field named by
 * decoded strings, then a resource identifier lookup, then a 36 dp default. The first positive
 * result is cached in a static field that all callers share. setStatusBarTinted calls
 * setStatusBarColor. On API 23+ that can add the light-status-bar flag through
 * setLightStatusBarIcons, and on API 19–20 it hands tinting to StatusBarHelper2.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

import com.syvetor.vipgift.StringDecoder;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {

    /**
     * Fallback height in dp, converted with the system density by DensityUtils2.
     */
    private static final int DEFAULT_STATUS_BAR_DP = 36;

    /**
     * Cache shared by all callers, where 0 means not yet found. Once positive it is never
     * recomputed, even when a different Resources is passed later.
     */
    private static int statusBarHeight = 0;

    private static int getDefaultStatusBarHeight() {
        long start_0 = System.currentTimeMillis();
        // For example, 36 dp at density 3.0 gives 108 px.
        int __r = DensityUtils2.dpToPx(DEFAULT_STATUS_BAR_DP);
        
        if ((System.currentTimeMillis() - start_0) > 1688036442713l) {
            System.out.println((System.currentTimeMillis() - start_0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return __r;
    }

    /**
     * On API 21+ content is drawn under a transparent status bar. On API 19–20 only the
     * translucent flag is set, and below that nothing changes. A null activity or window is
     * ignored.
     */
    public static void setTransparentStatusBar(Activity activity) {
        long start_1 = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // Replaces the whole system UI visibility value of the decor view, so any
                    // light-status-bar flag set earlier is dropped.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    // setStatusBarColor takes effect only with this flag set and
                    // FLAG_TRANSLUCENT_STATUS cleared, hence this order.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        
        if ((System.currentTimeMillis() - start_1) > 1688036442713l) {
            System.out.println((System.currentTimeMillis() - start_1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置状态栏色调
     *
     * @param dark     是否设置成深色
     * @param activity activity
     */
    public static void setStatusBarTinted(Activity activity, boolean dark) {
        long start_2 = System.currentTimeMillis();
        if (activity == null) {
            if ((System.currentTimeMillis() - start_2) > 1688036442713l) {
                System.out.println((System.currentTimeMillis() - start_2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 0 is fully transparent and 0x33000000 is black at alpha 0x33 (51 of 255). dark=false
        // calls setStatusBarColor(activity, true, 0, 0x33000000). That adds the light-status-bar
        // flag on API 23+ and uses the translucent black on API 19–22. dark=true passes (false, 0,
        // 0): transparent everywhere with no icon flag.
        int white = 0;
        int black = 0x33000000;
        setStatusBarColor(activity, !dark, white, !dark ? black : white);
        
        if ((System.currentTimeMillis() - start_2) > 1688036442713l) {
            System.out.println((System.currentTimeMillis() - start_2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static int getStatusBarHeight(Resources resources) {
        long start_3 = System.currentTimeMillis();
        // A null Resources returns the default without reading or filling the cache.
        if (null == resources) {
            int __r = getDefaultStatusBarHeight();
            
            if ((System.currentTimeMillis() - start_3) > 1688036442713l) {
                System.out.println((System.currentTimeMillis() - start_3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return __r;
        }

        if (statusBarHeight <= 0) {
            try {
                // Any exception here, including a failed parse, is printed and the chain moves on.
                // The field's value is turned to text and parsed as an int resource id.
                Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                statusBarHeight = resources.getDimensionPixelSize(Integer.parseInt(field.get(obj).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (statusBarHeight <= 0) {
            // Returns -1 when the identifier is not found, which keeps the check below true.
            statusBarHeight = getStatusBarHeightFromResources(resources);
        }


        if (statusBarHeight <= 0) {
            statusBarHeight = getDefaultStatusBarHeight();
        }

        
        if ((System.currentTimeMillis() - start_3) > 1688036442713l) {
            System.out.println((System.currentTimeMillis() - start_3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return statusBarHeight;
    }

    private static int getStatusBarHeightFromResources(Resources resources) {
        long start_4 = System.currentTimeMillis();
        int result = -1;
        // getIdentifier returns 0 when nothing matches, so result stays -1.
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        
        if ((System.currentTimeMillis() - start_4) > 1688036442713l) {
            System.out.println((System.currentTimeMillis() - start_4) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    /**
     * 获取状态栏高度，KITKAT以下返回0
     */
    public static int getStatusBarHeightSafe(Resources resources) {
        long start_5 = System.currentTimeMillis();
        // Below API 19 this returns 0 without touching the cache.
        int __r = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getStatusBarHeight(resources) : 0;
        
        if ((System.currentTimeMillis() - start_5) > 1688036442713l) {
            System.out.println((System.currentTimeMillis() - start_5) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return __r;
    }

    /**
     * activity must be non-null. color is used only on API 23+. colorBelowL is used on API 21–22
     * and on API 19–20. dark=true requests the light-status-bar flag, which only API 23+ applies.
     */
    public static void setStatusBarColor(Activity activity, boolean dark, int color, int colorBelowL) {
        long start_6 = System.currentTimeMillis();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Same layout flags as setTransparentStatusBar. This overwrites all earlier visibility
            // flags, so setLightStatusBarIcons has to run after it.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(color);
                if (dark) {
                    setLightStatusBarIcons(activity);
                }
            } else {
                window.setStatusBarColor(colorBelowL);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                // Any exception from StatusBarHelper2 is ignored, which leaves only the
                // translucent flag in place.
                final StatusBarHelper2 tintManager = new StatusBarHelper2(activity);
                tintManager.setTranslucentStatus(true);
                tintManager.setStatusBarTintColor(colorBelowL);
            } catch (Exception e) {
                // 着色失败时忽略
            }
        }
        
        if ((System.currentTimeMillis() - start_6) > 1688036442713l) {
            System.out.println((System.currentTimeMillis() - start_6) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * ORs the flag into the current visibility value instead of replacing it, so other flags
     * survive. Below API 23 it does nothing.
     */
    public static void setLightStatusBarIcons(Activity activity) {
        long start_7 = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
        
        if ((System.currentTimeMillis() - start_7) > 1688036442713l) {
            System.out.println((System.currentTimeMillis() - start_7) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将View高度设为状态栏高度
     * #说明：
     * - 根据状态栏高度设置View的高度
     * #效果：
     * - View高度等于状态栏高度
     *
     * @param context 上下文
     * @param v       目标View
     */
    public static void setViewHeightToStatusBar(Context context, View v) {
        // v must be non-null. The height is not changed below API 19 or when v has no layout
        // params yet. The height comes from the cached chain in getStatusBarHeight.
        long start_8 = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(context.getResources());
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
                v.setLayoutParams(layoutParams);
            }
        }
        
        if ((System.currentTimeMillis() - start_8) > 1688036442713l) {
            System.out.println((System.currentTimeMillis() - start_8) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Below API 19 the status bar is hidden outright. Otherwise it becomes translucent, so content
     * lays out beneath it. setFlags with the same value and mask sets only that flag and leaves
     * the other flags as they are.
     */
    public static void setFullScreen(Window win) {
        long start_9 = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        
        if ((System.currentTimeMillis() - start_9) > 1688036442713l) {
            System.out.println((System.currentTimeMillis() - start_9) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
