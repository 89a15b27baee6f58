package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.syvetor.vipgift.StringDecoder;

/**
 * Asks for the debug password before the debug panel opens.
 */
public class PasswordDialog {
    // The debug password is one of the app's hidden strings.
    private static final String PASSWORD = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final Activity activity;
    private final Runnable onPassed;

    public PasswordDialog(Activity activity, Runnable onPassed) {
        this.activity = activity;
        this.onPassed = onPassed;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (check(input.getText().toString()) && onPassed != null) {
                        onPassed.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    static boolean check(String entered) {
        return PASSWORD.equals(entered);
    }
}
