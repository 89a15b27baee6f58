package com.syvetor.main.debug;

import android.app.Activity;

/** Opens the full debug panel from the device panel. */
public class DebugPanelLauncher {

    private final Activity activity;

    public DebugPanelLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch() {
        FullDebugPanel.showDebugPanel(activity);
    }
}
