// Stands in for the Kuaishou ad SDK (com.kwad), not served: a splash ad view with a skip mark and a countdown.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.core.response.model.AdTemplate;

public class KsSplashScreenAd extends KsAdBase {
    private final AdTemplate adTemplate = template();
    private boolean over;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();

        void onSkippedAd();
    }

    KsSplashScreenAd(KsScene scene) {
        super(scene);
    }

    /** Shown once on screen; ends after PLAY_MS unless skipped first. */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return card(context, title, () -> {
            listener.onAdShowStart();
            post(() -> {
                if (!over) {
                    over = true;
                    listener.onAdShowEnd();
                }
            }, PLAY_MS);
        }, listener::onAdClicked, () -> {
            if (!over) {
                over = true;
                listener.onSkippedAd();
            }
        });
    }
}
