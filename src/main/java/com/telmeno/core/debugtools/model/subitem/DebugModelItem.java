package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/**
 * One row of a debug panel page: a title, the value it shows, and what a tap on it does.
 */
public abstract class DebugModelItem {

    /** Tells the page showing the item that its value changed. */
    public interface UpdateListener {
        void update();
    }

    private UpdateListener updateListener = () -> { };

    public abstract String getTitle();

    /** Text shown under the title (the current value of the setting). */
    public abstract String getValue();

    /** A tap on the row; {@code context} is the page showing it. */
    public abstract void onClick(Context context);

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener == null ? () -> { } : listener;
    }

    static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
