// Stands in for the Kuaishou ad SDK (com.kwad), not served: a feed ad the SDK renders into one view.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.core.response.model.AdInfo;

public class KsFeedAd extends KsAdBase {
    private final AdInfo adInfo = info();
    private AdInteractionListener listener;
    private boolean videoSoundEnable = true;
    private View feedView;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    KsFeedAd(KsScene scene) {
        super(scene);
    }

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The same view each time: shown when attached, clicked, closed by its close mark. */
    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = card(context, title,
                    () -> { if (listener != null) listener.onAdShow(); },
                    () -> { if (listener != null) listener.onAdClicked(); },
                    () -> {
                        removeFromParent(feedView);
                        if (listener != null) listener.onDislikeClicked();
                    });
        }
        return feedView;
    }
}
