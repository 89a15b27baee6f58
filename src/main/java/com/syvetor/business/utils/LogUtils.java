package com.syvetor.business.utils;

import android.util.Log;

import unnamed.DebugUtils;

/**
 * The app's log. Debug-level lines (log, logd, debug, a, c, logWithTag, logDebug) are written in debug builds only;
 * info, warnings and errors always.
 */
public class LogUtils {
    private static final String DEFAULT_TAG = "vipgift";

    private static void print(int priority, String tag, Object msg) {
        if (priority < Log.INFO && !debugEnabled()) {
            return;
        }
        Log.println(priority, tag != null && !tag.isEmpty() ? tag : DEFAULT_TAG, String.valueOf(msg));
    }

    private static boolean debugEnabled() {
        try {
            return DebugUtils.isDebug();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static void log(Object msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void log(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void logd(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void logDebug(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void logWithTag(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void a(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void c(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, Object msg) {
        print(Log.INFO, tag, msg);
    }

    public static void logInfo(String tag, Object msg) {
        print(Log.INFO, tag, msg);
    }

    public static void logi(String tag, Object msg) {
        print(Log.INFO, tag, msg);
    }

    public static void warn(String tag, Object msg) {
        print(Log.WARN, tag, msg);
    }

    public static void e(String tag, Object msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void error(String tag, Object msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void error(String tag, Throwable throwable, Object... args) {
        String msg = Log.getStackTraceString(throwable);
        print(Log.ERROR, tag, args != null && args.length > 0 ? msg + " " + java.util.Arrays.toString(args) : msg);
    }
}
