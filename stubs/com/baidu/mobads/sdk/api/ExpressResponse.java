// Stand-in for the Baidu Mobads SDK (not served): an express (ready-rendered) feed ad.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

public class ExpressResponse {
    private final Context context;
    private final RequestParameters parameters;
    private ExpressInteractionListener listener;
    private Activity interactionActivity;
    private View adView;

    ExpressResponse(Context context, RequestParameters parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    /** Builds the ad view; render success follows on the main looper, the exposure once the view is on screen. */
    public void render() {
        adView = StandIn.creative(interactionActivity != null ? interactionActivity : context, () -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        adView.setMinimumHeight(parameters.height);
        StandIn.whenAttached(adView, () -> {
            if (listener != null) {
                listener.onAdExposed();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(adView, parameters.width, parameters.height);
            }
        });
    }

    public boolean isAdAvailable() {
        return adView != null;
    }

    public View getExpressAdView() {
        return adView;
    }

    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
        interactionActivity = activity;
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

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
