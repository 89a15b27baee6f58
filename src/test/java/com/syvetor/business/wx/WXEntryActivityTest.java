package com.syvetor.business.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.business.pay.AppWXPayBean;
import com.syvetor.business.pay.PayResultEvent;
import com.syvetor.business.pay.WxPayHelper;
import com.syvetor.business.pay.wxpay.WxPayCallbackHolder;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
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
import org.robolectric.RuntimeEnvironment;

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

    /** WeChat's answer as WeChat hands it over: an intent to the app id's wxapi.WXEntryActivity. */
    private WXEntryActivity answer(int errCode) throws Exception {
        WxPayCallbackHolder.getInstance().setCallback(results::add);
        PayResp resp = new PayResp();
        resp.prepayId = "prepay-1";
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("WeChat's answer resolves to " + intent.getComponent(), target);
        return (WXEntryActivity) Robolectric.buildActivity(
                Class.forName(target.activityInfo.name).asSubclass(Activity.class), intent).create().get();
    }

    @Test
    public void paidAnswerReachesTheWaitingCallbackAndTheEventBus() throws Exception {
        WXEntryActivity activity = answer(BaseResp.ErrCode.ERR_OK);

        assertEquals(1, results.size());
        assertEquals(0, (int) results.get(0).first);
        assertEquals(1, events.size());
        assertEquals(0, events.get(0).resultCode);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answersAreSortedByWeChatsCode() throws Exception {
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
