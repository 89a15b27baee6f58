/*
 * Drives a WeChat Pay round trip. startWxPay builds a PayReq from an AppWXPayBean and sends it
 * through the WeChat open SDK, parseWxResp turns a returned BaseResp into a status/message pair,
 * and postPayEvent broadcasts a PayResultEvent on the default EventBus. The caller's WxPayCallback
 * is kept in the WxPayCallbackHolder singleton while a request is outstanding. It is cleared when
 * the send fails or the installed WeChat is too old. Status codes used here are 0 for success, 1
 * for user cancel, 2 for a common error and 3 for any other failure.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayCallbackHolder;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {

    /**
     * 启动微信支付
     */
    public static void startWxPay(Activity activity, AppWXPayBean wxPayBean, WxPayCallback resultListener) {
        // wxPayBean must be non-null; its appId is read here and copied into the request below.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, wxPayBean.appId, false);

        // minimum WeChat API level that supports payment
        if (wxapi.getWXAppSupportAPI() >= 570425345) {
            // The callback is stored before sendReq, so it is already registered by the time a
            // response could arrive. Every PayReq field below is copied unchanged from the bean.
            WxPayCallbackHolder.getInstance().setCallback(resultListener);

            PayReq payReq  = new PayReq();
            payReq.appId   = wxPayBean.appId;
            payReq.partnerId = wxPayBean.partnerId;
            payReq.prepayId = wxPayBean.prepayId;
            payReq.packageValue = wxPayBean.packageStr;
            payReq.nonceStr = wxPayBean.nonceStr;
            payReq.timeStamp = wxPayBean.timestamp;
            payReq.sign = wxPayBean.sign;

            boolean reqSucc = wxapi.sendReq(payReq);

            // When sendReq returns false, no payment was launched, so the stored callback is fired
            // at once with status 3 and then cleared.
            if (!reqSucc) {
                WxPayCallbackHolder.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{},new byte[]{})));
                WxPayCallbackHolder.getInstance().setCallback(null);
            }
        } else {
            // On this path the listener was never stored, so it is called directly; clearing the
            // holder still drops any callback left over from an earlier request.
            resultListener.onResult(Pair.create(3, StringDecoder.decode(new byte[]{},new byte[]{})));
            WxPayCallbackHolder.getInstance().setCallback(null);

            ToastUtils2.show(activity, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 解析微信支付回调
     */
    public static Pair<Integer, String> parseWxResp(BaseResp resp) {
        // status starts at 2, and ERR_COMM keeps that value because its branch changes only the
        // message.
        String message = StringDecoder.decode(new byte[]{},new byte[]{});
        int status = 2;

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int code = resp.errCode;
            if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
                message = StringDecoder.decode(new byte[]{},new byte[]{});
                status = 1; //用户取消
            } else if (code == BaseResp.ErrCode.ERR_COMM) {
                message = StringDecoder.decode(new byte[]{},new byte[]{});
            } else if (code == 0) {
                message = StringDecoder.decode(new byte[]{},new byte[]{});
                status = 0; //支付成功
            } else {
                // Any other error code yields status 3. The message is the SDK's errStr when it is
                // non-empty; a null or empty errStr gives the decoded default text instead.
                message = resp.errStr == null || "".equals(resp.errStr) ? StringDecoder.decode(new byte[]{},new byte[]{}) : resp.errStr;
                status = 3;
            }
        } else {
            // A response of any type other than pay is reported as status 3 with the initial
            // message.
            status = 3;
        }

        return Pair.create(status, message);
    }

    /**
     * 发送支付事件
     */
    public static void postPayEvent(int payResult, String message) {
        PayResultEvent result = new PayResultEvent();
        result.resultCode = payResult;
        result.message = message;

        // The event reaches whatever subscribers are registered on the default bus at posting
        // time; payResult is passed through unchanged.
        EventBus.getDefault().post(result);
    }
}
