package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.EncodeUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON request of the core server, sent on a Volley queue. The common header (device, app and account
 * parameters, request time and signature) goes with every request. {@link #a()} sends the body as JSON text;
 * {@link #b()} sends it compressed and encrypted ({@link EncodeUtils#c(String)}) and decodes the answer the same way.
 * An answer whose code is not 0 is delivered as a {@link StarbabaServerError}.
 */
public class m {
    private static final String KEY_HEADER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_SIGN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final RequestQueue queue;
    private final String url;
    private final JSONObject body;
    private final Response.Listener<JSONObject> listener;
    private final Response.ErrorListener errorListener;
    private final int method;

    private m(Builder builder) {
        this.queue = builder.queue;
        this.url = builder.url;
        this.body = builder.body != null ? builder.body : new JSONObject();
        this.listener = builder.listener;
        this.errorListener = builder.errorListener;
        this.method = builder.method;
    }

    public static Builder a(RequestQueue queue) {
        return new Builder(queue);
    }

    /** Sends the body as JSON text. */
    public void a() {
        send(false);
    }

    /** Sends the body compressed and encrypted. */
    public void b() {
        send(true);
    }

    private void send(boolean encoded) {
        if (url == null) {
            throw new IllegalArgumentException("no url");
        }
        JsonRequest request = new JsonRequest(this, encoded, buildHeader(AppUtils2.getApplication()));
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        queue.add(request);
    }

    static String buildHeader(Context context) {
        JSONObject header = context != null ? i.a(context) : new JSONObject();
        try {
            header.put(KEY_TIME, System.currentTimeMillis());
            header.put(KEY_SIGN, EncodeUtils.a(header));
        } catch (JSONException ignored) {
        }
        return header.toString();
    }

    public static class Builder {
        private final RequestQueue queue;
        private String url;
        private JSONObject body;
        private Response.Listener<JSONObject> listener;
        private Response.ErrorListener errorListener;
        private int method = Request.Method.POST;

        Builder(RequestQueue queue) {
            this.queue = queue;
        }

        public Builder a(String url) {
            this.url = url;
            return this;
        }

        public Builder a(JSONObject body) {
            this.body = body;
            return this;
        }

        public Builder a(Response.Listener<JSONObject> listener) {
            this.listener = listener;
            return this;
        }

        public Builder a(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        /** HTTP method, a {@link Request.Method} value. */
        public Builder a(int method) {
            this.method = method;
            return this;
        }

        public m a() {
            return new m(this);
        }
    }

    private static final class JsonRequest extends Request<JSONObject> {
        private final m owner;
        private final boolean encoded;
        private final String header;

        JsonRequest(m owner, boolean encoded, String header) {
            super(owner.method, owner.url, owner.errorListener);
            this.owner = owner;
            this.encoded = encoded;
            this.header = header;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<>(super.getHeaders());
            headers.put(KEY_HEADER, header);
            return headers;
        }

        @Override
        public String getBodyContentType() {
            return encoded ? "text/plain; charset=utf-8" : "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() {
            JSONObject envelope = new JSONObject();
            try {
                envelope.put(KEY_DATA, owner.body);
            } catch (JSONException ignored) {
            }
            String text = envelope.toString();
            return (encoded ? EncodeUtils.c(text) : text).getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                String text = new String(response.data, StandardCharsets.UTF_8);
                JSONObject json = new JSONObject(encoded ? EncodeUtils.d(text) : text);
                int code = json.optInt(KEY_CODE);
                if (code != 0) {
                    StarbabaServerError error = new StarbabaServerError();
                    error.setErrorCode(code);
                    error.setMessage(json.optString(KEY_MSG));
                    return Response.error(error);
                }
                JSONObject data = json.optJSONObject(KEY_DATA);
                return Response.success(data != null ? data : json, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(JSONObject response) {
            if (owner.listener != null) {
                owner.listener.onResponse(response);
            }
        }
    }
}
