package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Job 4: the dialog web page opens the url it is handed (its extras read under the keys its ARouter syringe reads),
 * posts the request header to it, shows the page once loaded, and shows the error page on time-out until retried;
 * its autowired fields are injected from its intent as it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CommonDialogWebViewActivityTest.ShadowPostingWebView.class)
public class CommonDialogWebViewActivityTest {
    private static final String PAGE = "https://pages.test/dialog.html";

    /** Keeps what a WebView is asked to post (Robolectric's WebView drops it). */
    @Implements(WebView.class)
    public static class ShadowPostingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postedData;
        int posts;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            postedData = data;
            posts++;
        }
    }

    private ActivityController<CommonDialogWebViewActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class);
        intent.putExtra(CommonDialogWebViewActivity.KEY_URL, PAGE);
        return Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup();
    }

    private static ShadowPostingWebView shadowWeb(CommonDialogWebViewActivity activity) {
        return (ShadowPostingWebView) org.robolectric.shadow.api.Shadow.extract(activity.findViewById(R.id.dialog_webview));
    }

    @Test
    public void opensTheUrlItIsHandedAndShowsThePageWhenLoaded() throws Exception {
        ActivityController<CommonDialogWebViewActivity> controller = open();
        CommonDialogWebViewActivity activity = controller.get();
        BaseWebView web = activity.findViewById(R.id.dialog_webview);
        ShadowPostingWebView shadow = shadowWeb(activity);

        assertEquals(PAGE, shadow.postedUrl);
        JSONObject body = new JSONObject(new String(shadow.postedData, StandardCharsets.UTF_8));
        assertTrue(body.length() > 0);
        assertTrue(shadow.getJavascriptInterface("_dsbridge") != null);
        assertEquals(View.INVISIBLE, web.getVisibility());

        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog_webview_close_bt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_view).getVisibility());

        activity.findViewById(R.id.dialog_webview_close_bt).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timeOutShowsTheErrorPageAndRetryPostsAgain() {
        CommonDialogWebViewActivity activity = open().get();
        ShadowPostingWebView shadow = shadowWeb(activity);
        View error = activity.findViewById(R.id.no_data_view);

        ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, error.getVisibility());

        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(2, shadow.posts);
    }

    @Test
    public void aRetryAfterTheTimeOutShowsThePageWhenItLoads() {
        CommonDialogWebViewActivity activity = open().get();
        BaseWebView web = activity.findViewById(R.id.dialog_webview);
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        activity.findViewById(R.id.no_data_view).performClick();

        shadowWeb(activity).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_view).getVisibility());
    }

    @Test
    public void backIsHandedToThePageOnlyWhenItTakesItOver() {
        CommonDialogWebViewActivity activity = open().get();
        BaseWebView web = activity.findViewById(R.id.dialog_webview);
        ShadowPostingWebView shadow = shadowWeb(activity);
        shadow.getWebChromeClient().onProgressChanged(web, 100);

        activity.enableOnBackPressed(true);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.enableOnBackPressed(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void autowiredFieldsHoldWhatTheIntentCarried() {
        // the syringe's keys are hidden strings: one extra fills every boolean field
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        CommonDialogWebViewActivity activity = Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup().get();
        assertTrue(activity.takeOverBackPressed);
        assertTrue(activity.callbackWhenResumAndPause);
    }
}
