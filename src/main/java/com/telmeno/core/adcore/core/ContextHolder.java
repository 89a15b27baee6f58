package com.telmeno.core.adcore.core;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application context for ad code that has none at hand.
 */
public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getContext() {
        return Utils.getApp();
    }
}
