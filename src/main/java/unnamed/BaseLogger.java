package unnamed;

import android.util.Log;

/**
 * The app's logger: writes to the Android log what its {@link LogConfig} and {@link #isLoggable} let through.
 */
public abstract class BaseLogger {
    private final LogConfig config;

    public BaseLogger(LogConfig config) {
        this.config = config;
    }

    public LogConfig getConfig() {
        return config;
    }

    public abstract boolean isLoggable(int priority, String tag);

    public void log(int priority, String tag, String message) {
        String logTag = (tag == null || tag.isEmpty()) ? config.getTag() : tag;
        if (!config.isEnabled() || priority < config.getLevel() || !isLoggable(priority, logTag)) {
            return;
        }
        Log.println(priority, logTag, message == null ? "null" : message);
    }
}
