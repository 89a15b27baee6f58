// Stands in for the Kuaishou ad SDK (com.kwad), not served: a full-screen video, played in a full-screen dialog.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdInfo;

public class KsFullScreenVideoAd extends KsAdBase {
    private final AdInfo adInfo = info();
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    KsFullScreenVideoAd(KsScene scene) {
        super(scene);
    }

    /** Price in cents; the stand-in's ads carry none. */
    public int getECPM() {
        return 0;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        shown = true;
        new Stage() {
            @Override void onStart() { l.onVideoPlayStart(); }
            @Override void onClick() { l.onAdClicked(); }
            @Override void onEnd() { l.onVideoPlayEnd(); }
            @Override void onClose(boolean ended) {
                if (!ended) {
                    l.onSkippedVideo();
                }
                l.onPageDismiss();
            }
        }.show(activity, title);
    }
}
