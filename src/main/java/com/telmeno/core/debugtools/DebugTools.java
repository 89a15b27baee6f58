package com.telmeno.core.debugtools;

import android.content.Context;

import com.telmeno.core.debugtools.model.DebugModel;

/** Entry point of the debug panels: each {@link #addModel} starts a new panel holding that model. */
public class DebugTools {

    private static volatile DebugTools instance;

    private final Context context;

    private DebugTools(Context context) {
        this.context = context;
    }

    public static DebugTools create(Context context) {
        return new DebugTools(context);
    }

    public static DebugTools getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugTools.class) {
                if (instance == null) {
                    instance = new DebugTools(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public DebugPanel addModel(DebugModel model) {
        return new DebugPanel(context).addModel(model);
    }
}
