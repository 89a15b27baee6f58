// Stand-in for the Baidu Mobads SDK (not served): a full-screen video ad. load() answers at once; show() plays it
// through: shown, completed, closed (no network, no video).
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

public class FullScreenVideoAd {
    private final FullScreenVideoAdListener listener;
    private String appSid;
    private RequestParameters parameters;
    private boolean loaded;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean videoCache) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        StandIn.post(() -> {
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!loaded) {
            StandIn.post(() -> listener.onAdFailed("ad not loaded"));
            return;
        }
        loaded = false;
        StandIn.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }

    public String getECPMLevel() {
        return StandIn.ECPM_LEVEL;
    }

    public void biddingSuccess(String ecpmLevel) {
        // the result would go to the network's bidding server; there is none here
    }

    public void biddingFail(String reason, HashMap<String, Object> winInfo) {
        // the result would go to the network's bidding server; there is none here
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playScale);
    }
}
