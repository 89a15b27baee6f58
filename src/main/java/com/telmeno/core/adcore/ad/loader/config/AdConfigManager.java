package com.telmeno.core.adcore.ad.loader.config;

import unnamed.AdStatisticsHelper;
import unnamed.GlobalConfigHolder;

/**
 * Holds the global ad configuration last received (see GlobalConfigHolder); before one arrives there is no config
 * id, no screening and no screenshot reports.
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private volatile GlobalConfigHolder holder = new GlobalConfigHolder(null);

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the config; when it turns the show frequency limit on, the show limits are set from it. */
    public void setGlobalConfig(GlobalConfigBean config) {
        holder = new GlobalConfigHolder(config);
        if (holder.isAdFrequencyEnabled()) {
            GlobalConfigBean.AdFrequencyConfig limits = config.adFrequencyConfig;
            AdStatisticsHelper.reportList(limits.showWindow, limits.showLimit, limits.percent, limits.sources);
        }
    }

    public String getConfigId() {
        GlobalConfigBean config = holder.getConfig();
        return config != null ? config.configId : null;
    }

    public static Double getScreeningEcpm() {
        GlobalConfigBean config = INSTANCE.holder.getConfig();
        return config != null ? config.screeningEcpm : null;
    }

    public static boolean isScreenShotOpen() {
        GlobalConfigBean config = INSTANCE.holder.getConfig();
        return config != null && config.screenShotOpen;
    }
}
