package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Kind of ad of a GDT loader from the ad type of its config item (see AdLoaderFactory4).
 */
public final class AdSourceTypeMapper {
    private AdSourceTypeMapper() {
    }

    public static AdSourceType map(AdLoader loader) {
        int adType = loader.positionConfigItem != null ? loader.positionConfigItem.getAdType() : -1;
        switch (adType) {
            case 7:
            case 22:
                return AdSourceType.SPLASH;
            case 12:
            case 13:
            case 23:
                return AdSourceType.REWARD_VIDEO;
            case 10:
                return AdSourceType.FULL_VIDEO;
            case 9:
                return AdSourceType.INTERACTION;
            default:
                return AdSourceType.FEED;
        }
    }
}
