/*
 * Wraps a possibly null GlobalConfigBean. isAdFrequencyEnabled returns true only when the config
 * and its adFrequencyConfig both exist and enableStatus equals exactly 1, so 0, 2 or any other
 * value means disabled.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class GlobalConfigHolder {
    private final GlobalConfigBean config;

    public GlobalConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        return config;
    }

    /**
     * 是否开启广告展示频率限制
     */
    public boolean isAdFrequencyEnabled() {
        return getConfig() != null
                && getConfig().adFrequencyConfig != null
                && getConfig().adFrequencyConfig.enableStatus == 1;
    }
}
