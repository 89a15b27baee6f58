// Stand-in for Umeng share's share request (com.umeng.socialize.ShareAction, not served):
// the platform and the content one share sends; UMShareAPI.doShare carries it out.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    final Activity activity;
    SHARE_MEDIA platform;
    ShareContent content = new ShareContent();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.content = content;
        return this;
    }

    public ShareAction withText(String text) {
        content.mText = text;
        return this;
    }
}
