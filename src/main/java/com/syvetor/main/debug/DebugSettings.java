package com.syvetor.main.debug;

import com.syvetor.business.utils.SettingsFileStore;

/**
 * Values the tester sets in the debug settings file.
 */
public final class DebugSettings {
    /** The ad price (ecpm) the tester wants reported instead of a loaded ad's. */
    static final String KEY_AD_PRICE = "debug_ad_price";

    private DebugSettings() {
    }

    public static String getAdPrice() {
        return SettingsFileStore.getInstance().getString(KEY_AD_PRICE, "");
    }
}
