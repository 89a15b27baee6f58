package com.telmeno.core.base.net;

/**
 * Addresses of the ad server (see {@link UrlHelper}).
 */
public final class NetUrlHelper {
    private NetUrlHelper() {
    }

    public static String getHost() {
        return UrlHelper.getHost();
    }

    public static String buildUrl(String host, String servicePath, String path) {
        return UrlHelper.buildUrl(host, servicePath, path);
    }
}
