package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/** Told the outcome of a WeChat payment: (status, message), status 0 paid, 1 cancelled, 2 failed, 3 error. */
public interface WxPayCallback {
    void onResult(Pair<Integer, String> result);
}
