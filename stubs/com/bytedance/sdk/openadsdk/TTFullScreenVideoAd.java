// Stands in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served: a full-screen video, played in a full-screen dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends TTAdBase {
    private final Material material = material();
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(AdSlot slot) {
        super(slot);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        new Stage() {
            @Override void onStart() { l.onAdShow(); }
            @Override void onClick() { l.onAdVideoBarClick(); }
            @Override void onEnd() { l.onVideoComplete(); }
            @Override void onClose(boolean ended) {
                if (!ended) {
                    l.onSkippedVideo();
                }
                l.onAdClose();
            }
        }.show(activity, title);
    }

    /** The scene only labels the showing; it plays the same. */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        showFullScreenVideoAd(activity);
    }
}
