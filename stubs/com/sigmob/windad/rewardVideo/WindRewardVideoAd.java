// Stand-in for the Sigmob SDK (not served): a reward video ad. loadAd() answers at once; show() plays it
// through: start, end, rewarded, closed (no network, no video).
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.Map;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.getPlacementId();
        StandIn.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onRewardAdPreLoadSuccess(id);
                listener.onRewardAdLoadSuccess(id);
            }
        });
    }

    /** Loads with a bid response of server-side bidding: the stand-in answers the same way. */
    public void loadAd(String bidResponse) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, String> options) {
        String id = request.getPlacementId();
        if (!ready) {
            StandIn.post(() -> {
                if (listener != null) {
                    listener.onRewardAdPlayError(new WindAdError(-1, "ad not ready"), id);
                }
            });
            return;
        }
        ready = false;
        StandIn.post(() -> {
            if (listener != null) {
                listener.onRewardAdPlayStart(id);
                listener.onRewardAdPlayEnd(id);
                listener.onRewardAdRewarded(new WindRewardInfo(true), id);
                listener.onRewardAdClosed(id);
            }
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
