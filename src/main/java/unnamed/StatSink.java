package unnamed;

import org.json.JSONObject;

/**
 * Takes statistics events: records them, flushes what is cached, or delays the next upload.
 */
public interface StatSink {

    void record(String eventName, JSONObject content);

    void flush();

    /** Schedules the next upload (a sink that uploads nothing itself ignores it). */
    default void delay(int delayType) {
    }
}
