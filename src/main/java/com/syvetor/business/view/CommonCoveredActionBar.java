/*
 * An action bar laid over page content that starts fully transparent and fades in as the page
 * scrolls. applyJsonConfig reads the style type, title, colors, background image, style mode and
 * height from a JSON object, then sets this view's visibility and passes status bar changes to the
 * host through ActionBarListener. The listener is set by setTitleWithListener and is called
 * directly, so it must be set before applyJsonConfig runs with style type 1 or 2 and before scroll
 * updates arrive in a scrolling style. onScrollChanged turns the scroll offset into alpha and a
 * progress value, and refresh reapplies the icon style for the last progress.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class CommonCoveredActionBar extends FrameLayout {
    private RelativeLayout contentLayout;
    private ImageView backgroundImage;
    private View statusBarView;
    private TextView titleView;
    private ImageView backButton;
    private LinearLayout menuContainer;

    private ActionBarListener listener;
    /**
     * Scroll distance in pixels at which alpha reaches 1. It is 200 by default and is replaced by
     * the configured height minus actionBarHeight when that difference is positive.
     */
    private int scrollThreshold;
    /**
     * Status bar height plus the bar dimension. It sizes the background image and is subtracted
     * from the configured height to get the threshold.
     */
    private int actionBarHeight;
    private boolean useScrollStyle;
    private boolean useLightStyle;
    /**
     * Last progress from onScrollChanged, kept so refresh can reapply the icon style without a new
     * scroll event.
     */
    private float scrollProgress;

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        contentLayout = findViewById(R.id.rl_content);
        backgroundImage = findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);
        DeviceInfoUtils.applyStatusBarHeight(AppUtils2.getApplication(), statusBarView);
        //初始化透明度0
        setAlpha(0);
        scrollThreshold = 200;
        actionBarHeight = DeviceInfoUtils.getStatusBarHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    /**
     * 设置标题文本
     *
     * @param title 标题内容，空值则不设置
     */
    private void setTitle(String title) {
        // A null or empty title keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * 设置标题颜色
     *
     * @param color 标题颜色
     */
    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }


    public void setBackClickListener(View.OnClickListener clickListener) {
        if (backButton != null) {
            backButton.setOnClickListener(clickListener);
        }
    }


    public void showBackIcon() {
        ViewUtils.show(backButton);
    }

    private void hideBackIcon() {
        ViewUtils.hide(backButton);
    }

    /**
     * 设置内容区域背景颜色
     *
     * @param color 背景颜色
     */
    private void setContentBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
    }

    /**
     * 加载背景图片
     *
     * @param bgImgUrl 背景图片URL
     */
    private void loadBackgroundImage(String bgImgUrl) {
        // The height is set before loading so the image covers the status bar area as well as the
        // bar itself.
        backgroundImage.getLayoutParams().height = actionBarHeight;
        Glide.with(getContext())
                .load(bgImgUrl)
                .into(backgroundImage);
        backgroundImage.setVisibility(VISIBLE);
    }

    /**
     * 设置标题和监听器
     */
    public void setTitleWithListener(String title, ActionBarListener listener) {
        setTitle(title);
        this.listener = listener;
    }

    /**
     * 应用json配置
     */
    public void applyJsonConfig(JSONObject config) {
        // Defaults when a key is absent: style type 0 hides the bar, title color 0 keeps the
        // current color, background -1 (0xFFFFFFFF, opaque white), style mode 1 falls to the
        // default mode, and height 0 leaves the threshold at 200.
        int styleType = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int titleColor = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        int bgColor = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String bgImgUrl = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int styleMode = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        int styleHeight = DisplayUtils.dpToPxRounded(config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        // Example: a configured height that converts to 340 px with an actionBarHeight of 240 px
        // gives a threshold of 100. A difference of zero or less keeps the previous threshold.
        if (styleHeight - actionBarHeight > 0) {
            scrollThreshold = styleHeight - actionBarHeight;
        }
        // Type 1 hides the host's status bar view, shows this bar and applies the style mode. Type
        // 2 makes the host bar background transparent and hides this bar. Any other type only
        // hides this bar.
        switch (styleType) {
            case 1:
                listener.setStatusBarVisibility(View.GONE);
                setVisibility(VISIBLE);
                applyStyleMode(styleMode);
                break;
            case 2:
                listener.setBarBackground(Color.TRANSPARENT);
                setVisibility(GONE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
        // The title and colors are applied for every style type, even when the bar was just
        // hidden.
        setTitle(title);
        if (titleColor != 0) {
            setTitleColor(titleColor);
        }
        // A non-empty image URL takes precedence over the color. bgColor is applied only when
        // there is no URL.
        if (TextUtils.isEmpty(bgImgUrl)) {
            setContentBackgroundColor(bgColor);//仅颜色
        } else {
            loadBackgroundImage(bgImgUrl);//优先背景图片
        }
    }


    /**
     * 应用样式模式
     */
    private void applyStyleMode(int styleMode) {
        // Mode 2 is a fixed style with a white title and white back drawable. Mode 3 is a
        // scrolling, light style with white icons. Mode 4 is a fixed, light style with dark icons.
        // Any other mode is a scrolling, non-light style with dark icons.
        boolean isColorDrawIcon = false;
        switch (styleMode) {
            case 2:
                useLightStyle = false;
                useScrollStyle = false;
                isColorDrawIcon = true;
                break;
            case 3:
                useLightStyle = true;
                useScrollStyle = true;
                isColorDrawIcon = true;
                break;
            case 4:
                useLightStyle = true;
                useScrollStyle = false;
                break;
            default:
                useLightStyle = false;
                useScrollStyle = true;
                break;
        }
        // The initial status bar request is the inverse of useLightStyle. Scrolling styles flip it
        // later in updateIconStyle.
        listener.setLightStatusBar(!useLightStyle);
        setTitleColor(isColorDrawIcon ? Color.WHITE : getResources().getColor(R.color.color_222222));
        // The drawable is swapped only while the back button is visible. Calling showBackIcon
        // later keeps the drawable the button already had.
        if (backButton.getVisibility() == VISIBLE) {
            backButton.setImageResource(isColorDrawIcon ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }

    /**
     * 滚动变化时更新UI
     */
    public void onScrollChanged(int scrollY) {
        // Example: scrollY 150 with a threshold of 200 gives progress 0.75. That becomes the alpha
        // and is above the 0.6 switch point in updateIconStyle.
        scrollProgress = (float) scrollY / scrollThreshold;
        setAlpha(scrollProgress);
        updateIconStyle(scrollProgress);
    }

    /**
     * 更新图标样式
     */
    private void updateIconStyle(float progress) {
        // Fixed styles (modes 2 and 4) skip this, so their status bar choice stays as
        // applyStyleMode set it. A light style requests a light status bar above 0.6 and a
        // non-light one at or below it, and the other style does the reverse.
        if (useScrollStyle) {
            if (useLightStyle) {
                if (progress > 0.6f) {
                    listener.setLightStatusBar(true);
                } else {
                    listener.setLightStatusBar(false);
                }
            } else {
                if (progress > 0.6f) {
                    listener.setLightStatusBar(false);
                } else {
                    listener.setLightStatusBar(true);
                }
            }
        }
    }


    /**
     * Re-sends the status bar choice for the stored progress, for example after the host has
     * changed its status bar itself.
     */
    public void refresh() {
        updateIconStyle(scrollProgress);
    }


    /**
     * Implemented by the host screen, which owns the real status bar and the bar background that
     * this view cannot change itself.
     */
    public interface ActionBarListener {
        void setStatusBarVisibility(int visibility);

        void setLightStatusBar(boolean light);

        void setBarBackground(int color);
    }
}
