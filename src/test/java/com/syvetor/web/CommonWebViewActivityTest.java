package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.QuanWebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Job 4: the full web page opens the url it is handed, shows a page that loaded on a connected device, takes its
 * action bar buttons from the page's JSON (a button runs its script in the page), reloads the page when pulled to
 * refresh, and keeps back presses and reloads after a login as the page asked.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {
    static final String PAGE = "https://pages.test/index.html";

    public static CommonWebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
        intent.putExtra(CommonDialogWebViewActivity.KEY_URL, PAGE);
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
    }

    public static BaseWebView webOf(CommonWebViewActivity activity) {
        QuanWebView page = activity.findViewById(R.id.quan_web_view);
        return (BaseWebView) page.getWebView();
    }

    /** What a page does: window._dsbridge.call(method, args[, callback]). */
    public static String pageCalls(BaseWebView web, String method, String args, String callback) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        String ret = (String) call.invoke(bridge, method, args, callback);
        shadowOf(Looper.getMainLooper()).idle();
        return ret;
    }

    @Test
    public void opensTheUrlAndSetsTheActionButtonsThePageAsksFor() throws Exception {
        CommonWebViewActivity activity = open();
        BaseWebView web = webOf(activity);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(PAGE, shadow.getLastLoadedUrl());

        pageCalls(web, "setActionButtons",
                "{\"moreType\":false,\"buttons\":[{\"type\":1,\"src\":\"Rules\",\"javascript\":\"showRules()\"}]}", null);
        LinearLayout menu = activity.findViewById(R.id.ll_menu_container);
        assertEquals(1, menu.getChildCount());
        View button = menu.getChildAt(0);
        assertEquals("Rules", ((TextView) button.findViewById(R.id.text)).getText().toString());

        button.performClick();
        assertTrue(shadow.getLastEvaluatedJavascript().endsWith("showRules()"));
    }

    @Test
    public void theMoreWindowListsTheButtonsOfTheLatestMoreTypeList() throws Exception {
        CommonWebViewActivity activity = open();
        BaseWebView web = webOf(activity);
        pageCalls(web, "setActionButtons", "{\"moreType\":true,\"buttons\":[{\"text\":\"Old\",\"javascript\":\"old()\"}]}", null);
        pageCalls(web, "setActionButtons", "{\"moreType\":true,\"buttons\":[{\"text\":\"A\",\"javascript\":\"a()\"},"
                + "{\"text\":\"B\",\"javascript\":\"b()\"}]}", null);
        ((LinearLayout) activity.findViewById(R.id.ll_menu_container)).getChildAt(0).performClick();

        LinearLayout items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.action_bar_button_list);
        assertEquals(2, items.getChildCount());
        assertEquals("B", ((TextView) items.getChildAt(1).findViewById(R.id.text)).getText().toString());
        items.getChildAt(1).performClick();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().endsWith("b()"));
    }

    @Test
    public void pullToRefreshReloadsOnlyWhenThePageEnablesIt() throws Exception {
        CommonWebViewActivity activity = open();
        BaseWebView web = webOf(activity);

        pageCalls(web, "pullToRefresh", "{}", null);
        assertEquals(0, shadowOf(web).getReloadInvocations());

        pageCalls(web, "enablePullToRefresh", "{\"\":true}", null);
        pageCalls(web, "pullToRefresh", "{}", null);
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void aPageThatLoadedWithProgressBelowFullIsShown() {
        CommonWebViewActivity activity = open();
        BaseWebView web = webOf(activity);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_view).getVisibility());
    }

    @Test
    public void backAndReloadAfterLoginGoAsThePageAsked() throws Exception {
        CommonWebViewActivity activity = open();
        BaseWebView web = webOf(activity);
        pageCalls(web, "enableOnBackpressed", "{\"\":true}", null);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        Map<String, String> load = shadowOf(web).getLastAdditionalHttpHeaders();
        EventBus.getDefault().post(new AccountEvent());
        assertSame(load, shadowOf(web).getLastAdditionalHttpHeaders());
        pageCalls(web, "enableReloadWhenLogin", "{\"\":true}", null);
        EventBus.getDefault().post(new AccountEvent());
        assertNotSame(load, shadowOf(web).getLastAdditionalHttpHeaders());
    }

    @Test
    public void aPageWhoseRendererTheSystemReclaimedIsRebuilt() {
        CommonWebViewActivity activity = open();
        BaseWebView web = webOf(activity);
        RenderProcessGoneDetail reclaimed = new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return false;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        };
        assertTrue(shadowOf(web).getWebViewClient().onRenderProcessGone(web, reclaimed));
        assertNotSame(web, webOf(activity));
        assertEquals(PAGE, shadowOf(webOf(activity)).getLastLoadedUrl());
    }
}
