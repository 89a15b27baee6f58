package com.telmeno.core.base.net;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * A copy of the object that later changes of the original do not reach (an empty object for null).
     */
    public static JSONObject wrap(JSONObject source) {
        if (source == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(source.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
