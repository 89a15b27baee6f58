package com.syvetor.business.router.account.other;

/** Told when a third-party sign-in starts, when it succeeds and when it fails. */
public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onLoginSuccess();

    void onLoginFail();
}
