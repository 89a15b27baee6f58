/*
 * Static helpers that check, show or hide the soft keyboard through the context's
 * InputMethodManager; hideKeyboardIfActive runs the check before hiding.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardUtils {

    public static boolean isKeyboardActive(Context context) {
        InputMethodManager manager = context.getSystemService(InputMethodManager.class);
        // isActive() with no view reports whether any view is active for input, and a missing
        // service counts as inactive.
        return manager != null && manager.isActive();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = context.getSystemService(InputMethodManager.class);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = context.getSystemService(InputMethodManager.class);
        imm.showSoftInput(view, 0);
    }

    public static void hideKeyboardIfActive(Context context, View view) {
        if (isKeyboardActive(context)) {
            hideKeyboard(context, view);
        }
    }
}
