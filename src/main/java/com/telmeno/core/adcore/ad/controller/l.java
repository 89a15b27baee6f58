package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

/**
 * The video tip of a full-screen video: a(tips) shows it, a() takes it away when the video completes or the ad
 * closes (see {@link VideoTipsController}).
 */
public final class l {
    private final VideoTipsController controller;

    private l(Context context) {
        controller = VideoTipsController.getInstance(context);
    }

    public static l a(Context context) {
        return new l(context);
    }

    public void a(String tips) {
        controller.showVideoTips(tips);
    }

    public void a() {
        controller.onVideoComplete();
    }
}
