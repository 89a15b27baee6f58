package com.telmeno.core.debug.check;

/** One line of the app check: a name, a result code ({@link Integer#MIN_VALUE} for plain values) and the value found. */
public class CheckItem {
    public final CharSequence name;
    public final int code;
    public final String value;

    public CheckItem(CharSequence name, int code, String value) {
        this.name = name;
        this.code = code;
        this.value = value;
    }
}
