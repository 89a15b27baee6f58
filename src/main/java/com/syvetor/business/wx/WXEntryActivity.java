package com.syvetor.business.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.business.pay.WxPayHelper;
import com.syvetor.business.pay.wxpay.WxPayCallbackHolder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConfigKeys;

/**
 * Where WeChat delivers its answers (the app's {@code wxapi.WXEntryActivity} extends this). A payment answer is parsed,
 * handed to the waiting pay callback and posted as a {@code PayResultEvent}; any other answer (sign-in) goes to the
 * listener that sent the request.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** Waits for WeChat's answer to a request this app sent (sign-in). */
    public interface RespListener {
        void onResp(BaseResp resp);
    }

    private static volatile RespListener respListener;

    private IWXAPI api;

    public static void setRespListener(RespListener listener) {
        respListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfigKeys.wechatAppId, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Pair<Integer, String> result = WxPayHelper.parseWxResp(resp);
            WxPayCallbackHolder.getInstance().getCallback().onResult(result);
            WxPayCallbackHolder.getInstance().setCallback(null);
            WxPayHelper.postPayEvent(result.first, result.second);
        } else {
            RespListener listener = respListener;
            respListener = null;
            if (listener != null) {
                listener.onResp(resp);
            }
        }
        finish();
    }
}
