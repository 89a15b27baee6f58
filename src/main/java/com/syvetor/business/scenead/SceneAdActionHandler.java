package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.EventKeys;

/**
 * Opens the scene-ad page of the scene the request's param names.
 */
public class SceneAdActionHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdRequest2 sceneAdReq) {
        if (sceneAdReq.param != null) {
            final String sceneId = sceneAdReq.param.getString(EventKeys.SCENE_ID);
            if (!TextUtils.isEmpty(sceneId)) {
                SceneAdNavigator.launchSceneAd(sceneId);
            }
        }
    }
}
