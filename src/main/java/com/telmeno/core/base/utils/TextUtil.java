package com.telmeno.core.base.utils;

/**
 * Text for request fields: never null.
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
