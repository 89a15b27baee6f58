package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Response;

/**
 * A GET request for a notice address: c.a(context).a(url).a(listener).a(errorListener).a() builds it,
 * b() sends it (see {@link NetRequest}).
 */
public class c extends NetRequest {
    protected c(Builder builder) {
        super(builder);
    }

    public static Builder a(Context context) {
        return new Builder(context);
    }

    /** Sends the request. */
    public void b() {
        request();
    }

    public static class Builder extends NetRequest.Builder {
        protected Builder(Context context) {
            super(context);
        }

        public Builder a(String url) {
            url(url);
            return this;
        }

        public Builder a(Response.Listener<String> listener) {
            success(listener);
            return this;
        }

        public Builder a(Response.ErrorListener listener) {
            fail(listener);
            return this;
        }

        public c a() {
            return new c(this);
        }
    }
}
