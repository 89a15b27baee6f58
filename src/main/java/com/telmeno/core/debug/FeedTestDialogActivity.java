package com.telmeno.core.debug;

import android.content.Context;

/** Debug page (dialog-styled in the manifest) showing the feed ad of a position id. */
public class FeedTestDialogActivity extends AdTestActivity {

    public static void start(Context context, String position) {
        context.startActivity(intent(context, FeedTestDialogActivity.class, position));
    }
}
