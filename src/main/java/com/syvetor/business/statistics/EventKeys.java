package com.syvetor.business.statistics;

/**
 * Property names of the app's statistics events.
 */
public final class EventKeys {
    /** The scene of a scene-ad launch. */
    public static final String SCENE_ID = "scene_id";
    /** The value of an event, as text (e.g. the share channel). */
    public static final String eventValueS = "event_value_s";

    private EventKeys() {
    }
}
