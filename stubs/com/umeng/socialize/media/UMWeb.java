// Stand-in for Umeng share's web-page media (com.umeng.socialize.media.UMWeb, not served).
package com.umeng.socialize.media;

import android.text.TextUtils;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(url);
    }
}
