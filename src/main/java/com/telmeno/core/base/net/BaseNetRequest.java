package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.syvetor.business.net.RequestQueueProvider;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import org.json.JSONObject;

/**
 * A request of the ad core built by a {@link Builder}: the subclass makes the Volley request
 * ({@link #createRequest}) and send() queues it.
 *
 * @param <R> the request type itself
 * @param <T> the type of the answer
 */
public abstract class BaseNetRequest<R extends BaseNetRequest<R, T>, T> {
    protected final Context context;
    protected final RequestQueue requestQueue;
    protected String url;
    protected int method;
    protected int requestType;
    protected JSONObject requestParams;
    protected Response.Listener<?> responseListener;
    protected Response.ErrorListener errorListener;
    protected RetryPolicy retryPolicy;

    protected BaseNetRequest(Builder builder) {
        this.context = builder.context;
        this.requestQueue = builder.requestQueue;
        this.url = builder.requestUrl;
        this.method = builder.method;
        this.requestType = builder.method;
        this.requestParams = builder.params;
        this.responseListener = builder.successListener;
        this.errorListener = builder.errorListener;
        this.retryPolicy = builder.retryPolicy;
    }

    /** The Volley request for the address and the body. */
    protected abstract Request<?> createRequest(String fullUrl, JSONObject body);

    /** Queues the request. */
    public void send() {
        RequestQueue queue = requestQueue != null ? requestQueue : RequestQueueProvider.getRequestQueue(context);
        queue.add(createRequest(url, requestParams));
    }

    /** Creates the request and queues it. */
    public void create() {
        send();
    }

    /** Queues the request. */
    public void execute() {
        send();
    }

    public abstract static class Builder {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String requestUrl;
        protected JSONObject params;
        protected int method = Request.Method.POST;
        protected Response.Listener<?> successListener;
        protected Response.ErrorListener errorListener;
        protected RetryPolicy retryPolicy;

        protected Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public Builder setUrl(String url) {
            this.requestUrl = url;
            return this;
        }

        public Builder setRequestData(JSONObject data) {
            this.params = data;
            return this;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setSuccessListener(Response.Listener<?> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder setFailListener(Response.ErrorListener listener) {
            return setErrorListener(listener);
        }

        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public abstract BaseNetRequest build();

        /** build() typed as the request the caller holds. */
        @SuppressWarnings("unchecked")
        public <Q extends BaseNetRequest> Q build2() {
            return (Q) build();
        }
    }
}
