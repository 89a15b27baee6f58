package com.telmeno.core.base.net;

/**
 * Addresses of the ad server (see {@link UrlHelper}).
 */
public final class NetUrlUtils {
    private NetUrlUtils() {
    }

    public static String getUrl(String host, String servicePath, String path) {
        return UrlHelper.buildUrl(host, servicePath, path);
    }
}
