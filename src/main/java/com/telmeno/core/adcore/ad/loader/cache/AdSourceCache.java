package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.source.AdSource;

import java.util.HashMap;
import java.util.Map;

/**
 * The ids of the ad networks the ad core is set up with, by network type.
 */
public final class AdSourceCache {
    private AdSourceCache() {
    }

    public static Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        Map<String, AdSourceIDConfig> configs = new HashMap<>();
        for (AdSource source : AdSource.all().values()) {
            configs.put(source.getSourceType(), new AdSourceIDConfig(source.getSourceType(), source.getAppId()));
        }
        return configs;
    }
}
