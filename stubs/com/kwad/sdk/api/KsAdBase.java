// Stands in for the Kuaishou ad SDK (com.kwad), not served: what its ad objects share. No network.
package com.kwad.sdk.api;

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

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

abstract class KsAdBase {
    /** How long the stand-in's "video" or splash countdown runs. */
    static final long PLAY_MS = 5000;
    /** A 1x1 image inline, so nothing is fetched. */
    static final String IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";

    final String title;
    final String description;
    private final Map<String, Object> extra = new HashMap<>();

    KsAdBase(KsScene scene) {
        title = "Ad " + scene.posId;
        description = "Stand-in ad of position " + scene.posId;
        extra.put("request_id", UUID.randomUUID().toString());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    AdInfo info() {
        AdInfo info = new AdInfo();
        info.adBaseInfo.productName = title;
        info.adBaseInfo.adDescription = description;
        return info;
    }

    AdTemplate template() {
        AdTemplate template = new AdTemplate();
        template.adInfoList.add(info());
        return template;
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
