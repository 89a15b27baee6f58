package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

import unnamed.DebugMode;

/**
 * Base of the app's API controllers: the application context and the shared request queue.
 */
public abstract class BaseNetController {
    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseNetController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.requestQueue = RequestQueueProvider.getRequestQueue(this.context);
    }

    /** The service base this controller's paths are joined to. */
    protected abstract String getBaseUrl();

    /** The server host the settings name. */
    protected String getHost() {
        return RequestParamBuilder.getBaseUrl(DebugMode.isEnabled());
    }
}
