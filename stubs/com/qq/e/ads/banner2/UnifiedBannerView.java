// Stand-in for the GDT / Tencent Ads SDK (not served): a banner ad, itself the view the code adds to its container.
// loadAD() fills it at once; the exposure comes when it is on screen; its close mark closes it (no network).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandIn;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;
    private int refreshSeconds;
    private Map<String, Object> extraInfo;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** With the token of server-side bidding; the stand-in loads the same way. */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> loadParams, String token) {
        this(activity, posId, listener);
    }

    /** Seconds between automatic reloads; 0 turns them off (the stand-in never reloads by itself). */
    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            removeAllViews();
            View creative = StandIn.creative(getContext(), () -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            }, () -> {
                StandIn.detach(this);
                if (listener != null) {
                    listener.onADClosed();
                }
            });
            addView(creative, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            extraInfo = StandIn.extraInfo();
            StandIn.whenAttached(this, () -> {
                if (listener != null) {
                    listener.onADExposure();
                }
            });
            listener.onADReceive();
        });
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
        listener = null;
        removeAllViews();
    }
}
