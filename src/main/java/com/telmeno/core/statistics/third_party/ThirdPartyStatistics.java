package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends ad events to the third-party analytics (Umeng) as well.
 */
public class ThirdPartyStatistics {
    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    private ThirdPartyStatistics() {
    }

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String eventName, JSONObject params) {
        if (context == null || eventName == null || eventName.isEmpty()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                String key = it.next();
                Object value = params.opt(key);
                map.put(key, value instanceof JSONObject || value == JSONObject.NULL ? String.valueOf(value) : value);
            }
        }
        MobclickAgent.onEventObject(context, eventName, map);
    }
}
