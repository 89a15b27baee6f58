package com.telmeno.core.sigmobcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * The Sigmob network with its app id and app key (the key also encrypts the prices in win/loss notices).
 */
public class SigmobSource extends AdSource {
    private final String sigmobAppKey;

    public SigmobSource(String sourceType, String appId, String sigmobAppKey) {
        super(sourceType, appId);
        this.sigmobAppKey = sigmobAppKey;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }
}
