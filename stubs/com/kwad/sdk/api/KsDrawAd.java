// Stands in for the Kuaishou ad SDK (com.kwad), not served: a draw (full-page video) ad in one view.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.core.response.model.AdTemplate;

public class KsDrawAd extends KsAdBase {
    private final AdTemplate adTemplate = template();
    private AdInteractionListener listener;
    private View drawView;

    public interface AdInteractionListener {
        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onAdClicked();

        void onAdShow();
    }

    KsDrawAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The same view each time: once on screen it is shown and its video plays for PLAY_MS. */
    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = card(context, title, () -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
                post(() -> { if (listener != null) listener.onVideoPlayEnd(); }, PLAY_MS);
            }, () -> { if (listener != null) listener.onAdClicked(); }, null);
        }
        return drawView;
    }
}
