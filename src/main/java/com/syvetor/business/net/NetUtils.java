package com.syvetor.business.net;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfigKeys;
import unnamed.UrlParamMerger;

/**
 * URLs and bodies of the RequestService requests.
 */
public class NetUtils {
    private static final String KEY_APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_SIGN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** The common parameters with the device ids. */
    public static JSONObject getParamJsonObject(Context context) {
        return RequestParamBuilder.buildParams(context, true);
    }

    /** The common parameters; {@code withOaid} adds the plain device id. */
    public static JSONObject getParamJsonObject(Context context, boolean withOaid) {
        return RequestParamBuilder.buildParams(context, withOaid);
    }

    public static String getProductId(Context context) {
        return String.valueOf(AppConfigKeys.PRODUCT_ID);
    }

    /** host + path, with the app key as query parameter. */
    public static String getUrl(String path, String host, Object appKey) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_APP_KEY, String.valueOf(appKey));
        return UrlParamMerger.mergeQueryParams(host + path, params);
    }

    /** The body envelope: the parameters, the app key, the time and a signature over them. */
    public static JSONObject wrapParams(JSONObject params, Object appKey) {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put(KEY_DATA, params != null ? params : new JSONObject());
            envelope.put(KEY_APP_KEY, String.valueOf(appKey));
            envelope.put(KEY_TIME, System.currentTimeMillis());
            envelope.put(KEY_SIGN, EncodeUtils.a(envelope));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return envelope;
    }
}
