// Stands in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served: a splash ad view with a skip mark and a
// countdown; once closed it can leave a small "click-eye" view behind.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd extends TTAdBase {
    /** Close types the listener hears. */
    private static final int CLOSE_SKIP = 1;
    private static final int CLOSE_COUNTDOWN_OVER = 3;

    private final Material material = material();
    private final Context context;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;
    private View splashView;
    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    CSJSplashAd(Context context, AdSlot slot) {
        super(slot);
        this.context = context;
    }

    /** The stand-in's ads download nothing. */
    public int getInteractionType() {
        return 0;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    /** The same view each time: shown once on screen, ends after PLAY_MS unless skipped first. */
    public View getSplashView() {
        if (splashView == null) {
            splashView = card(context, title, () -> {
                if (listener != null) listener.onSplashAdShow(this);
                post(() -> close(CLOSE_COUNTDOWN_OVER), PLAY_MS);
            }, () -> { if (listener != null) listener.onSplashAdClick(this); }, () -> close(CLOSE_SKIP));
        }
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        View v = getSplashView();
        if (v.getParent() == null) {
            container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** A small view of the ad in the container's corner, until its close mark is clicked. */
    public void showSplashClickEyeView(ViewGroup container) {
        SplashClickEyeListener l = clickEyeListener;
        View[] eye = new View[1];
        eye[0] = card(container.getContext(), title, null,
                () -> { if (l != null) l.onSplashClickEyeClick(); },
                () -> {
                    removeFromParent(eye[0]);
                    if (l != null) l.onSplashClickEyeClose();
                });
        container.addView(eye[0], new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeReadyToShow(this);
        }
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }
}
