package com.telmeno.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * The "click eye" of a splash ad: after the splash, the ad shrinks into a small window in a corner.
 * bind() keeps the splash's views, startAnimation() shrinks the view into the container's corner.
 */
public final class ClickEyeManager {
    private static final ClickEyeManager INSTANCE = new ClickEyeManager();

    private Object splashAd;
    private View splashView;
    private View decorView;
    private boolean readyToShow;
    private boolean showing;

    private ClickEyeManager() {
    }

    public static ClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void bind(Object splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setReadyToShow(boolean readyToShow) {
        this.readyToShow = readyToShow;
    }

    public boolean isClickEyeShowing() {
        return showing;
    }

    /** Shrinks the view towards the container's bottom right corner, then tells the callback. */
    public void startAnimation(View view, ViewGroup container, AnimationCallback callback) {
        if (view == null || container == null) {
            return;
        }
        showing = true;
        if (callback != null) {
            callback.onAnimationStart(readyToShow ? 1 : 0);
        }
        float scale = 0.3f;
        view.setPivotX(view.getWidth());
        view.setPivotY(view.getHeight());
        view.animate().scaleX(scale).scaleY(scale).setDuration(300).withEndAction(() -> {
            if (callback != null) {
                callback.onAnimationEnd();
            }
        }).start();
    }

    public void clear() {
        showing = false;
        readyToShow = false;
        splashAd = null;
        splashView = null;
        decorView = null;
    }

    public interface AnimationCallback {
        void onAnimationStart(int state);

        void onAnimationEnd();
    }
}
