package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewActivityTest;
import com.telmeno.core.adcore.core.AdTestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 10: a page asks for the ad dialog (showAdDialog through the JS bridge); the dialog lays itself over the page,
 * shows what the bean carries, loads its banner through AdWorker from the local ad server and tells the page the
 * first button pressed; closing waits for the countdown, and a dialog that may not close keeps the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDialogViewTest {
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private AdTestHost host;

    @Before
    public void startAdServer() throws Exception {
        host = new AdTestHost();
    }

    @After
    public void stopAdServer() {
        host.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    private static String lastCallback(View web) {
        String js = shadowOf((android.webkit.WebView) web).getLastEvaluatedJavascript();
        return js == null || !js.startsWith("try{cb(") ? null : js.substring("try{cb(".length(), js.indexOf(");"));
    }

    @Test
    public void aPageShowsTheDialogWithItsBannerAdAndHearsTheButtons() throws Exception {
        CommonWebViewActivity activity = CommonWebViewActivityTest.open();
        BaseWebView web = CommonWebViewActivityTest.webOf(activity);
        AdDialogBean bean = new AdDialogBean();
        bean.setTitle("Lucky draw");
        bean.setSubTitle("Come back tomorrow");
        bean.setAddGold(50);
        bean.setCurrentGold(1200);
        bean.setCurrentGoldToMoney("0.12");
        bean.setBtnTopText("Double it");
        bean.setBtnBottomText("No thanks");
        bean.setAdPosition("ad~GDT~6");
        bean.setCanClose(1);
        CommonWebViewActivityTest.pageCalls(web, "showAdDialog", JSON.toJSONString(bean), "cb");

        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup banner = activity.findViewById(R.id.fl_banner_container);
        AdTestHost.waitFor(() -> banner != null && banner.getChildCount() > 0);
        View dialog = content.findViewWithTag(AdDialogView.class.getName());
        assertNotNull(dialog);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals("Lucky draw", text(dialog, R.id.tv_title));
        assertEquals("Come back tomorrow", text(dialog, R.id.tv_subtitle));
        assertEquals("50", text(dialog, R.id.tv_add_bean));
        assertEquals("12000.12", text(dialog, R.id.tv_bean_and_cash));
        assertEquals(View.VISIBLE, shown(dialog, R.id.view_close));
        assertEquals(View.GONE, shown(dialog, R.id.tv_countdown));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, banner.getLayoutParams().height);

        dialog.findViewById(R.id.tv_btn).performClick();
        assertEquals(new JSONObject().put(KEY, "Double it").toString(),
                new JSONArray("[" + lastCallback(web) + "]").getString(0));
        dialog.findViewById(R.id.view_close).performClick();
        assertEquals(View.GONE, dialog.getVisibility());
        // the page's callback answers once: the close mark hides the dialog without a second answer
        assertEquals(new JSONObject().put(KEY, "Double it").toString(),
                new JSONArray("[" + lastCallback(web) + "]").getString(0));
    }

    @Test
    public void closingWaitsForTheCountdownAndAnUnclosableDialogKeepsTheBackKey() {
        Activity activity = host.activity;
        AdDialogView view = new AdDialogView(activity);
        view.attachToActivity(activity);
        ShadowLooper.idleMainLooper();
        List<String> pressed = new ArrayList<>();
        AdDialogBean bean = new AdDialogBean();
        bean.setCanClose(1);
        bean.setDelayCloseSecond(3);
        view.bind(bean, pressed::add);

        // nothing but the countdown: empty texts, no gold, no banner position
        for (int id : new int[]{R.id.tv_title, R.id.tv_subtitle, R.id.ll_add_bean, R.id.ll_bean_and_cash, R.id.tv_btn,
                R.id.tv_subbtn, R.id.fl_banner_container, R.id.view_close}) {
            assertEquals(View.GONE, shown(view, id));
        }
        assertEquals("3", text(view, R.id.tv_countdown));
        assertTrue(view.handleBackPress());
        assertEquals(View.VISIBLE, view.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2", text(view, R.id.tv_countdown));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, shown(view, R.id.tv_countdown));
        assertEquals(View.VISIBLE, shown(view, R.id.view_close));
        assertTrue(view.handleBackPress());
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(view.handleBackPress());

        bean.setCanClose(0);
        view.bind(bean, pressed::add);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, shown(view, R.id.view_close));
        assertEquals(View.GONE, shown(view, R.id.tv_countdown));
        assertTrue(view.handleBackPress());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(pressed.isEmpty());
    }
}
