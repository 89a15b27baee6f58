// Stands in for the Kuaishou ad SDK (com.kwad), not served: a native ad the app renders from its data.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.core.response.model.AdInfo;

import java.util.Collections;
import java.util.List;

public class KsNativeAd extends KsAdBase {
    private final AdInfo adInfo = info();

    public interface AdInteractionListener {
        void onAdShow(KsNativeAd ad);

        void onAdClicked(View view, KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    KsNativeAd(KsScene scene) {
        super(scene);
    }

    public String getAppName() {
        return title;
    }

    public String getAdDescription() {
        return description;
    }

    public String getAppIconUrl() {
        return IMAGE;
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage(IMAGE));
    }

    public String getActionDescription() {
        return "View";
    }

    /** The stand-in's ads are pictures: no video, nothing to download. */
    public int getInteractionType() {
        return 0;
    }

    public String getAdSource() {
        return "";
    }

    /** A picture ad has no video view. */
    public View getVideoView(Context context, KsVideoPlayConfig config) {
        return null;
    }

    /** Clicks on the given views are ad clicks; the ad counts as shown once the container is on screen. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
        }
        whenShown(container != null ? container : clickViews.get(0), () -> listener.onAdShow(this));
    }
}
