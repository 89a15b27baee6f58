// Stands in for the Kuaishou ad SDK (com.kwad), not served: an interstitial ad, shown in a full-screen dialog.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdTemplate;

public class KsInterstitialAd extends KsAdBase {
    private final AdTemplate adTemplate = template();
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    KsInterstitialAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        new Stage() {
            @Override void onStart() {
                l.onAdShow();
                l.onVideoPlayStart();
            }
            @Override void onClick() { l.onAdClicked(); }
            @Override void onEnd() { l.onVideoPlayEnd(); }
            @Override void onClose(boolean ended) {
                if (!ended) {
                    l.onSkippedAd();
                }
                l.onAdClosed();
                l.onPageDismiss();
            }
        }.show(activity, title);
    }
}
