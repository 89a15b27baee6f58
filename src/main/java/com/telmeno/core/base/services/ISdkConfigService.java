package com.telmeno.core.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * Counters and user data the SDK config keeps (provided through ARouter by type).
 */
public interface ISdkConfigService extends IProvider {

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);

    WxUserLoginResult getWxUserInfo();
}
