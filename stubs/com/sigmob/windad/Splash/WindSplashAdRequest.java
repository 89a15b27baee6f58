// Stand-in for the Sigmob SDK (not served): a splash ad request.
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindSplashAdRequest extends WindAdRequest {
    private boolean disableAutoHideAd;
    private int fetchDelaySeconds;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    /** With auto hide on (the default), the splash closes itself when its countdown ends. */
    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        this.disableAutoHideAd = disableAutoHideAd;
    }

    public boolean isDisableAutoHideAd() {
        return disableAutoHideAd;
    }

    /** How long a load may take; a stand-in load answers at once. */
    public void setFetchDelay(int seconds) {
        fetchDelaySeconds = seconds;
    }
}
