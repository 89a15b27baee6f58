/*
 * Handles a scene-ad request by building a JSON payload from one fixed decoded key and value plus,
 * when present, the request's param as a nested object. It then passes the payload's text to
 * AdJumpHelper.dispatchPayload with the application context.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdJumpHelper;

public class EventReportHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdRequest2 sceneAdReq) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The param is added only when non-null. A JSONException from any put skips the
            // dispatch, so nothing is sent.
            if(sceneAdReq.param != null){
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(sceneAdReq.param));
            }
            AdJumpHelper.dispatchPayload(context.getApplicationContext(), payload.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
