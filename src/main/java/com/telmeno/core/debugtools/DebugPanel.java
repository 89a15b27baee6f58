package com.telmeno.core.debugtools;

import android.content.Context;
import android.content.Intent;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The models of one debug panel; {@link #show()} opens the panel page listing them. */
public class DebugPanel {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final ConcurrentHashMap<Integer, DebugPanel> SHOWN = new ConcurrentHashMap<>();

    private final Context context;
    private final int id = NEXT_ID.incrementAndGet();
    private final List<DebugModel> models = new ArrayList<>();

    DebugPanel(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public DebugPanel addModel(DebugModel model) {
        if (model != null) {
            models.add(model);
        }
        return this;
    }

    public List<DebugModel> getModels() {
        return Collections.unmodifiableList(models);
    }

    public void show() {
        SHOWN.put(id, this);
        Intent intent = new Intent(context, DebugPanelActivity.class)
                .putExtra(DebugPanelActivity.EXTRA_PANEL, id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static DebugPanel find(int id) {
        return SHOWN.get(id);
    }
}
