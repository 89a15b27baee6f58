package com.syvetor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures from their address into image views.
 */
public final class ImageLoadUtils {
    private ImageLoadUtils() {
    }

    /** Loads url into view; nothing happens for a finished activity (Glide refuses those). */
    public static void loadImage(Context context, ImageView view, String url) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Glide.with(context).load(url).into(view);
    }
}
