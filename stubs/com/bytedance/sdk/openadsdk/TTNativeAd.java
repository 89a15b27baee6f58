// Stands in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served: a native ad the app renders from its data.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd extends TTAdBase {
    private final Material material = material();

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(AdSlot slot) {
        super(slot);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return "View";
    }

    public String getSource() {
        return "";
    }

    public TTImage getIcon() {
        return new TTImage(IMAGE);
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(IMAGE));
    }

    /** The stand-in's ads are pictures: nothing to download. */
    public int getInteractionType() {
        return 0;
    }

    /** Clicks on clickViews and creativeViews are ad clicks; the ad counts as shown once the container is on screen. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(clicked -> listener.onAdCreativeClick(clicked, this));
            }
        }
        whenShown(container, () -> listener.onAdShow(this));
    }

    public void destroy() {
        // holds nothing to release
    }
}
