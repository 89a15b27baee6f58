// Stand-in for Umeng share's platform list (com.umeng.socialize.bean.SHARE_MEDIA, not served):
// each platform with the package of the app that serves it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** Package of the app that serves this platform. */
    public String getAppPackage() {
        return appPackage;
    }
}
