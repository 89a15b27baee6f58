package com.syvetor.main.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.syvetor.main.R;

import unnamed.NoNetworkListener;

/**
 * Tells the user the network is off and offers the network settings; the listener hears when it closes.
 */
public final class NoNetworkDialog {
    private NoNetworkDialog() {
    }

    public static AlertDialog showNoNetworkDialog(Context context, NoNetworkListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.no_network_message)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Intent settings = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(settings);
                    } catch (RuntimeException ignored) {
                        // no settings screen on this device
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDialogClosed();
            }
        });
        dialog.show();
        return dialog;
    }
}
