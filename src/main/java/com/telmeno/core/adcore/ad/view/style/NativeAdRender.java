package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The default native ad card.
 */
public class NativeAdRender extends AdStyle {
    public NativeAdRender(Context context, ViewGroup container) {
        super(context, container);
    }
}
