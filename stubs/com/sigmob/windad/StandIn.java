// Stand-in for the Sigmob SDK (not served): what the stand-in ad classes share (not part of the SDK's API).
package com.sigmob.windad;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class StandIn {
    public static final String TITLE = "Sample ad";
    public static final String DESC = "Stand-in ad, served without network";
    public static final String CTA = "Open";
    public static final String IMAGE_URL = ContentResolver.SCHEME_ANDROID_RESOURCE + "://android/" + android.R.drawable.ic_menu_gallery;

    private StandIn() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The ad's creative: a real view showing the title; a click on it runs onClick. */
    public static View creative(Context context, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(TITLE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }
}
