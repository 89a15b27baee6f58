package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.net.RequestQueueProvider;

import unnamed.DebugMode;

/**
 * Base of the core's API controllers: the service name of the subclass, the URL of a path of that service on the
 * host the settings name, and request builders on the shared queue.
 */
public abstract class b {
    protected final Context context;
    protected final RequestQueue b_3;

    public b(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.b_3 = RequestQueueProvider.getRequestQueue(this.context);
    }

    /** The service name the paths of this controller live under. */
    protected abstract String e_();

    /** Full URL of a path of this controller's service. */
    protected String b(String path) {
        return RequestParamBuilder.prefixBaseUrl(e_() + path, DebugMode.isEnabled());
    }

    /** A request builder on this controller's queue. */
    protected m.Builder d() {
        return m.a(b_3);
    }
}
