package com.telmeno.core.user;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user service's requests to the ad core's server: the device's sign-in (no account: the device and its ad
 * attribution name the user) and the update of the user's cdid.
 */
public class UserNetController extends BaseNetController {
    public UserNetController(Context context) {
        super(context);
    }

    @Override
    protected String getEndpoint() {
        return "user";
    }

    /** Signs the device in with the common parameters (device ids, channel, product). */
    public void loginByAdHead(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        put(body, "common", AdCore.getCommonParam());
        post("loginByAdHead", body, listener, errorListener);
    }

    /** Tells the server the user's new cdid. */
    public void updateCdid(String userId, String cdid, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        put(body, "userId", userId);
        put(body, "cdid", cdid);
        post("cdid", body, listener, errorListener);
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        newRequestBuilder().setUrl(buildUrl(path)).setRequestData(body)
                .setSuccessListener(listener).setErrorListener(errorListener)
                .build().send();
    }

    private static void put(JSONObject body, String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException ignored) {
            // plain keys and values
        }
    }
}
