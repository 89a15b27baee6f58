package com.syvetor.business.router.account;

import android.app.Activity;
import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import unnamed.AccountInfo;
import unnamed.AccountManager;
import unnamed.AuthCallback;
import unnamed.ConfigCallback;
import unnamed.LoginManager;
import unnamed.PageView;

/**
 * The account service: the account the server signed the device in with (kept by {@link AccountManager}) and the
 * WeChat / Alipay sign-in flows ({@link LoginManager}). The server names the account by its token, which therefore
 * serves as its id; its e-mail is the name it is shown under.
 * Registered with the router under {@link IAccountService} (com.alibaba.android.arouter.routes.ARouter$$Providers$$account).
 */
public class AccountServiceImpl implements IAccountService {
    public static final String PATH = "/account/service";

    private volatile String activityChannel;

    @Override
    public void init(Context context) {
        // the account is read from storage when first asked for
    }

    @Override
    public void login(ConfigCallback callback) {
        AccountManager.getInstance().fetchConfig(callback);
    }

    @Override
    public void login(Context context, PageView pageView) {
        AccountManager.getInstance().login(context, pageView);
    }

    @Override
    public void login(Context context, AlipayAuthCallback callback) {
        AccountManager.getInstance().loginWithAlipay(context, callback);
    }

    @Override
    public void fetchAccountInfo(ConfigCallback callback) {
        AccountManager.getInstance().fetchConfig(callback);
    }

    @Override
    public void requestAuth(Activity activity, AuthCallback callback) {
        LoginManager.getInstance().login(activity, callback);
    }

    @Override
    public void requestAlipayAuth(Context context, AlipayAuthCallback callback) {
        LoginManager.getInstance().loginWithAlipay(context, callback);
    }

    @Override
    public AccountInfo getAccountInfo() {
        return getCachedAccountInfo();
    }

    /** The account kept on the device; null when there is none or what is kept cannot be read as an account. */
    @Override
    public AccountInfo getCachedAccountInfo() {
        try {
            return AccountManager.getInstance().getConfig();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getAccountId() {
        return getToken();
    }

    @Override
    public String getAccountName() {
        AccountInfo info = getCachedAccountInfo();
        return info == null ? null : info.email;
    }

    @Override
    public String getUserId() {
        return getToken();
    }

    @Override
    public String getChannel() {
        return activityChannel;
    }

    /** The channel the device was activated through: kept (and reported when it changed) by the account manager. */
    @Override
    public void setActivityChannel(String channel) {
        AccountManager.getInstance().updateChannel(channel);
        if (channel != null) {
            activityChannel = channel;
        }
    }

    @Override
    public String getKey() {
        AccountInfo info = getCachedAccountInfo();
        return info == null ? null : info.cipherKey;
    }

    @Override
    public String getToken() {
        AccountInfo info = getCachedAccountInfo();
        return info == null ? null : info.token;
    }
}
