// Stand-in for the GDT / Tencent Ads SDK (not served): a splash ad. fetchAdOnly() answers at once; showAd() puts
// a view in the container (a click on it is the ad click), ticks down its countdown each second and then
// dismisses the ad (no network).
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

import java.util.Map;

public class SplashAD {
    private static final long VALID_MS = 30 * 60 * 1000L;
    private static final long TICK_MS = 1000;

    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Map<String, Object> extraInfo;
    private boolean loaded;
    private View adView;

    /** fetchDelayMs: how long a load may take; a stand-in load answers at once. */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelayMs) {
        this.listener = listener;
    }

    /** With the token of server-side bidding; the stand-in loads the same way. */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelayMs, String token) {
        this(context, posId, listener, fetchDelayMs);
    }

    public void fetchAdOnly() {
        handler.post(() -> {
            loaded = true;
            extraInfo = StandIn.extraInfo();
            listener.onADLoaded(System.currentTimeMillis() + VALID_MS);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            handler.post(() -> listener.onNoAD(new AdError(-1, "ad not loaded")));
            return;
        }
        loaded = false;
        adView = StandIn.creative(container.getContext(), listener::onADClicked, null);
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        for (long left = StandIn.SPLASH_COUNTDOWN_MS - TICK_MS; left >= 0; left -= TICK_MS) {
            long millisUntilFinished = left;
            handler.postDelayed(() -> listener.onADTick(millisUntilFinished), StandIn.SPLASH_COUNTDOWN_MS - left);
        }
        handler.postDelayed(() -> {
            StandIn.detach(adView);
            adView = null;
            listener.onADDismissed();
        }, StandIn.SPLASH_COUNTDOWN_MS);
    }

    public int getECPM() {
        return StandIn.ECPM;
    }

    public String getECPMLevel() {
        return StandIn.ECPM_LEVEL;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(Number price) {
        // the result would go to the network's bidding server; there is none here
    }

    public void sendLossNotification(int winPrice, int reason, String winner) {
        // the result would go to the network's bidding server; there is none here
    }
}
