package com.syvetor.business.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.business.pay.AppWXPayBean;
import com.syvetor.business.pay.PayResultEvent;
import com.syvetor.business.pay.WxPayHelper;
import com.syvetor.business.pay.wxpay.WxPayCallbackHolder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 13: a WeChat payment handed to the WeChat SDK, and WeChat's answer coming back through WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final List<Pair<Integer, String>> results = new ArrayList<>();
    private final List<PayResultEvent> events = new ArrayList<>();

    @Before
    public void subscribe() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
        WxPayCallbackHolder.getInstance().setCallback(null);
    }

    @Subscribe
    public void onPayResult(PayResultEvent event) {
        events.add(event);
    }

    private static AppWXPayBean order() {
        AppWXPayBean bean = new AppWXPayBean();
        bean.appId = "wx-app";
        bean.partnerId = "partner";
        bean.prepayId = "prepay-1";
        bean.packageStr = "Sign=WXPay";
        bean.nonceStr = "nonce";
        bean.timestamp = "1700000000";
        bean.sign = "signature";
        return bean;
    }

    @Test
    public void payWithoutTheWeChatAppIsAnErrorNeverAPayment() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WxPayHelper.startWxPay(activity, order(), results::add);

        assertEquals(1, results.size());
        assertEquals(3, (int) results.get(0).first);
        assertTrue(events.isEmpty());
    }

    private WXEntryActivity answer(int errCode) {
        WxPayCallbackHolder.getInstance().setCallback(results::add);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.prepayId = "prepay-1";
        resp.errCode = errCode;
        activity.onResp(resp);
        return activity;
    }

    @Test
    public void paidAnswerReachesTheWaitingCallbackAndTheEventBus() {
        WXEntryActivity activity = answer(BaseResp.ErrCode.ERR_OK);

        assertEquals(1, results.size());
        assertEquals(0, (int) results.get(0).first);
        assertEquals(1, events.size());
        assertEquals(0, events.get(0).resultCode);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answersAreSortedByWeChatsCode() {
        answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        answer(BaseResp.ErrCode.ERR_COMM);
        answer(BaseResp.ErrCode.ERR_SENT_FAILED);

        assertEquals(3, results.size());
        assertEquals(1, (int) results.get(0).first);
        assertEquals(2, (int) results.get(1).first);
        assertEquals(3, (int) results.get(2).first);
        assertEquals(3, events.size());
    }

    @Test
    public void anAnswerWithNoPaymentWaitingIsStillPosted() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        activity.onResp(resp);

        assertTrue(results.isEmpty());
        assertEquals(1, events.size());
    }
}
