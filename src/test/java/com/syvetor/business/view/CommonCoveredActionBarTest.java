package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewActivityTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.StatusBarUtil;

/**
 * Job 27: the web page's covered action bar takes its style from the page's JSON (its keys are hidden strings, so
 * every value sits under ""), fades in as the page scrolls and goes back on its back icon.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonCoveredActionBarTest {
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private CommonWebViewActivity activity;
    private BaseWebView web;
    private CommonCoveredActionBar bar;

    @Before
    public void openPage() {
        activity = CommonWebViewActivityTest.open();
        web = CommonWebViewActivityTest.webOf(activity);
        bar = activity.findViewById(R.id.covered_action_bar);
    }

    private void style(int value) throws Exception {
        CommonWebViewActivityTest.pageCalls(web, "updateCoveredTitleBar", new JSONObject().put(KEY, value).toString(), "cb");
    }

    @Test
    public void styleOneShowsTheBarOverAHiddenStatusBarAndStyleTwoHidesIt() throws Exception {
        assertEquals(0f, bar.getAlpha(), 0f);
        style(1);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(StatusBarUtil.isLightStatusBar(activity));

        style(2);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void scrollingFadesTheBarInAndTurnsTheStatusBarDark() throws Exception {
        style(1);
        web.scrollTo(0, 150);
        assertEquals(0.75f, bar.getAlpha(), 0.001f);
        assertFalse(StatusBarUtil.isLightStatusBar(activity));

        web.scrollTo(0, 60);
        assertEquals(0.3f, bar.getAlpha(), 0.001f);
        assertTrue(StatusBarUtil.isLightStatusBar(activity));
    }

    @Test
    public void theBackIconLeavesThePage() {
        bar.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
