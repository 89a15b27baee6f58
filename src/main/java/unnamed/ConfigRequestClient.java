/*
 * Sends a POST request through BaseNetClient whose JSON body carries a version, two package keys
 * and the device's IMEI and OAID. requestWithParams fills the body and hands it to
 * postJsonRequest, which builds the URL with buildUrl and sends the request. The caller's
 * listeners receive the response or the error.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequestClient extends BaseNetClient {
    private final String endpoint = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    protected ConfigRequestClient(Context context) {
        super(context);
    }

    @Override
    protected String getServicePath() {
        return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }

    protected void postJsonRequest(JSONObject jsonRequest, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String requestUrl = buildUrl(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // The builder needs the URL, body and both listeners set before build; 1 is Volley's POST
        // method code.
        requestBuilder().url(requestUrl)
                .json(jsonRequest)
                .success(responseListener)
                .fail(errorListener)
                .method(1)
                .build()
                .request();
    }

    protected void requestWithParams(int version, String pagKey, String fromPkgKey, String imei, String oaid, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), version);
            jsonRequest.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), pagKey);
            jsonRequest.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), fromPkgKey);
            jsonRequest.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), imei);
            jsonRequest.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), oaid);
        } catch (JSONException e) {
            // A failed put is only printed, and the partly filled body is still posted.
            e.printStackTrace();
        }
        postJsonRequest(jsonRequest, responseListener, errorListener);
    }
}
