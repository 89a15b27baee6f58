package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the statistics of the ads shown lately, by the key they were shown under, so that later steps
 * (coins earned by the ad, install tracking) can report the ad they belong to.
 */
public final class AdCacheManager {
    private static final int MAX_ENTRIES = 50;
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private final Map<String, StatisticsAdBean> beans = new LinkedHashMap<String, StatisticsAdBean>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, StatisticsAdBean> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putStatisticsBean(String key, StatisticsAdBean bean) {
        if (key != null && bean != null) {
            beans.put(key, bean);
        }
    }

    public synchronized StatisticsAdBean getStatisticsBean(String key) {
        return key == null ? null : beans.get(key);
    }
}
