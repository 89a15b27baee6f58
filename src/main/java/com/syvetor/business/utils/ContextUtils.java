package com.syvetor.business.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application context for code that has none at hand.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context getContext() {
        return Utils.getApp();
    }
}
