package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Tells the ad core outside this package what kind of ad a loader delivers (a loader answers that through its
 * protected {@link AdLoader#getAdSourceType()}).
 */
public final class AdLoaderKinds {
    private AdLoaderKinds() {
    }

    /** The kind of ad the loader delivers, or null without a loader. */
    public static AdSourceType of(AdLoader loader) {
        return loader == null ? null : loader.getAdSourceType();
    }
}
