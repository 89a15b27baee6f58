// Stand-in for the Baidu Mobads SDK (not served): what the stand-in ad classes of this package share.
package com.baidu.mobads.sdk.api;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class StandIn {
    static final String TITLE = "Sample ad";
    static final String DESC = "Stand-in ad, served without network";
    static final String IMAGE_URL = ContentResolver.SCHEME_ANDROID_RESOURCE + "://android/" + android.R.drawable.ic_menu_gallery;
    /** No bidding here: every price the stand-in reports is 0. */
    static final String ECPM_LEVEL = "0";

    private StandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The ad's creative: a real view showing the title; a click on it runs onClick. */
    static View creative(Context context, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(TITLE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** Runs r once on the main looper when view is (or gets) attached to a window: the ad's exposure. */
    static void whenAttached(View view, Runnable r) {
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
}
