package com.telmeno.core.base.utils;

import com.syvetor.business.utils.AppUtils2;
import com.tencent.mmkv.MMKV;

/**
 * Opens the core's key-value stores by name.
 */
public final class MmkvUtils {
    private static volatile boolean initialized;

    private MmkvUtils() {
    }

    public static MMKV getMmkv(String name) {
        if (!initialized) {
            synchronized (MmkvUtils.class) {
                if (!initialized) {
                    MMKV.initialize(AppUtils2.getApplication());
                    initialized = true;
                }
            }
        }
        return MMKV.mmkvWithID(name);
    }
}
