package com.syvetor.business.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.syvetor.business.R;

/**
 * Watches the soft keyboard of an activity and reports its height in px (0 when hidden).
 */
public class SoftInputUtils {

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    public static void addSoftInputListener(Activity activity, final OnSoftInputChangedListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        final Window window = activity.getWindow();
        removeSoftInputListener(window);
        final int[] last = new int[]{getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            int height = getKeyboardHeight(window);
            if (height != last[0]) {
                last[0] = height;
                listener.onSoftInputChanged(height);
            }
        };
        View content = window.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        content.setTag(R.id.tag_soft_input_listener, layoutListener);
    }

    public static void removeSoftInputListener(Window window) {
        if (window == null) {
            return;
        }
        View content = window.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        Object tag = content.getTag(R.id.tag_soft_input_listener);
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
            content.setTag(R.id.tag_soft_input_listener, null);
        }
    }

    /**
     * Height of the window covered by the keyboard: decor view height less its visible frame.
     */
    public static int getKeyboardHeight(Window window) {
        if (window == null) {
            return 0;
        }
        View decorView = window.getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int covered = decorView.getBottom() - visible.bottom;
        return Math.max(covered, 0);
    }
}
