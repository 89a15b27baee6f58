package com.syvetor.business.router.account;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import unnamed.AccountInfo;
import unnamed.AuthCallback;
import unnamed.ConfigCallback;
import unnamed.PageView;

/** The account service the app finds through ARouter: the signed-in account, its tokens, and the sign-in flows. */
public interface IAccountService extends IProvider {

    /** Signs the device in with the server and keeps the account it answers. */
    void login(ConfigCallback callback);

    /** Signs in through WeChat. */
    void login(Context context, PageView pageView);

    /** Signs in through Alipay. */
    void login(Context context, AlipayAuthCallback callback);

    void fetchAccountInfo(ConfigCallback callback);

    void requestAuth(Activity activity, AuthCallback callback);

    void requestAlipayAuth(Context context, AlipayAuthCallback callback);

    AccountInfo getAccountInfo();

    AccountInfo getCachedAccountInfo();

    String getAccountId();

    String getAccountName();

    String getUserId();

    String getChannel();

    void setActivityChannel(String channel);

    String getKey();

    String getToken();
}
