/*
 * Maps a scene-ad request's type string to one of three handlers: event report, ad action or
 * scheme. It returns null for a null request, a null type or an unmatched type, so callers must
 * check the result. launchSceneAd opens a routed page through ARouter with a fixed type extra and
 * a JSON param holding the scene id. It then tracks an analytics event with the same id.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.statistics.EventKeys;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe：创建事件处理handler
 */
public class SceneAdNavigator {

    public SceneAdHandler createHandler(SceneAdRequest2 sceneAdReq) {
        if (sceneAdReq == null || sceneAdReq.type == null) {
            return null;
        }
        String type = sceneAdReq.type;
        // equals is called on the request type, already checked non-null, and the first matching
        // constant wins.
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new EventReportHandler();
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new SceneAdActionHandler();
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new SchemeHandler();
        }
        return null;
    }

    public static void launchSceneAd(String sceneId) {
        JSONObject payload = new JSONObject();
        try {
            // If put fails, the payload stays empty, but navigation and tracking still run.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.toString()).navigation();
        // A separate object carries the scene id under EventKeys.SCENE_ID for the analytics event,
        // apart from the routed payload.
        JSONObject obj = new JSONObject();
        try {
            obj.put(EventKeys.SCENE_ID, sceneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
    }
}
