package com.telmeno.core.adcore.ad.loader.config;

/**
 * The ids an ad network is set up with.
 */
public class AdSourceIDConfig {
    private final String sourceType;
    private final String appId;

    public AdSourceIDConfig(String sourceType, String appId) {
        this.sourceType = sourceType;
        this.appId = appId;
    }

    @Override
    public String toString() {
        return sourceType + ":" + appId;
    }
}
