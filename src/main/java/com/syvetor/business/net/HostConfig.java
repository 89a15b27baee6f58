package com.syvetor.business.net;

public class HostConfig {

    /** The server host: the custom one when allowed and set, else the built-in one. */
    public static String getBaseUrl(boolean allowCustom) {
        return RequestParamBuilder.getBaseUrl(allowCustom);
    }
}
