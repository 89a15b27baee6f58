// Stand-in for the Baidu Mobads SDK (not served): a splash ad. load() answers at once; show() puts a view in the
// container (a click on it is the ad click) and dismisses the ad after its countdown (no network).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class SplashAd {
    static final long COUNTDOWN_MS = 5000;

    private final SplashInteractionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismiss = this::dismiss;
    private String appSid;
    private boolean loaded;
    private View adView;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        handler.post(() -> {
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded) {
            handler.post(() -> listener.onAdFailed("ad not loaded"));
            return;
        }
        loaded = false;
        adView = StandIn.creative(container.getContext(), listener::onAdClick);
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(listener::onAdPresent);
        handler.postDelayed(dismiss, COUNTDOWN_MS);
    }

    private void dismiss() {
        removeView();
        listener.onAdDismissed();
    }

    private void removeView() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    public void destroy() {
        handler.removeCallbacks(dismiss);
        removeView();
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
}
