// Stand-in for Umeng share's image media (com.umeng.socialize.media.UMImage, not served):
// a bitmap or the address of an image.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

public class UMImage extends BaseMediaObject {
    private final Bitmap bitmap;
    private final String imageUrl;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.imageUrl = null;
    }

    public UMImage(Context context, String imageUrl) {
        this.bitmap = null;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean isEmpty() {
        return bitmap == null && TextUtils.isEmpty(imageUrl);
    }
}
