// Stand-in for the GDT / Tencent Ads SDK (not served): one express ad, itself the view the code adds to its
// container. render() fills it; the exposure comes when it is on screen; its close mark closes it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.StandIn;

import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private final Map<String, Object> extraInfo = StandIn.extraInfo();
    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return StandIn.ECPM;
            }

            @Override
            public String getECPMLevel() {
                return StandIn.ECPM_LEVEL;
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void render() {
        removeAllViews();
        View creative = StandIn.creative(getContext(), () -> {
            if (listener != null) {
                listener.onADClicked(this);
            }
        }, () -> {
            StandIn.detach(this);
            if (listener != null) {
                listener.onADClosed(this);
            }
        });
        float density = getResources().getDisplayMetrics().density;
        int width = size.widthDp > 0 ? Math.round(size.widthDp * density) : LayoutParams.MATCH_PARENT;
        int height = size.heightDp > 0 ? Math.round(size.heightDp * density) : LayoutParams.WRAP_CONTENT;
        addView(creative, width, height);
        StandIn.whenAttached(this, () -> {
            if (listener != null) {
                listener.onADExposure(this);
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(this);
            }
        });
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
