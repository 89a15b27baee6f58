// Stand-in for the Sigmob SDK (not served): loads native ads; each load answers with one image ad, no network.
package com.sigmob.windad.natives;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (listener != null) {
                List<WindNativeAdData> ads = new ArrayList<>();
                ads.add(new WindNativeAdData());
                listener.onAdLoad(ads, request.getPlacementId());
            }
        });
    }

    /** Loads with a bid token of server-side bidding: the stand-in answers the same way. */
    public void loadAd(String bidToken) {
        loadAd();
    }

    public void destroy() {
        listener = null;
    }

    public interface WindNativeAdLoadListener {
        void onAdError(WindAdError error, String placementId);

        void onAdLoad(List<WindNativeAdData> ads, String placementId);
    }
}
