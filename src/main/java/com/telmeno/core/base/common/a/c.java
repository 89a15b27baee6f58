package com.telmeno.core.base.common.a;

import android.os.Environment;

/** Short-named folder constants of the core: e is the public folder downloads go to. */
public class c {
    public static final String e = Environment.DIRECTORY_DOWNLOADS;
}
