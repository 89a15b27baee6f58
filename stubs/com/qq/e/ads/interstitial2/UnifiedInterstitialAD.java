// Stand-in for the GDT / Tencent Ads SDK (not served): an interstitial ad, shown as a popup or full screen.
// A load answers at once; a show plays it through: opened, exposed, video start and end, closed (no network).
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

import java.util.Map;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private Map<String, Object> extraInfo;
    private boolean loaded;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /** With the token of server-side bidding; the stand-in loads the same way. */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> loadParams, String token) {
        this(activity, posId, listener);
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            extraInfo = StandIn.extraInfo();
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        if (!loaded) {
            StandIn.post(() -> listener.onNoAD(new AdError(-1, "ad not loaded")));
            return;
        }
        loaded = false;
        StandIn.post(() -> {
            if (destroyed) {
                return;
            }
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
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

    public void destroy() {
        destroyed = true;
    }
}
