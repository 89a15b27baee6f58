package com.telmeno.core.base.utils;

/**
 * Text of an object for requests: never null.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String toSafeString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
