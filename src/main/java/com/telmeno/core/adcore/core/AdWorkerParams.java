package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * What the caller of an AdWorker hands to the loaders: the container an ad is shown in, cache use,
 * the tip shown over videos and the colours of draw-video buttons.
 */
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private boolean useCache;
    private boolean forceCache;
    private String videoTips;
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    private boolean shouldShowTTSplashAnim = true;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }
}
