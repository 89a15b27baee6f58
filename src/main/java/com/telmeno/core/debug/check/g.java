package com.telmeno.core.debug.check;

/** Short-named line of the app check: a name, b code, c value (see {@link CheckItem}). */
public class g {
    public final CharSequence a;
    public final int b;
    public final String c;

    g(CheckItem item) {
        this.a = item.name;
        this.b = item.code;
        this.c = item.value;
    }
}
