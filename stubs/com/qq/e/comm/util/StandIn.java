// Stand-in for the GDT / Tencent Ads SDK (not served): what the stand-in ad classes share (not part of the SDK's API).
package com.qq.e.comm.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class StandIn {
    public static final String TITLE = "Sample ad";
    public static final String DESC = "Stand-in ad, served without network";
    public static final String IMAGE_URL = ContentResolver.SCHEME_ANDROID_RESOURCE + "://android/" + android.R.drawable.ic_menu_gallery;
    /** No price: what the SDK answers for an ad that carries none (the loader keeps its configured price). */
    public static final int ECPM = -1;
    public static final String ECPM_LEVEL = null;
    public static final long SPLASH_COUNTDOWN_MS = 5000;

    private StandIn() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Extra information of one loaded ad: the id of its request, made on the device. */
    public static Map<String, Object> extraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", UUID.randomUUID().toString());
        return info;
    }

    /** The ad's creative: a real view showing the title (click: onClick) and, when onClose is given, a close mark. */
    public static View creative(Context context, Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText(TITLE);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(Color.LTGRAY);
        title.setOnClickListener(v -> onClick.run());
        frame.addView(title, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("\u00d7");
            close.setOnClickListener(v -> onClose.run());
            frame.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return frame;
    }

    /** Runs r once on the main looper when view is (or gets) attached to a window: the ad's exposure. */
    public static void whenAttached(View view, Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Removes view from its parent, if it has one. */
    public static void detach(View view) {
        if (view != null && view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
    }
}
