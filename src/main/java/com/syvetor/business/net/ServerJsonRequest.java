/*
 * Volley JSON request for the app's server that gunzips each response, checks a result object
 * inside it, and passes the response on as success only when that object's two codes allow it.
 * parseNetworkResponse decodes the bytes to JSON, and deliverResponse routes through
 * handleJsonResponse, which calls the parent's deliverResponse or deliverError. buildServerError
 * turns a failed result into a CommonServerError and writes it to CrashLogWriter. The url and body
 * text are kept for these logs, and every request gets a 10 s timeout with no retries.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.crashreport.CrashLogWriter;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.LogFactory;

public class ServerJsonRequest extends JsonObjectRequest {
    public static final int METHOD_POST = 1;
    private String url;
    private String requestBody;

    /**
     * This flag only changes which decoded prefix getBodyContentType uses, and newRequest turns it
     * on.
     */
    private boolean useAltBaseUrl = false;

    @Override
    protected void deliverResponse(JSONObject object) {
        handleJsonResponse(object);
    }

    public ServerJsonRequest(int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.url = url;
        // The kept string is used only in logs and error reports; super has already received the
        // original body, null included.
        this.requestBody = requestBody != null ? requestBody.toString() : new JSONObject().toString();
        applyRetryPolicy();
    }

    /**
     * Handles null the same way as the constructor above, but also writes the body text to the
     * debug log.
     */
    public ServerJsonRequest(String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, requestBody, listener, errorListener);
        this.url = url;
        if (requestBody == null) {
            requestBody = new JSONObject();
        }
        this.requestBody = requestBody.toString();
        DebugLog.logDebug(requestBody.toString());
        applyRetryPolicy();
    }

    public static ServerJsonRequest newRequest(String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ServerJsonRequest request = new ServerJsonRequest(url, requestBody, listener, errorListener);
        request.setUseAltBaseUrl(true);
        return request;
    }

    private void applyRetryPolicy() {
        // Sets a 10000 ms timeout, zero retries and a backoff multiplier of 0, so one failed
        // attempt ends the request.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0F));
    }

    public void setUseAltBaseUrl(boolean useAltBaseUrl) {
        this.useAltBaseUrl = useAltBaseUrl;
    }

    @Override
    public String getBodyContentType() {
        if (useAltBaseUrl) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            byte[] data = response.data;
            // The response body is expected to be gzipped. A failure to gunzip or to parse the
            // JSON becomes a ParseError, which goes to deliverError.
            String s = FileUtils2.gunzipToString(data);
            return Response.success(new JSONObject(s), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Reads the server's own code and message from result, and code 4 also shows the message as a
     * toast. The caller's errorCode becomes the status.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject wholeResult, JSONObject result, int errorCode) {
        int originCode = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorMsg = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (originCode == 4) {
            ToastUtils2.show(AppUtils2.getApplication(), errorMsg);
        }

        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + result.toString());
        error.setStatus(errorCode);
        error.setErrorCode(originCode);
        error.setMessage(errorMsg);

        if (AppConfig.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + originCode + "   " + errorMsg + "   " + url);
        }
        // This runs in every build, not only when isDebug is true.
        CrashLogWriter.getInstance().logJsonDebug(url, requestBody,
                wholeResult);

        return error;
    }

    protected void handleJsonResponse(JSONObject jsonObject) {
        try {
            DebugLog.logDebug(jsonObject.toString());

            // If the result object is missing, a JSONException is thrown and handled below as a
            // ParseError.
            JSONObject occResult = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = occResult.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int ret = occResult.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Success needs errorCode 1 and ret 0, and ret reads 0 when absent. For example,
            // errorCode 1 with ret 2 takes the error path, and a missing errorCode reads 0, which
            // is also an error.
            if (errorCode == 1 && ret == 0) {
                super.deliverResponse(jsonObject);
            } else {
                // This calls the parent's deliverError directly, so this class's deliverError
                // override and its debug logging are skipped here.
                super.deliverError(
                        buildServerError(
                                url, requestBody,
                                jsonObject, occResult, errorCode

                        ));
            }

            if (AppConfig.isDebug()) {
                int statusCodeOfServer = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (statusCodeOfServer > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCodeOfServer + "   " + getUrl());
                }
            }

            // This runs after delivery on both the success and the error path.
            CrashLogWriter.getInstance().logEventIfSevere(url, requestBody,
                    jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The listener is notified first, and only after that is the url, body and error logged in
        // debug builds.
        super.deliverError(error);

        if (AppConfig.isDebug()) {
            String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());

            LogFactory.log((Object) msg);
            CrashLogWriter.getInstance().logWarn(url, msg);
        }
    }
}
