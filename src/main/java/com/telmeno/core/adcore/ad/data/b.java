package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * What the ad an AdWorker loaded is, for revenue statistics: its kind, the network that served it and its price.
 */
public class b {
    private final AdSourceType adSourceType;
    private final String sourceType;
    private final double ecpm;

    public b(AdSourceType adSourceType, String sourceType, double ecpm) {
        this.adSourceType = adSourceType;
        this.sourceType = sourceType == null ? "" : sourceType;
        this.ecpm = ecpm;
    }

    /** The kind of ad (reward video, splash, feed...). */
    public AdSourceType b() {
        return adSourceType;
    }

    /** The network (ad source type) that served the ad. */
    public String c() {
        return sourceType;
    }

    /** The price of the ad (yuan per thousand shows). */
    public double d() {
        return ecpm;
    }
}
