package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the requesters that post signed JSON bodies (SignedJsonRequester): context, queue and endpoint.
 */
public abstract class BaseRequester {
    protected final Context context;
    protected final RequestQueue queue;

    protected BaseRequester(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.queue = RequestQueueProvider.getLightQueue();
    }

    /** The service path of the subclass. */
    protected abstract String getEndpoint();

    /** The path the request URLs are built on (RequestParamBuilder puts the host before it). */
    protected String getUrl() {
        return getEndpoint();
    }
}
