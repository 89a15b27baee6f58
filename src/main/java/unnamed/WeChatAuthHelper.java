/*
 * Bridges WeChat login and logout through UMShareAPI to a PageView. loginWithWeChat calls
 * getPlatformInfo and, on completion, copies eleven entries from the returned map into the
 * numbered fields of a new AuthResult. logoutWeChat calls deleteOauth and reports completion as a
 * success with a null result. Errors and cancels map to onFailure and onCancel, and each listener
 * method skips the PageView when it is null.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信授权助手
 */
public class WeChatAuthHelper {

    /**
     * 微信登录
     */
    public static void loginWithWeChat(Activity activity, final PageView pageView) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // 开始授权时的回调
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // A null pageView drops the result. map.get yields null for any key the platform
                // did not return, so any AuthResult field may be null.
                if (pageView != null) {
                    AuthResult result = new AuthResult();
                    // 提取用户基本信息
                    result.first = map.get(com.syvetor.vipgift.d.a(new byte[]{},
                            new byte[]{}));
                    result.second = map.get(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    result.third = map.get(com.syvetor.vipgift.d.a(new byte[]{},
                            new byte[]{}));
                    result.fourth = map.get(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    result.fifth = map.get(com.syvetor.vipgift.d.a(new byte[]{},
                            new byte[]{}));
                    result.sixth = map.get(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    result.seventh = map.get(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    result.eighth = map.get(com.syvetor.vipgift.d.a(new byte[]{},
                            new byte[]{}));
                    result.ninth = map.get(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    result.tenth = map.get(com.syvetor.vipgift.d.a(new byte[]{},
                            new byte[]{}));
                    result.eleventh = map.get(com.syvetor.vipgift.d.a(new byte[]{},
                            new byte[]{}));
                    pageView.onSuccess(result);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // 授权失败
                if (pageView != null) {
                    // The failure text joins the UMeng error code i and the throwable's message,
                    // or an empty string when throwable is null, with other text around them.
                    pageView.onFailure(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // 取消授权
                if (pageView != null) {
                    pageView.onCancel();
                }
            }
        });
    }

    /**
     * 登出微信
     */
    public static void logoutWeChat(Activity activity, final PageView callback) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // 开始登出时的回调
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // 登出成功，携带null触发登出完成回调
                if (callback != null) {
                    // Receivers of onSuccess must accept a null AuthResult, because logout reports
                    // completion this way.
                    callback.onSuccess((AuthResult) null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // 登出失败
                if (callback != null) {
                    // Unlike the login error, the logout failure message carries no error code or
                    // throwable detail.
                    callback.onFailure(com.syvetor.vipgift.d.a(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // 取消登出
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }
}
