// Stands in for the Kuaishou ad SDK (com.kwad), not served: a reward video, played in a full-screen dialog.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.SystemClock;

import com.kwad.sdk.core.response.model.AdInfo;

public class KsRewardVideoAd extends KsAdBase {
    private final AdInfo adInfo = info();
    private RewardAdInteractionListener listener;
    private boolean shown;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    KsRewardVideoAd(KsScene scene) {
        super(scene);
    }

    /** An ad plays once. */
    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        shown = true;
        long start = SystemClock.uptimeMillis();
        new Stage() {
            @Override void onStart() { l.onVideoPlayStart(); }
            @Override void onClick() { l.onAdClicked(); }
            @Override void onEnd() {
                l.onVideoPlayEnd();
                l.onRewardVerify();
            }
            @Override void onClose(boolean ended) {
                if (!ended) {
                    l.onVideoSkipToEnd(SystemClock.uptimeMillis() - start);
                }
                l.onPageDismiss();
            }
        }.show(activity, title);
    }
}
