package com.syvetor.business.pay.wxpay;

import android.util.Log;
import android.util.Pair;

/** Keeps the callback of the WeChat payment in progress until WeChat answers. */
public class WxPayCallbackHolder {

    private static final WxPayCallbackHolder INSTANCE = new WxPayCallbackHolder();

    /** Stands in when no payment is waiting, so an answer without a waiting caller is only logged. */
    private static final WxPayCallback NONE = result -> Log.w("WxPay", "pay result with no waiting callback: " + result.first);

    private volatile WxPayCallback callback;

    public static WxPayCallbackHolder getInstance() {
        return INSTANCE;
    }

    public void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }

    public WxPayCallback getCallback() {
        WxPayCallback current = callback;
        return current != null ? current : NONE;
    }
}
