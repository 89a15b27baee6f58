package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

/**
 * The reporting switch that AppConfig.setSwitchEnabled stores.
 */
public class SwitchConfig {
    private static final SwitchConfig INSTANCE = new SwitchConfig();

    private SwitchConfig() {
    }

    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    public boolean isSwitchOn() {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        return spHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }
}
