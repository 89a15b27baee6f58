// Stand-in for Umeng share's share content (com.umeng.socialize.ShareContent, not served): text and/or media.
package com.umeng.socialize;

import android.text.TextUtils;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public String mText;
    public BaseMediaObject mMedia;

    boolean isEmpty() {
        return TextUtils.isEmpty(mText) && (mMedia == null || mMedia.isEmpty());
    }
}
