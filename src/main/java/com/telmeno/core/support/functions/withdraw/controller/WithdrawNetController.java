package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The withdraw service's requests: the coin history and the cash-outs (to WeChat or by type).
 */
public class WithdrawNetController extends BaseNetController {
    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getEndpoint() {
        return "withdraw";
    }

    /** The coin records of the last days. */
    public void queryCoinArray(String preDay, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        post("coin/list", params("preDay", preDay), listener, errorListener);
    }

    /** The coin records of the last days, by kind of record. */
    public void queryCoinArrayByType(String preDay, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        post("coin/listByType", params("preDay", preDay), listener, errorListener);
    }

    /** Cash-out to the user's WeChat. */
    public void postWxWithdraw(String field, String total, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        JSONObject body = params("field", field);
        put(body, "total", total);
        post("wx", body, listener, errorListener);
    }

    /** Cash-out of the given kind (1 WeChat, 2 Alipay...). */
    public void postWithdraw(int type, String field, String total, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        JSONObject body = params("field", field);
        put(body, "total", total);
        put(body, "type", type);
        post("apply", body, listener, errorListener);
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        newRequestBuilder().setUrl(buildUrl(path)).setRequestData(body)
                .setSuccessListener(listener).setErrorListener(errorListener)
                .build().send();
    }

    private static JSONObject params(String key, Object value) {
        JSONObject body = new JSONObject();
        put(body, key, value);
        return body;
    }

    private static void put(JSONObject body, String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException ignored) {
            // plain keys and values
        }
    }
}
