package com.syvetor.business.cocos.feed_display_support;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad callback that takes the event as a parsed JSON object (and the splash end).
 */
public interface AdListener extends AdCallback {

    void onAdCallback(String method, JSONObject respond, int staticsType);

    void onSplashDone();

    @Override
    default void call(String json) {
        try {
            onAdCallback(null, new JSONObject(json), -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
