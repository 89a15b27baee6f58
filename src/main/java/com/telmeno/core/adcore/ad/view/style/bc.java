package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Native ad card shown as a banner in a splash container; p() takes it out again.
 */
public class bc extends g {
    public bc(Context context, ViewGroup container) {
        super(context, container);
    }

    /** Removes the banner from its container. */
    public void p() {
        if (container != null) {
            container.removeView(rootView);
        }
        adItem = null;
    }
}
