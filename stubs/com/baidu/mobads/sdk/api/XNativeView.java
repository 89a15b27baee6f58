// Stand-in for the Baidu Mobads SDK (not served): the view that plays a native ad's video; here it shows the ad's image.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class XNativeView extends FrameLayout {
    private NativeResponse item;
    private boolean showProgress;
    private int progressBarColor;
    private int progressBackgroundColor;
    private int progressHeightDp;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setProgressBarColor(int color) {
        progressBarColor = color;
    }

    public void setProgressBackgroundColor(int color) {
        progressBackgroundColor = color;
    }

    public void setProgressHeightInDp(int heightDp) {
        progressHeightDp = heightDp;
    }

    public void render() {
        removeAllViews();
        if (item == null) {
            return;
        }
        ImageView image = new ImageView(getContext());
        image.setImageURI(Uri.parse(item.getImageUrl()));
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (showProgress) {
            int height = Math.round(progressHeightDp * getResources().getDisplayMetrics().density);
            View track = new View(getContext());
            track.setBackgroundColor(progressBackgroundColor);
            addView(track, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
            View played = new View(getContext());
            played.setBackgroundColor(progressBarColor);
            addView(played, new LayoutParams(0, height, Gravity.BOTTOM | Gravity.START));
        }
    }
}
