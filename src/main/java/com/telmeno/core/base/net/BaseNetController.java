package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Base of the ad core's API classes: the address of an endpoint on the host and a builder of JSON requests.
 */
public class BaseNetController {
    protected final Context context;

    public BaseNetController(Context context) {
        this.context = context;
    }

    protected String getHostUrl() {
        return UrlHelper.getHost();
    }

    protected String getEndpoint() {
        return "";
    }

    protected String getApiPath() {
        return getEndpoint();
    }

    protected String buildUrl(String path) {
        return UrlHelper.buildUrl(getHostUrl(), getApiPath(), path);
    }

    protected String buildSignedUrl(String path) {
        return buildUrl(path);
    }

    /** A builder of a JSON request answering a JSONObject. */
    protected BaseNetRequest.Builder newRequestBuilder() {
        return new JsonRequestBuilder(context);
    }

    private static final class JsonRequestBuilder extends BaseNetRequest.Builder {
        JsonRequestBuilder(Context context) {
            super(context, null);
        }

        @Override
        public BaseNetRequest build() {
            return new JsonNetRequest(this);
        }
    }

    private static final class JsonNetRequest extends BaseNetRequest<JsonNetRequest, JSONObject> {
        JsonNetRequest(BaseNetRequest.Builder builder) {
            super(builder);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Request<?> createRequest(String fullUrl, JSONObject body) {
            JsonObjectRequest request = new JsonObjectRequest(method, fullUrl, body,
                    response -> {
                        if (responseListener != null) {
                            ((Response.Listener<JSONObject>) responseListener).onResponse(response);
                        }
                    },
                    error -> {
                        if (errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }
                    });
            if (retryPolicy != null) {
                request.setRetryPolicy(retryPolicy);
            }
            return request;
        }
    }
}
