package com.telmeno.core.adcore.global;

/**
 * Kind of ad a loader delivers; reward and full-screen videos are shown full screen, the others inside a container.
 */
public enum AdSourceType {
    SPLASH(1),
    REWARD_VIDEO(2),
    FULL_VIDEO(3),
    INTERACTION(4),
    FEED(5);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
