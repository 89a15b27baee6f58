package com.syvetor.business.scenead;

import android.content.Context;

/**
 * Handles one type of scene-ad launch request.
 */
public interface SceneAdHandler {
    void handle(Context context, SceneAdRequest2 sceneAdReq);
}
