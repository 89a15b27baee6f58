package com.syvetor.business.cocos.feed_display_support;

/**
 * Receives the ad events of a game/web page ad as a JSON string.
 */
public interface AdCallback {
    void call(String json);
}
