// Stand-in for the Sigmob SDK (not served): a splash ad. loadAd() answers at once; show() puts a view in the
// container (a click on it is the ad click) and, with auto hide on, closes the ad after its countdown.
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    static final long COUNTDOWN_MS = 5000;

    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable close = this::close;
    private boolean ready;
    private View adView;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            listener.onSplashAdLoadSuccess(request.getPlacementId());
        });
    }

    /** Loads with a bid token of server-side bidding: the stand-in answers the same way. */
    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        String id = request.getPlacementId();
        if (!ready || container == null) {
            handler.post(() -> listener.onSplashAdShowError(new WindAdError(-1, "ad not ready"), id));
            return;
        }
        ready = false;
        adView = StandIn.creative(container.getContext(), () -> listener.onSplashAdClick(id));
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(() -> listener.onSplashAdShow(id));
        if (!request.isDisableAutoHideAd()) {
            handler.postDelayed(close, COUNTDOWN_MS);
        }
    }

    private void close() {
        removeView();
        listener.onSplashAdClose(request.getPlacementId());
    }

    private void removeView() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    public void destroy() {
        handler.removeCallbacks(close);
        removeView();
        ready = false;
    }
}
