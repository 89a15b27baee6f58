package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.syvetor.business.net.RequestQueueProvider;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * A plain request of the ad core (win/loss notices, bid requests, reports): with a JSON body it is sent as a
 * JSON request and answers a JSONObject, without one as a string request answering the body text.
 */
public class NetRequest {
    protected final Context context;
    protected final String url;
    protected final JSONObject json;
    protected final int method;
    protected final Response.Listener<?> successListener;
    protected final Response.ErrorListener errorListener;

    protected NetRequest(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.json = builder.json;
        this.method = builder.method;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static Builder requestBuilder(Context context) {
        return new Builder(context);
    }

    /** Sends the request. */
    @SuppressWarnings("unchecked")
    public void request() {
        Request<?> request;
        if (json != null) {
            request = new JsonObjectRequest(method, url, json,
                    response -> {
                        if (successListener != null) {
                            ((Response.Listener<JSONObject>) successListener).onResponse(response);
                        }
                    }, this::onError);
        } else {
            request = new StringRequest(method, url,
                    response -> {
                        if (successListener != null) {
                            ((Response.Listener<String>) successListener).onResponse(response);
                        }
                    }, this::onError);
        }
        RequestQueue queue = RequestQueueProvider.getRequestQueue(context);
        queue.add(request);
    }

    /** Sends the request. */
    public void execute() {
        request();
    }

    private void onError(com.android.volley.VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    public static class Builder {
        protected final Context context;
        protected String url;
        protected JSONObject json;
        protected int method = Request.Method.GET;
        protected Response.Listener<?> successListener;
        protected Response.ErrorListener errorListener;

        protected Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        /** Listener of the answer text (a request without JSON body). */
        public Builder success(Response.Listener<String> listener) {
            this.successListener = listener;
            return this;
        }

        /** Listener of the answer as a JSONObject (a request with a JSON body): a Response.Listener&lt;JSONObject&gt;. */
        public Builder success(Object jsonListener) {
            this.successListener = (Response.Listener<?>) jsonListener;
            return this;
        }

        public Builder fail(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
