package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A request answering the body text (GET, or POST with the JSON data as body).
 */
public class StringNetRequest extends BaseNetRequest<StringNetRequest, String> {
    protected StringNetRequest(Builder builder) {
        super(builder);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Request<?> createRequest(String fullUrl, JSONObject body) {
        Response.Listener<String> listener = response -> {
            if (responseListener != null) {
                ((Response.Listener<String>) responseListener).onResponse(response);
            }
        };
        Response.ErrorListener error = e -> {
            if (errorListener != null) {
                errorListener.onErrorResponse(e);
            }
        };
        StringRequest request = new StringRequest(method, fullUrl, listener, error) {
            @Override
            public byte[] getBody() {
                return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        return request;
    }

    public static class Builder extends BaseNetRequest.Builder {
        protected Builder(Context context) {
            super(context, null);
            method = Request.Method.GET;
        }

        @Override
        public StringNetRequest build() {
            return new StringNetRequest(this);
        }
    }
}
