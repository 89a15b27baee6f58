package com.syvetor.business.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telmeno.core.encode.EncodeUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * A JSON request of RequestService: POST with the body when there is one, GET otherwise. With
 * {@link #setEncrypt(boolean)} the body is sent compressed and encrypted and the answer is decoded the same way
 * ({@link EncodeUtils}).
 */
public class NetRequest extends Request<JSONObject> {
    private final JSONObject params;
    private final Response.Listener<JSONObject> listener;
    private boolean encrypt;

    public NetRequest(String url, JSONObject params, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(params != null ? Method.POST : Method.GET, url, errorListener);
        this.params = params;
        this.listener = listener;
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    @Override
    public String getBodyContentType() {
        return encrypt ? "text/plain; charset=utf-8" : "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        if (params == null) {
            return null;
        }
        String text = params.toString();
        return (encrypt ? EncodeUtils.c(text) : text).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, StandardCharsets.UTF_8);
            return Response.success(new JSONObject(encrypt ? EncodeUtils.d(text) : text),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
