package com.telmeno.core.adcore.core;

/**
 * Holds the ad core configuration the app built, for the parts of the core that read it later.
 */
public final class CoreParamsHolder {
    private static volatile AdConfig params;

    private CoreParamsHolder() {
    }

    public static AdConfig getParams() {
        return params;
    }

    static void setParams(AdConfig config) {
        params = config;
    }
}
