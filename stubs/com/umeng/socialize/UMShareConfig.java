// Stand-in for Umeng share's settings (com.umeng.socialize.UMShareConfig, not served).
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    /** Whether each profile request signs in again instead of reusing the last sign-in. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
