/*
 * Wraps android.util.Log so that each call is gated by a shared LogConfig threshold. Every level
 * method checks config.isLoggable with its own priority, builds a tag through buildTag and
 * forwards the message to the matching Log call. Overloads that take a Throwable pass it through
 * to Log. Overloads that take a target object put that object's class name and the calling
 * method's name in front of the tag. isLoggable, by contrast, asks Android's own per-tag setting
 * and ignores the config.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public final class Logger {

    /**
     * Mirror Android's priority constants, so they can be passed straight to Log.println and
     * compared against LogConfig's threshold.
     */
    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;
    public static final int ASSERT = Log.ASSERT;

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created once when the class loads; every gated method reads this same instance.
     */
    private static LogConfig config = new LogConfig();

    /**
     * Uses only Android's per-tag check and does not consult LogConfig, so its answer can differ
     * from whether the methods below actually log.
     */
    public static final boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static final boolean isDebugBuild() {
        return config.isDebugBuild();
    }

    public static final boolean isReleaseBuild() {
        return config.isReleaseBuild();
    }

    /**
     * Returns Log.println's result when the message is logged, or -1 when the threshold filters it
     * out.
     */
    public static final int println(int level, String tag, String msg) {
        if (config.isLoggable(level)) {
            return Log.println(level, buildTag(tag, null), msg);
        }
        return -1;
    }

    public static final String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static final void verbose(String tag, String msg) {
        if (config.isLoggable(VERBOSE)) {
            Log.v(buildTag(tag, null), msg);
        }
    }

    public static final void verbose(String tag, String msg, Object targetObject) {
        if (config.isLoggable(VERBOSE)) {
            Log.v(buildTag(tag, targetObject), msg);
        }
    }

    public static final void verbose(String tag, String msg, Throwable tr) {
        if (config.isLoggable(VERBOSE)) {
            Log.v(buildTag(tag, null), msg, tr);
        }
    }

    public static final void debug(String tag, String msg) {
        if (config.isLoggable(DEBUG)) {
            Log.d(buildTag(tag, null), msg);
        }
    }

    public static final void debug(String tag, String msg, Throwable tr) {
        if (config.isLoggable(DEBUG)) {
            Log.d(buildTag(tag, null), msg, tr);
        }
    }

    public static final void debug(String tag, String msg, Object targetObject) {
        if (config.isLoggable(DEBUG)) {
            Log.d(buildTag(tag, targetObject), msg);
        }
    }

    public static final void info(String tag, String msg) {
        if (config.isLoggable(INFO)) {
            Log.i(buildTag(tag, null), msg);
        }
    }

    public static final void info(String tag, String msg, Object targetObject) {
        if (config.isLoggable(INFO)) {
            Log.i(buildTag(tag, targetObject), msg);
        }
    }

    public static final void info(String tag, String msg, Throwable tr) {
        if (config.isLoggable(INFO)) {
            Log.i(buildTag(tag, null), msg, tr);
        }
    }

    public static final void warn(String tag, String msg) {
        if (config.isLoggable(WARN)) {
            Log.w(buildTag(tag, null), msg);
        }
    }

    public static final void warn(String tag, String msg, Object targetObject) {
        if (config.isLoggable(WARN)) {
            Log.w(buildTag(tag, targetObject), msg);
        }
    }

    public static final void warn(String tag, String msg, Throwable tr) {
        if (config.isLoggable(WARN)) {
            Log.w(buildTag(tag, null), msg, tr);
        }
    }

    public static final void error(String tag, String msg) {
        if (config.isLoggable(ERROR)) {
            Log.e(buildTag(tag, null), msg);
        }
    }

    public static final void error(String tag, String msg, Object targetObject) {
        if (config.isLoggable(ERROR)) {
            Log.e(buildTag(tag, targetObject), msg);
        }
    }

    public static final void error(String tag, String msg, Throwable tr) {
        if (config.isLoggable(ERROR)) {
            Log.e(buildTag(tag, null), msg, tr);
        }
    }

    /**
     * The tag starts with a decoded prefix. With a target object it then adds the object's class
     * name, a decoded separator, the caller's method name and a second separator, and only then
     * the caller's tag.
     */
    private static final String buildTag(String tag, Object targetObject) {
        String fullTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (targetObject != null) {
                fullTag += targetObject.getClass().getName();
                fullTag += StringDecoder.decode(new byte[]{}, new byte[]{});
                // Frame 0 is buildTag and frame 1 is the public logging method, so frame 2 is
                // whoever called that method. Routing buildTag through one more helper would shift
                // this to the wrong frame.
                fullTag += new Exception().getStackTrace()[2].getMethodName();
                fullTag += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // If anything earlier throws, this step is skipped and the partly built prefix is
            // returned without the tag.
            fullTag += tag;
        } catch (Exception e) {
            // 有些API(getStackTrace)可能会抛出异常，使用try-catch做保护
        }

        return fullTag;
    }
}
