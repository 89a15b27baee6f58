// Stand-in for the Baidu Mobads SDK (not served): the banner ad view (the code only holds and adds it).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }
}
