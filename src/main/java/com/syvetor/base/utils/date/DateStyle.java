package com.syvetor.base.utils.date;

/**
 * Date patterns the app formats dates with.
 */
public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    /** Time of day without separators, for file names. */
    HH_MM_SS_MERGE("HHmmss");

    private final String pattern;

    DateStyle(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }
}
