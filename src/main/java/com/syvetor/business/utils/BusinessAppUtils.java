package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConfigKeys;

/**
 * App-level helpers of the business layer: the application and whether the apps used to bind an account are installed.
 */
public class BusinessAppUtils {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static Application getApplication() {
        return Utils.getApp();
    }

    /**
     * Whether WeChat, needed to bind a WeChat account, is installed.
     */
    public static boolean hasPermission(Context context) {
        return WXAPIFactory.createWXAPI(context, AppConfigKeys.wxAppId).isWXAppInstalled();
    }

    /**
     * Whether Alipay, needed to bind an Alipay account, is installed.
     */
    public static boolean hasOtherPermission() {
        try {
            getApplication().getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
