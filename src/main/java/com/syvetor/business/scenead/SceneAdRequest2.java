package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/**
 * A scene-ad launch request: its type picks the handler ({@link SceneAdNavigator#createHandler}), param carries
 * the handler's values.
 */
public class SceneAdRequest2 {
    public String type;
    public JSONObject param;

    public SceneAdRequest2() {
    }

    public SceneAdRequest2(String type, JSONObject param) {
        this.type = type;
        this.param = param;
    }
}
