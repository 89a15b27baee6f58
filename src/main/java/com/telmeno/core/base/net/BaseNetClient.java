package com.telmeno.core.base.net;

import android.content.Context;

/**
 * Base of the clients of a service of the ad server.
 */
public class BaseNetClient {
    protected final Context context;

    public BaseNetClient(Context context) {
        this.context = context;
    }

    protected String getServiceName() {
        return null;
    }

    protected String getServicePath() {
        return getServiceName();
    }

    protected String getBidPath() {
        return null;
    }

    /** Address of a path of this service on the ad server. */
    protected String buildUrl(String servicePath, String path) {
        return UrlHelper.buildUrl(UrlHelper.getHost(), servicePath != null ? servicePath : getServicePath(), path);
    }

    protected NetRequest.Builder requestBuilder() {
        return NetRequest.requestBuilder(context);
    }
}
