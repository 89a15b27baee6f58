package com.syvetor.business.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivityTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 27: a page covers itself with the loading dialog (a BaseDialog) through the JS bridge, with its tip or
 * without one, replaces it on a second call and removes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverPageLoadingDialogTest {
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private BaseWebView web;

    @Before
    public void openPage() {
        web = CommonWebViewActivityTest.webOf(CommonWebViewActivityTest.open());
    }

    private CoverPageLoadingDialog shown() {
        return (CoverPageLoadingDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePageShowsItsTipAndHidesTheCover() throws Exception {
        CommonWebViewActivityTest.pageCalls(web, "showCoverPageLoading", new JSONObject().put(KEY, "Preparing").toString(), null);
        CoverPageLoadingDialog dialog = shown();
        assertTrue(dialog.isShowing());
        TextView tip = dialog.findViewById(R.id.loading_tv);
        assertEquals("Preparing", tip.getText().toString());

        CommonWebViewActivityTest.pageCalls(web, "hideCoverPageLoading", "{}", null);
        assertFalse(dialog.isShowing());
        assertTrue(dialog.isStopped());
    }

    @Test
    public void aSecondCoverReplacesTheFirstAndNoTipHidesTheText() throws Exception {
        CommonWebViewActivityTest.pageCalls(web, "showCoverPageLoading", new JSONObject().put(KEY, "One").toString(), null);
        CoverPageLoadingDialog first = shown();
        CommonWebViewActivityTest.pageCalls(web, "showCoverPageLoading", "{}", null);
        CoverPageLoadingDialog second = shown();
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertEquals(View.GONE, second.findViewById(R.id.loading_tv).getVisibility());
    }
}
