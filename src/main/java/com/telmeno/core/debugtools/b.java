package com.telmeno.core.debugtools;

import android.content.Context;

import com.telmeno.core.debugtools.model.DebugModel;

/** Short-named builder of a debug panel: {@code b.a(context).a(model)...c()} shows it. */
public class b {

    private final DebugPanel panel;

    private b(Context context) {
        this.panel = new DebugPanel(context);
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(DebugModel model) {
        panel.addModel(model);
        return this;
    }

    public void c() {
        panel.show();
    }
}
