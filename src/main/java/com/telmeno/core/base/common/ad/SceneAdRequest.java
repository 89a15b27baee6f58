package com.telmeno.core.base.common.ad;

/**
 * A request for the ad of one ad position; a request made only from its position has no scene.
 */
public class SceneAdRequest {
    private final String adPosition;
    private String scene;
    private String subScene;

    public SceneAdRequest(String adPosition) {
        this.adPosition = adPosition;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public String getPositionId() {
        return adPosition;
    }

    public String getScene() {
        return scene;
    }

    public String getSubScene() {
        return subScene;
    }
}
