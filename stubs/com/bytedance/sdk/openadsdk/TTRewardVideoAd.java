// Stands in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served: a reward video, played in a full-screen dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd extends TTAdBase {
    /** How long a loaded ad may wait to be shown. */
    private static final long VALID_MS = 60 * 60 * 1000;

    private final Material material = material();
    private final long expirationTimestamp = System.currentTimeMillis() + VALID_MS;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot slot) {
        super(slot);
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The reward is earned when the video plays to its end. */
    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        new Stage() {
            @Override void onStart() { l.onAdShow(); }
            @Override void onClick() { l.onAdVideoBarClick(); }
            @Override void onEnd() {
                l.onVideoComplete();
                l.onRewardVerify(true, 0, "", 0, "");
                l.onRewardArrived(true, 0, new Bundle());
            }
            @Override void onClose(boolean ended) {
                if (!ended) {
                    l.onSkippedVideo();
                }
                l.onAdClose();
            }
        }.show(activity, title);
    }
}
