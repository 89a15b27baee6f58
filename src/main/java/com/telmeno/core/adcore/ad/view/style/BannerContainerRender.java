package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Native ad card shown in a banner container; release() takes it out again.
 */
public class BannerContainerRender extends NativeAdRender {
    public BannerContainerRender(Context context, ViewGroup container) {
        super(context, container);
    }

    public void release() {
        if (container != null) {
            container.removeView(rootView);
        }
        adItem = null;
    }
}
