package com.telmeno.core.debug;

import android.content.Context;

/** Debug page showing the splash ad of a position id. */
public class SplashTestActivity extends AdTestActivity {

    public static void start(Context context, String position) {
        context.startActivity(intent(context, SplashTestActivity.class, position));
    }
}
