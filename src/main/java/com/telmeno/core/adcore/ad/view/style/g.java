package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Native ad card whose item the loader may still adjust before binding (see AdLoader.wrapperRender(g)).
 */
public class g extends NativeAdRender {
    public g(Context context, ViewGroup container) {
        super(context, container);
    }
}
