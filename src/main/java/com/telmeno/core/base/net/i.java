package com.telmeno.core.base.net;

import android.content.Context;

import com.syvetor.business.net.RequestParamBuilder;

import org.json.JSONObject;

/**
 * The common request header (device, app and account parameters).
 */
public class i {

    public static JSONObject a(Context context) {
        return RequestParamBuilder.buildBaseParams(context);
    }
}
