package com.syvetor.business.utils;

import android.app.Activity;
import android.webkit.CookieManager;

import unnamed.AccountManager;

/** Prepares a restart after a debug setting changed: the old session (account, web cookies) must not survive it. */
public class RestartHelper {

    public static void beforeRestart(Activity activity) {
        AccountManager.reset();
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } catch (RuntimeException e) {
            // no WebView on this device: nothing to clear
        }
    }
}
