/*
 * Shows a web page inside a translucent, dialog-styled activity and tracks the load as loading,
 * content or error. onCreate reads the launch extras, builds the timeout task and the views, then
 * starts a load through postUrlData, which either posts a JSON body or issues a GET with extra
 * headers. The WebChromeClient, the WebViewClient and the timeout task share the hasError,
 * loadSuccess and timeout flags to decide which of the loading dialog, the page or the error view
 * is shown. Host callbacks let the page take over back presses and resume/pause events; most other
 * host callbacks do nothing here.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebHost;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.LogFactory;

public class CommonDialogWebViewActivity extends BaseLoadingActivity implements BaseWebHost {

    private final boolean DEBUG = AppConfig.isDebug();
    private final String TAG = getClass().getSimpleName();
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});

    private View backgroundView;
    private Runnable timeoutRunnable;
    private ImageView closeButton;
    private CommonErrorView carNoDataView;
    private BaseWebView contentWebView;
    private BaseWebInterface webAppInterface;
    /**
     * 30 * 1000 = 30000 ms, so a load that has not reached 100% progress within 30 seconds is
     * treated as failed.
     */
    private final long LOAD_TIME_OUT = 30 * 1000;
    private Handler handler = new Handler();
    /**
     * Load-state flags: hasError is set by network or page errors and by the timeout, loadSuccess
     * marks a finished load without error, and timeout marks that the timer fired before progress
     * reached 100.
     */
    private boolean hasError = false;
    private boolean loadSuccess = false;
    private boolean timeout = false;

    protected String url;
    protected boolean usePost;
    protected String data;
    protected boolean withHead;
    protected boolean takeOverBackPressed;
    protected boolean callbackWhenResumAndPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);

        setContentView(R.layout.web_activity_common_dialog_webview);

        initData();
        initTimeoutRunable();
        initView();

        hasError = false;

        showLoadingDialog();
        hideContentView();
        // Any earlier pending timeout is removed first so that only one timer runs per load.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        postUrlData();
    }

    /**
     * Overwrites the fields with the extras, defaulting usePost and withHead to true. If the
     * intent is null, the fields keep their values.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(KEY_URL);
            usePost = intent.getBooleanExtra(KEY_USE_POST, true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }

    private void initView() {
        backgroundView = findViewById(R.id.dialog_webview_layout);
        // The backdrop stays fully transparent until the page reaches 100% progress, when
        // onProgressChanged raises its alpha to 255.
        backgroundView.getBackground().setAlpha(0);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        closeButton = findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        carNoDataView = (CommonErrorView) findViewById(R.id.no_data_view);
        // Retry: acts only when the web view and its bridge still exist. It clears both error
        // flags, shows the loading state and restarts the 30-second timer before loading again.
        carNoDataView.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentWebView != null && webAppInterface != null) {
                    hasError = false;
                    timeout = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }
                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentWebView = findViewById(R.id.dialog_webview);
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        contentWebView.getBackground().setAlpha(0);
        initWebViewInterface();

        // The JavaScript bridge is attached before WebViewHelper configures the view and before
        // any page is loaded.
        WebViewHelper.setupWebView(getApplicationContext(), contentWebView, DEBUG);
        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                if (DEBUG) {
                    LogFactory.getLogger(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                }

                // Below 100% progress the only check is connectivity: a lost network is recorded
                // as an error, and the result is shown once progress reaches 100.
                if (i < 100) {
                    if (!DeviceInfoUtils.isNetworkAvailable(getApplicationContext())) {
                        hasError = true;
                    }
                    return;
                }
                closeButton.setVisibility(View.VISIBLE);
                backgroundView.getBackground().setAlpha(255);
                // If the timeout already fired, the error view it showed stays visible. The flag
                // is cleared so the next completed load is judged normally.
                if (timeout) {
                    timeout = false;
                    return;
                }
                if (!hasError) {
                    loadSuccess = true;
                    hideLoadingDialog();
                    hideNoDataView();
                    showContentView();
                } else {
                    showNoDataView();
                    hideLoadingDialog();
                    hideContentView();
                    // hasError is reset after the error view is shown, so a later successful
                    // progress cycle can show the content.
                    hasError = false;
                }
                if (handler != null && timeoutRunnable != null) {
                    // The load has finished, successfully or not, so the pending timeout is
                    // cancelled.
                    handler.removeCallbacks(timeoutRunnable);
                }
            }
        });
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int i, String s, String s1) {
                super.onReceivedError(view, i, s, s1);
                if (DEBUG) {
                    LogFactory.getLogger(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (WebViewHelper.openExternalUrl(CommonDialogWebViewActivity.this, s)) {
                    return true;
                }
                loadSuccess = false;
                hasError = false;
                webView.loadUrl(s);
                SensorsDataAutoTrackHelper.loadUrl2(webView, s);
                return true;
            }
        });
    }

    private void initWebViewInterface() {
        if (contentWebView == null) return;
        webAppInterface = new BaseWebInterface(getApplicationContext(), contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    /**
     * Both flags are reset here, so reload and retry start from a clean state.
     */
    private void postUrlData() {
        loadSuccess = false;
        hasError = false;
        if (usePost) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (withHead) {
                    // Header fields go in first, then the top-level keys from data are copied
                    // over. A key in data equal to the header key replaces the header. For
                    // example, with withHead true and data {"a":1}, the posted object holds the
                    // header entry plus "a":1.
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParamBuilder.getRequestHeader(getApplicationContext()));
                }
                if (!TextUtils.isEmpty(this.data)) {
                    JSONObject jsonObject1 = new JSONObject(this.data);
                    for (Iterator<String> keys = jsonObject1.keys(); keys.hasNext();) {
                        String key = keys.next();
                        jsonObject.put(key, jsonObject1.get(key));
                    }
                }
            } catch (JSONException e) {
                // If data is not valid JSON, the exception is only logged, and whatever was
                // already put into the object is still posted.
                e.printStackTrace();
            }
            WebViewHelper.postJsonMessage(contentWebView, url, jsonObject);
        } else {
            // The map is sent as extra HTTP request headers. The header object is sent as its JSON
            // string, and data is sent as-is.
            Map<String, String> map = new HashMap<>();
            if (withHead) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParamBuilder.getRequestHeader(getApplicationContext()).toString());
            }
            if (!TextUtils.isEmpty(data)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }
            // With neither headers nor data, a plain loadUrl is used.
            if (map.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, map);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, map);
            }
        }
    }

    private void initTimeoutRunable() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (DEBUG) {
                    LogFactory.getLogger(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                timeout = true;
                hasError = true;
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    /**
     * The visibility helpers change a view only when its state differs. The page uses INVISIBLE,
     * so it keeps its layout while hidden; the error view uses GONE.
     */
    private void showContentView() {
        if (contentWebView != null && contentWebView.getVisibility() != View.VISIBLE) {
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    private void hideContentView() {
        if (contentWebView != null && contentWebView.getVisibility() != View.INVISIBLE) {
            contentWebView.setVisibility(View.INVISIBLE);
        }
    }

    private void showNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.VISIBLE) {
            carNoDataView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.GONE) {
            carNoDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void enableOnResumeOnPause(boolean b) {
        // Read by onResume and onPause to decide whether to notify the page.
        callbackWhenResumAndPause = b;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {
        //dialog中不处理
    }

    @Override
    public void enablePullToRefresh(boolean b) {
        //dialog webview不需要下拉刷新功能
    }

    @Override
    public void pullToRefresh() {
        //dialog webview不需要下拉刷新功能
    }

    @Override
    public void onRefreshComplete() {
        //dialog webview不需要下拉刷新功能
    }

    @Override
    public void enableReloadWhenLogin(boolean b) {
        //dialog webview不支持登录
    }

    @Override
    public void enableOnBackPressed(boolean b) {
        // Read by onBackPressed to decide whether the page handles the back press.
        takeOverBackPressed = b;
    }

    @Override
    public void updateTipStatus(int type) {
        //dialog webview不支持小红点
    }

    @Override
    public void setActionButtons(String data) {
        //dialog webview不支持actionbar
    }

    @Override
    public void showLoadingPage() {
        //dialog webview有自己的loadingview
    }

    @Override
    public void hideLoadingPage() {
        //dialog webview有自己的loadingview
    }

    /**
     * Reissues the request through postUrlData. Unlike the retry button, it does not restart the
     * timeout or change which view is visible.
     */
    @Override
    public void reload() {
        postUrlData();
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean b) {
    }

    /**
     * Returns {0, 0} once the web view is destroyed. Otherwise the coordinates come from
     * getLocationInWindow, so they are relative to the window.
     */
    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] location = {0, 0};
        if (contentWebView == null) return location;
        contentWebView.getLocationInWindow(location);
        return location;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // dialog webview 不需要
        return null;
    }

    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            WebViewHelper.runJavascript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewHelper.runJavascript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        // The page receives the back press only after a load has finished without error; in every
        // other case the default back handling runs.
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            WebViewHelper.runJavascript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDetachedFromWindow() {
        // destroyWebView nulls the field, so the call in onDestroy is then a no-op.
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        contentWebView = null;
        if (carNoDataView != null) {
            carNoDataView.setRefreshListener(null);
            carNoDataView = null;
        }
        // Removing the pending timeout keeps it from touching views after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Calling this after super.finish applies the same fade pair to the exit that onCreate
        // applies on entry.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }
}
