package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The tip shown while a full-screen video plays (e.g. "watch to the end for the reward"): shown when the video
 * starts, taken away when it completes or the ad closes.
 */
public final class VideoTipsController {
    private static volatile VideoTipsController instance;

    private final Context context;
    private Toast toast;

    private VideoTipsController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static VideoTipsController getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoTipsController.class) {
                if (instance == null) {
                    instance = new VideoTipsController(context);
                }
            }
        }
        return instance;
    }

    public void showVideoTips(String tips) {
        dismissVideoTips();
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
        toast.show();
    }

    public void onVideoComplete() {
        dismissVideoTips();
    }

    public void dismissVideoTips() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
