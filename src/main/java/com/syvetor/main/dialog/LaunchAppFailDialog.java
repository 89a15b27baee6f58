package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.main.R;

/**
 * Shown when the device could not be activated at launch: try again (the caller restarts the app) or leave.
 */
public class LaunchAppFailDialog {
    private final Context context;
    private final Runnable onRetry;
    private AlertDialog dialog;

    public LaunchAppFailDialog(Context context, Runnable onRetry) {
        this.context = context;
        this.onRetry = onRetry;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(R.string.launch_fail_message)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (onRetry != null) {
                        onRetry.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
