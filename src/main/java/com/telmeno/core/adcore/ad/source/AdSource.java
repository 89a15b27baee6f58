package com.telmeno.core.adcore.ad.source;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One ad network the app is set up with (its type names it in the position configs).
 * Networks register themselves when the ad core starts; loaders look them up by type.
 */
public class AdSource {
    private static final Map<String, AdSource> SOURCES = new ConcurrentHashMap<>();

    private final String sourceType;
    private final String appId;

    public AdSource(String sourceType, String appId) {
        this.sourceType = sourceType == null ? "" : sourceType;
        this.appId = appId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getAppId() {
        return appId;
    }

    public static void register(AdSource source) {
        SOURCES.put(source.getSourceType(), source);
    }

    public static AdSource get(String sourceType) {
        return sourceType == null ? null : SOURCES.get(sourceType);
    }

    public static Map<String, AdSource> all() {
        return SOURCES;
    }
}
