package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the ad core's server to activate the device: posts the common parameters with the kind of activation
 * (1 with the device permissions granted, 2 without); the server answers the activation result.
 */
public class DeviceActivateNetController extends BaseNetController {
    public DeviceActivateNetController(Context context) {
        super(context);
    }

    /** The server node the core talks to (the custom host when one is set). */
    @Override
    protected String getHostUrl() {
        return AdCore.getNodeKey();
    }

    @Override
    protected String getEndpoint() {
        return "device";
    }

    public void activate(int activateType, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("common", AdCore.getCommonParam());
            body.put("activateType", activateType);
        } catch (JSONException ignored) {
            // plain keys and values
        }
        newRequestBuilder().setUrl(buildUrl("activate")).setRequestData(body)
                .setSuccessListener(listener).setErrorListener(errorListener)
                .build().send();
    }
}
