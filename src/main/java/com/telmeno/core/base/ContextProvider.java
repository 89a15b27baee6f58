package com.telmeno.core.base;

import android.content.Context;

import com.telmeno.core.adcore.core.j;

/** The application context of the core. */
public class ContextProvider {

    public static Context getContext() {
        return j.j();
    }
}
