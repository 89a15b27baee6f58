package com.syvetor.vipgift.application;

import android.app.Application;

/**
 * One step of the app's start, run from the Application with the Application at hand.
 */
public abstract class BaseInitializer {
    protected final Application application;

    public BaseInitializer(Application application) {
        this.application = application;
    }

    public abstract void init();
}
