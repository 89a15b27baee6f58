package com.syvetor.business.statistics;

import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

/**
 * Keeps the one value the statistics server hands back (the advertising id it assigned) for the pages to read.
 */
public final class MmkvStore {
    private static final String STORE = "statistics";
    private static final String KEY_VALUE = "saved_value";

    private MmkvStore() {
    }

    public static void saveValue(String value) {
        store().putString(KEY_VALUE, value);
    }

    public static String loadValue() {
        return store().getString(KEY_VALUE, "");
    }

    private static MMKV store() {
        return MmkvUtils.getMmkv(STORE);
    }
}
