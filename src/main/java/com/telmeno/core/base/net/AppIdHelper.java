package com.telmeno.core.base.net;

import android.content.Context;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.CoreParamsHolder;

/**
 * The app's id on the ad server, as the app configured the ad core.
 */
public final class AppIdHelper {
    private AppIdHelper() {
    }

    public static String getAppId(Context context) {
        AdConfig config = CoreParamsHolder.getParams();
        String appId = config == null ? null : config.getAppId();
        return appId == null ? "" : appId;
    }
}
