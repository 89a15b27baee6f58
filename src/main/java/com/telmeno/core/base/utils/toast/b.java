package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/** Short-named toast helper: a(context, text) shows a short toast, a(context, text, duration) makes one. */
public class b {

    public static void a(Context context, String text) {
        a(context, text, Toast.LENGTH_SHORT).show();
    }

    public static Toast a(Context context, String text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
