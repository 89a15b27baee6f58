package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Told the steps of a WeChat sign-in: WeChat's answer, the authorisation result, the signed-in user.
 */
public interface IWxCallback {
    void onResp(BaseResp resp);

    void onWxLoginAuthorizeResult(WxLoginResult result);

    void loginCallback(WxUserLoginResult result);
}
