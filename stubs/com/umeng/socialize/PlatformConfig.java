// Stand-in for Umeng share's platform keys (com.umeng.socialize.PlatformConfig, not served):
// keeps the app id / key each platform was given, read back by UMShareAPI.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<SHARE_MEDIA, String[]> keys = new EnumMap<>(SHARE_MEDIA.class);
    private static volatile String wxFileProvider;

    public static synchronized void setWeixin(String appId, String appSecret) {
        String[] k = {appId, appSecret, null};
        keys.put(SHARE_MEDIA.WEIXIN, k);
        keys.put(SHARE_MEDIA.WEIXIN_CIRCLE, k);
    }

    /** Authority of the FileProvider that hands shared files to WeChat. */
    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        String[] k = {appId, appKey, null};
        keys.put(SHARE_MEDIA.QQ, k);
        keys.put(SHARE_MEDIA.QZONE, k);
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        keys.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret, redirectUrl});
    }

    /** The app id given for the platform, "" when none. */
    static synchronized String appId(SHARE_MEDIA platform) {
        String[] k = keys.get(platform);
        return k == null || k[0] == null ? "" : k[0];
    }
}
