package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layer above a game or web page in which feed/banner ad containers are placed at the
 * window positions the page asks for.
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds an ad container of the given width (px, match parent when 0 or less), hidden until placed.
     */
    public void addBannerContainer(int width, ViewGroup bannerContainer) {
        if (bannerContainer == null) {
            return;
        }
        detach(bannerContainer);
        LayoutParams params = new LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerContainer.setVisibility(View.INVISIBLE);
        addView(bannerContainer, params);
    }

    /**
     * Places the container at window position (x, y) and shows or hides it.
     */
    public void updateBannerPosition(ViewGroup bannerContainer, int x, int y, boolean visible, boolean force) {
        if (bannerContainer == null) {
            return;
        }
        if (bannerContainer.getParent() != this) {
            detach(bannerContainer);
            addView(bannerContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int[] own = new int[2];
        getLocationInWindow(own);
        float tx = x - own[0];
        float ty = y - own[1];
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        if (!force && bannerContainer.getTranslationX() == tx && bannerContainer.getTranslationY() == ty
                && bannerContainer.getVisibility() == visibility) {
            return;
        }
        bannerContainer.setTranslationX(tx);
        bannerContainer.setTranslationY(ty);
        bannerContainer.setVisibility(visibility);
        bannerContainer.bringToFront();
    }

    /**
     * Takes the container off the page after its ad is hidden or closed; it keeps the given visibility
     * for when it is placed again.
     */
    public void restoreBannerContainer(ViewGroup bannerContainer, boolean visible) {
        if (bannerContainer == null) {
            return;
        }
        if (bannerContainer.getParent() == this) {
            removeView(bannerContainer);
        }
        bannerContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
