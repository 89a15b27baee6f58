package com.telmeno.core.base.net;

import android.content.Context;
import android.provider.Settings;

/**
 * Addresses of the ad server (see {@link UrlHelper}) and the device's Android id for requests.
 */
public final class NetUtil {
    private NetUtil() {
    }

    public static String getHost() {
        return UrlHelper.getHost();
    }

    public static String buildUrl(String host, String servicePath, String path) {
        return UrlHelper.buildUrl(host, servicePath, path);
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
