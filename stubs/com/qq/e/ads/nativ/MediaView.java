// Stand-in for the GDT / Tencent Ads SDK (not served): the view a native ad plays its video in.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
