package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * Opens a named key-value store of the core.
 */
public class d {

    public static MMKV a(String id) {
        return MMKV.mmkvWithID(id);
    }
}
