// Stand-in for the Sigmob SDK (not served): an interstitial ad. loadAd() answers at once; show() plays it
// through: start, end, closed (no network).
package com.sigmob.windad.interstitial;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.Map;

public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.getPlacementId();
        StandIn.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onInterstitialAdPreLoadSuccess(id);
                listener.onInterstitialAdLoadSuccess(id);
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
                    listener.onInterstitialAdPlayError(new WindAdError(-1, "ad not ready"), id);
                }
            });
            return;
        }
        ready = false;
        StandIn.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdPlayStart(id);
                listener.onInterstitialAdPlayEnd(id);
                listener.onInterstitialAdClosed(id);
            }
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
