package unnamed;

import android.util.Log;

/**
 * App log front: messages go to logcat when the installed {@link BaseLogger} lets them through
 * (without one, in debug builds only).
 */
public class LogFactory {
    private static final String DEFAULT_TAG = "LogFactory";
    private static volatile BaseLogger logger;

    public static void setLogger(BaseLogger baseLogger) {
        logger = baseLogger;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public static void debug(String message, Object... args) {
        write(Log.DEBUG, DEFAULT_TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        write(Log.INFO, DEFAULT_TAG, format(message, args));
    }

    public static void print(String message) {
        write(Log.VERBOSE, DEFAULT_TAG, message);
    }

    public static void log(Object message) {
        write(Log.DEBUG, DEFAULT_TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    private static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (Exception e) {
            return message;
        }
    }

    private static void write(int priority, String tag, String message) {
        BaseLogger current = logger;
        boolean loggable = current != null ? current.isLoggable(priority, tag) : AppConfig.isDebug();
        if (loggable) {
            Log.println(priority, tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, String.valueOf(message));
        }
    }

    public static class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void d(String message) {
            write(Log.DEBUG, tag, message);
        }
    }
}
