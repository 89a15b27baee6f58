package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the core. */
public class ToastHelper {

    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
