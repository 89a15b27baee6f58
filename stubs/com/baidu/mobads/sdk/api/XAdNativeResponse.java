// Stand-in for the Baidu Mobads SDK (not served): the native ad a feed load hands back (an image ad, no network).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    private static final int ACTION_OPEN_PAGE = 1;

    private final BaiduNativeManager.FeedAdListener feedListener;
    private boolean impressionRecorded;

    XAdNativeResponse(BaiduNativeManager.FeedAdListener feedListener) {
        this.feedListener = feedListener;
    }

    /** The creative is an image, already at hand: the preload is done at once. */
    public void preloadVideoMaterial() {
        StandIn.post(feedListener::onVideoDownloadSuccess);
    }

    @Override
    public String getTitle() {
        return StandIn.TITLE;
    }

    @Override
    public String getDesc() {
        return StandIn.DESC;
    }

    @Override
    public String getIconUrl() {
        return StandIn.IMAGE_URL;
    }

    @Override
    public String getImageUrl() {
        return StandIn.IMAGE_URL;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.singletonList(StandIn.IMAGE_URL);
    }

    @Override
    public String getBaiduLogoUrl() {
        return StandIn.IMAGE_URL;
    }

    @Override
    public String getBrandName() {
        return StandIn.TITLE;
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return ACTION_OPEN_PAGE;
    }

    @Override
    public String getECPMLevel() {
        return StandIn.ECPM_LEVEL;
    }

    @Override
    public void biddingSuccess(String ecpmLevel) {
        // the result would go to the network's bidding server; there is none here
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> winInfo) {
        // the result would go to the network's bidding server; there is none here
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        StandIn.post(() -> {
            if (!impressionRecorded) {
                listener.onADExposed();
            }
        });
    }

    @Override
    public void recordImpression(View view) {
        impressionRecorded = true;
    }
}
