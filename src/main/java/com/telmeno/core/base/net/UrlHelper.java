package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.syvetor.business.net.HostSettings;

/**
 * Addresses of the ad server. The hosts are settings: the ad core sets them from its config when it starts
 * (setHost / setAltHost), and the app's chosen host (HostSettings' custom host) takes their place when one is chosen;
 * nothing here is a fixed address.
 */
public final class UrlHelper {
    private static volatile String host = "";
    private static volatile String altHost;

    private UrlHelper() {
    }

    public static void setHost(String serverHost) {
        host = serverHost == null ? "" : serverHost;
    }

    /** Host of the bidding server; the ad server's when none is set. */
    public static void setAltHost(String bidHost) {
        altHost = bidHost;
    }

    public static String getHost() {
        String chosen = HostSettings.getInstance().getCustomHost();
        return chosen.isEmpty() ? host : chosen;
    }

    public static String getAltHost() {
        return TextUtils.isEmpty(altHost) ? getHost() : altHost;
    }

    /** Joins host, service path and path with single slashes. */
    public static String buildUrl(String host, String servicePath, String path) {
        StringBuilder sb = new StringBuilder(host == null ? "" : host);
        for (String part : new String[]{servicePath, path}) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            if (part.startsWith("?") || part.startsWith("&")) {
                sb.append(part);
                continue;
            }
            boolean endSlash = sb.length() > 0 && sb.charAt(sb.length() - 1) == '/';
            boolean startSlash = part.startsWith("/");
            if (endSlash && startSlash) {
                sb.append(part, 1, part.length());
            } else if (!endSlash && !startSlash && sb.length() > 0) {
                sb.append('/').append(part);
            } else {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
