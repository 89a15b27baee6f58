/*
 * A debug screen that loads a page into a pull-to-refresh web view and drives a BaseWebInterface
 * directly. It loads two ad views into the feed ad container and shows them ten seconds later. The
 * activity serves as its own BaseWebHost. Most host callbacks are empty; the exceptions are the
 * ones the interface relies on here: the ad container, the activity itself, and the web view's
 * position on screen. initView loads both ads at once, then schedules showAdView for the same two
 * parameter objects on DelayedExecutor.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebHost;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DelayedExecutor;

/**
 * Implements BaseWebHost so that a BaseWebInterface can be built against this screen without a
 * full web container.
 */
public class DebugAdShowActivity extends BaseTitleBarActivity implements BaseWebHost {

    private FeedAdContainerView mFlAdContainer;
    private CommonPullToRefreshWebView pullToRefreshWebView;

    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected void initView() {
        mFlAdContainer = (FeedAdContainerView) findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = (CommonPullToRefreshWebView) findViewById(R.id.webView);
        // The interface gets the BaseWebView inside the pull-to-refresh wrapper, not the wrapper
        // itself.
        BaseWebView mWebView = pullToRefreshWebView.getRefreshableView();

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        mWebView.loadUrl(url);
        // Reports the same URL to the Sensors analytics helper after the load starts.
        SensorsDataAutoTrackHelper.loadUrl2(mWebView, url);

        // This activity is passed as host, so the getFeedAdContainer and
        // getWebViewLocationOnScreen below are what the interface reads.
        BaseWebInterface customWebInterface =
                new BaseWebInterface(this, mWebView, this);

        //加载广告，10秒后展示
        JSONObject firstJsonParam = new JSONObject();
        // A single try covers both objects: a JSONException on any put skips loading the remaining
        // ads and scheduling their display.
        try {
            firstJsonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 358);
            firstJsonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            firstJsonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            firstJsonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            firstJsonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            customWebInterface.loadAdView(firstJsonParam);

            // The second ad uses the same five keys in the same order as the first. Only some
            // values differ: 359 against 358, and 150 and 300 in the last two slots against 0 and
            // 150.
            JSONObject secondJsonParam = new JSONObject();
            secondJsonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 359);
            secondJsonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            secondJsonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            secondJsonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            secondJsonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);
            customWebInterface.loadAdView(secondJsonParam);
            // The delay is 10 * 1000 = 10,000 ms. The lambda reuses the same two JSONObjects that
            // were passed to loadAdView.
            DelayedExecutor.runDelayed(()-> {
                // If the first showAdView throws, the second is skipped; the error is only
                // printed, not passed on to the executor.
                try {
                    customWebInterface.showAdView(firstJsonParam);
                    customWebInterface.showAdView(secondJsonParam);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }, 10 * 1000);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    /**
     * Host callbacks from here down that have empty bodies or return null leave any calls from the
     * page with no effect on this screen.
     */
    @Override
    public void close() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void enablePullToRefresh(boolean enabled) {

    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {

    }

    @Override
    public void setActionButtons(String actionButtons) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {

    }

    @Override
    public void pullToRefresh() {

    }

    /**
     * Returns the view found in initView, or null if initView has not run.
     */
    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void updateTipStatus(int type) {

    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enabled) {

    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    /**
     * Falls back to {0, 0} until initView has assigned the wrapper; after that the wrapper reports
     * the real position.
     */
    @Override
    public int[] getWebViewLocationOnScreen() {
        int keTimeView[] = new int[]{0, 0};
        if (pullToRefreshWebView == null) {
            return keTimeView;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }
}
