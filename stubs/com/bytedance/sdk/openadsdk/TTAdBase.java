// Stands in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served: what its ad objects share. No network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

abstract class TTAdBase {
    /** How long the stand-in's "video" or splash countdown runs. */
    static final long PLAY_MS = 5000;
    /** A 1x1 image inline, so nothing is fetched. */
    static final String IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";

    final AdSlot slot;
    final String title;
    final String description;
    private final Map<String, Object> extra = new HashMap<>();

    TTAdBase(AdSlot slot) {
        this.slot = slot;
        title = "Ad " + slot.codeId;
        description = "Stand-in ad of slot " + slot.codeId;
        extra.put("request_id", UUID.randomUUID().toString());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    /** Nothing is ever downloaded: the listener hears that downloads are idle. */
    public void setDownloadListener(TTAppDownloadListener listener) {
        if (listener != null) {
            listener.onIdle();
        }
    }

    Material material() {
        return new Material(title, description);
    }

    /** What an ad holds of its creative, as JSON. */
    static final class Material {
        private final JSONObject json = new JSONObject();

        Material(String title, String description) {
            try {
                json.put("title", title).put("description", description);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        JSONObject toJson() {
            return json;
        }
    }

    static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    static void removeFromParent(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    /** Runs r once, when v is on screen. */
    static void whenShown(View v, Runnable r) {
        if (v.isAttachedToWindow()) {
            post(r, 0);
            return;
        }
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                r.run();
            }
            @Override public void onViewDetachedFromWindow(View view) { }
        });
    }

    /** The ad's view: its title; shown when attached, a click on it is an ad click, an optional close mark. */
    static View card(Context ctx, String title, Runnable onShow, Runnable onClick, Runnable onClose) {
        FrameLayout card = new FrameLayout(ctx);
        TextView text = new TextView(ctx);
        text.setText(title);
        text.setPadding(24, 24, 24, 24);
        card.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        if (onClick != null) {
            card.setOnClickListener(v -> onClick.run());
        }
        if (onClose != null) {
            TextView close = new TextView(ctx);
            close.setText("\u00d7");
            close.setPadding(24, 12, 24, 12);
            close.setOnClickListener(v -> onClose.run());
            card.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        if (onShow != null) {
            whenShown(card, onShow);
        }
        return card;
    }

    /** A full-screen ad shown in a dialog: it plays for PLAY_MS, a click on it is an ad click, the close mark closes it. */
    abstract static class Stage {
        boolean ended;

        void onStart() { }
        void onClick() { }
        void onEnd() { }
        abstract void onClose(boolean ended);

        final void show(Activity activity, String title) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(card(activity, title, null, this::onClick, dialog::dismiss));
            dialog.setOnDismissListener(d -> onClose(ended));
            dialog.show();
            onStart();
            post(() -> {
                if (dialog.isShowing() && !ended) {
                    ended = true;
                    onEnd();
                }
            }, PLAY_MS);
        }
    }
}
