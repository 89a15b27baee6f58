/*
 * Hosts a pull-to-refresh WebView inside a RelativeLayout and drives a page's load lifecycle: a
 * loading page, an error view with retry, and a 30-second load timeout. After inflation, bindViews
 * finds the child views and initWebView wires the chrome, client, refresh, download and scroll
 * callbacks. load() then shows the loading state, arms the timeout, and loads the URL either
 * through WebViewHelper.postJsonMessage or with extra headers. The flags loadError, pageLoaded and
 * timedOut are shared by load(), the timeout runnable, onProgressChanged and onPageFinished, and
 * together they decide whether the page or the error view ends up visible. load() does nothing
 * until createWebInterface or resetWebInterface has set webInterface.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.net.webviewcache.WebCacheManager;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebHost;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.ProgressChromeClient;
import com.syvetor.business.web.ProgressChromeClient.FileChooserListener;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.LogFactory;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

/**
 * Implements BaseWebHost so the JavaScript bridge can drive this view, and FileChooserListener so
 * file-picker requests from the chrome client, which receives this instance, can be forwarded to a
 * caller-supplied listener.
 */
public class QuanWebView extends RelativeLayout implements BaseWebHost, FileChooserListener {

    /**
     * JSON object text whose top-level keys are merged into the params in load(). Only
     * loadUrlWithParams sets it, so a later loadUrl call still merges the last extras.
     */
    private String extraParamsJson;

    /**
     * 1000 * 30 = 30000 ms. Each load() removes any pending timeout and reposts it with this
     * delay, so the window restarts on every load.
     */
    protected final long loadTimeoutMillis = 1000 * 30;

    protected String url;
    protected boolean debugMode = AppConfig.isDebug();
    /**
     * Set by the offline check in onProgressChanged, by onReceivedError and by the timeout.
     * onPageFinished reads it to choose between the page and the error view, then clears it.
     */
    protected boolean loadError = false;
    /**
     * When true, showLoadingPage does nothing, while hideLoadingPage still hides both loading
     * pages.
     */
    private boolean loadingSuppressed;

    /**
     * Becomes true once onPageFinished runs without an error, and shouldOverrideUrlLoading sets it
     * back to false. While it is true, load() skips switching to the loading state, so a repeat
     * load keeps the current page on screen.
     */
    protected boolean pageLoaded = false;

    protected BaseWebView webView;
    protected BaseWebInterface webInterface;
    protected CommonPullToRefreshWebView pullToRefreshWebView;
    protected FeedAdContainerView feedAdContainer;

    protected View loadingPage;
    protected View loadingPageGame;

    protected CommonErrorView errorView;

    protected Handler handler;
    protected Runnable timeoutRunnable;
    /**
     * Set by the timeout runnable. The next 100% progress then only clears it, because the
     * runnable has already fired and there is nothing left to remove.
     */
    protected boolean timedOut = false;

    /**
     * When true, load() adds the base request params to the body and as a header.
     */
    protected boolean withUserInfo = true;
    /**
     * Chooses the loading path in load(): true posts the params through
     * WebViewHelper.postJsonMessage, false calls WebView.loadUrl with headers.
     */
    private boolean injectParams = true;
    private RefreshCallback refreshCallback;
    private LoadedListener loadedListener;
    private FileChooserListener fileChooserListener;
    private ResumePauseListener resumePauseListener;
    private ScrollListener scrollListener;
    private ReloadLoginListener reloadLoginListener;

    /**
     * Used as the logger tag for debug output in onReceivedError.
     */
    protected final String tag = getClass().getSimpleName();

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSuppressLoading(boolean loadingSuppressed) {
        this.loadingSuppressed = loadingSuppressed;
    }

    @Override
    protected void onFinishInflate() {
        // Views, the handler and the timeout are set up only here. A QuanWebView never inflated
        // with its children keeps webView null, and load() then returns early.
        super.onFinishInflate();
        bindViews();
        initHelpers();
    }

    private void initHelpers() {
        initHandler();
        initTimeoutTask();
    }

    private void initHandler() {
        // Bound to the main looper so the timeout runnable runs on the UI thread, where it changes
        // view visibility.
        handler = new Handler(Looper.getMainLooper());
    }

    // 绑定Views
    protected void bindViews() {
        errorView = findViewById(R.id.no_data_view);
        feedAdContainer = findViewById(R.id.ad_container_view);

        // Retry reruns load() with the current url, withUserInfo, injectParams and extras.
        errorView.setRetryListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 加载页
        loadingPage = findViewById(R.id.page_loading);
        loadingPageGame = findViewById(R.id.page_loading_game);

        // 下拉刷新SDK
        pullToRefreshWebView = findViewById(R.id.share_order_webView);
        // Pull-to-refresh starts disabled. Pages can turn it on later through enablePullToRefresh.
        enablePullToRefresh(false);
        initWebView();
    }

    protected void initWebView() {
        // webView is already set when onRenderProcessGone has built a replacement. In that case
        // the new view is kept and only reconfigured.
        if (webView == null) {
            webView = pullToRefreshWebView.getRefreshableView();
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView, debugMode);
        webView.setWebChromeClient(new ProgressChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100% the chrome client notifies the loaded listener, stops the refresh
                // indicator and cancels the pending timeout, unless the timeout already ran.
                if (newProgress >= 100) {
                    if (loadedListener != null) {
                        loadedListener.onLoaded();
                    }

                    onRefreshComplete();

                    if (timedOut) {
                        timedOut = false;
                    } else if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else {
                    // While progress is below 100 and the device is offline, the load is marked
                    // failed so that onPageFinished shows the error view.
                    if (!DeviceInfoUtils.isNetworkConnected(getContext())) {
                        loadError = true;
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that WebViewHelper opens externally are consumed. Every other link is
                // loaded in this view with both flags reset, so its onPageFinished decides afresh;
                // no params or headers are attached on this path.
                if (WebViewHelper.openExternalUrl(getContext(), url)) {
                    return true;
                }
                pageLoaded = false;
                loadError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both overloads ask WebCacheManager for a response. A null response from
                // shouldInterceptRequest lets the WebView fetch the resource itself.
                return WebCacheManager.getInstance().getResponse(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebCacheManager.getInstance().getResponse(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (debugMode) {
                    LogFactory.getLogger(tag).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the request instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // On failure, the error view replaces the loading page, the WebView and the
                // refresh layout, and loadError is cleared so the next load starts clean. On
                // success, the loading page is left for other calls to hide.
                if (!loadError) {
                    pageLoaded = true;
                    hideErrorView();
                    showWebView();
                    showPullRefresh();
                } else {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hidePullRefresh();
                    loadError = false;
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Reports the render-process loss with its didCrash flag to Sensors Analytics. Any
                // exception while building or sending the event is only printed.
                try {
                    //神策埋点统计WebView渲染进程被系统回收
                    JSONObject properties = new JSONObject();
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // RenderProcessGoneDetail and this callback exist only from API 26, so older
                // versions fall back to the default handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (AppConfig.isDebug()) {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                        ToastUtils2.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    }
                    // When the system reclaimed the renderer rather than it crashing, a new
                    // BaseWebView replaces the old one in the refresh layout and gets the existing
                    // webInterface. It is then rewired by initWebView and reloaded, and returning
                    // true tells WebView the app handled the loss. For a real crash it returns
                    // false, which lets the platform end the app process.
                    if (!detail.didCrash()) {
                        // 重建WebView
                        if (webView != null) {
                            webView = null;
                        }
                        webView = new BaseWebView(getContext());
                        pullToRefreshWebView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        initWebView();
                        load();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return super.onRenderProcessGone(view, detail);
                }
            }
        });

        pullToRefreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the current page directly rather than through load(), so no timeout is
                // armed and no params are resent. The refresh callback fires only when a WebView
                // exists.
                if (webView != null) {
                    // 添加触发下拉刷新的回调，动作接入
                    webView.reload();
                    if (refreshCallback != null) {
                        refreshCallback.onRefresh();
                    }
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // The filename is the Content-Disposition text from a fixed offset after the
                // matched marker. It stays null when the header is empty or the marker is absent,
                // and downloadFile receives that null.
                String filename = null;
                if (!TextUtils.isEmpty(contentDisposition)) {
                    int index = contentDisposition.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (index >= 0) {
                        filename = contentDisposition.substring(index + 9);
                    }
                }

                try {
                    webInterface.downloadFile(filename, url);
                } catch (Exception e) {
                }
            }
        });

        // Only the new vertical offset t is passed on to the scroll listener.
        webView.setScrollListener(new BaseWebView.OnScrollListener() {
            @Override
            public void onScrollChanged2(int l, int t, int oldl, int oldt) {
                if (scrollListener != null) {
                    scrollListener.onScroll(t);
                }
            }
        });
    }

    /**
     * 设置WebView下拉刷新回调监听
     */
    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    // 获取WebView
    public WebView getWebView() {
        return webView;
    }

    // 获取当前URL
    public String getUrl() {
        return url;
    }

    public void setLoadedListener(LoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    /**
     * @see #createWebInterface(BaseWebHost)
     */
    public void resetWebInterface() {
        // Recreates the bridge with this view as host.
        createWebInterface((BaseWebHost) null);
    }

    /**
     * <p>
     * 创建webInterface
     * </p>
     *
     * @param host 具体实现的WebHost类
     */
    public void createWebInterface(BaseWebHost host) {
        // Does nothing before webView exists. It must run before load(), because load() returns
        // early while webInterface is null.
        if (webView == null)
            return;
        if (host == null) {
            webInterface = new BaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new BaseWebInterface(getContext(), webView, host);
        }
        webView.setJavascriptInterface(webInterface);
    }

    protected JSONObject getPendingParams() {
        return null;
    }

    // 初始化加载超时任务
    protected void initTimeoutTask() {
        // On expiry the runnable marks the load as timed out and failed, stops the refresh
        // indicator, and swaps the page and loading view for the error view. Because loadError
        // stays set, a later onPageFinished for the same load also shows the error view and then
        // clears the flag.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                loadError = true;
                if (pullToRefreshWebView != null) {
                    pullToRefreshWebView.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * Loads with injectParams on, so load() hands the merged params to
     * WebViewHelper.postJsonMessage together with the url.
     */
    public void loadUrlWithParams(String url, String extraParams, boolean withUserInfo) {
        this.url = url;
        injectParams = true;
        this.withUserInfo = withUserInfo;
        this.extraParamsJson = extraParams;
        load();
    }

    /**
     * 加载url
     *
     * @param url          加载地址
     * @param withUserInfo 是否附带用户参数信息
     */
    public void loadUrl(String url, boolean withUserInfo) {
        // Loads without injection. load() then builds the params only to choose between a plain
        // load and a load with the user-info header. Extras from extraParamsJson never reach the
        // headers on this path.
        this.injectParams = false;
        this.url = url;
        this.withUserInfo = withUserInfo;
        load();
    }

    protected void load() {
        if (webView == null || webInterface == null) {
            return;
        }

        // Only a page not yet shown switches to the loading view. A repeat load of a displayed
        // page keeps it visible while it loads.
        if (!pageLoaded) {
            loadError = false;
            showLoadingPage();
            hideErrorView();
            hideWebView();
        }
        onRefreshComplete();
        // Removing before posting leaves at most one pending timeout, restarted at 30000 ms.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, loadTimeoutMillis);
        }

        // 拼接参数
        try {
            JSONObject params = new JSONObject();
            Map<String, String> extraHeaders = new HashMap<>();
            // 默认拼接相关参数
            if (withUserInfo) {
                // Base params are built twice: from the application context for the params body,
                // and from the view's context for the header string.
                JSONObject baseParams = RequestParamBuilder.buildBaseParams(getContext().getApplicationContext());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), baseParams);
                extraHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParamBuilder.buildBaseParams(getContext()).toString());
            }
            // Extra keys are copied one by one and overwrite any key already in params with the
            // same name. For example, extras {"a":1} add key a beside the base-params entry.
            if (extraParamsJson != null && !TextUtils.isEmpty(extraParamsJson)) {
                JSONObject josnObject = new JSONObject(extraParamsJson);
                Iterator it = josnObject.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    Object value = josnObject.get(key);
                    params.put(key, value);
                }
            }
            if (injectParams) {
                WebViewHelper.postJsonMessage(webView, url, params);
            } else {
                String paramsString = params.toString();
                // An empty params string, or one equal to the decoded constant, gives a plain
                // load. Any other value loads with extraHeaders, which hold at most the user-info
                // header.
                if (TextUtils.isEmpty(paramsString) || paramsString.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    webView.loadUrl(url, extraHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, extraHeaders);
                }
            }
        } catch (Exception e) {
        }
    }

    public boolean canGoBack() {
        // The view is false when webView is null, for example after destroy().
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    protected void showWebView() {
        ViewUtils.show(webView);
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    protected void showPullRefresh() {
        ViewUtils.show(pullToRefreshWebView);
    }

    protected void hidePullRefresh() {
        ViewUtils.hide(pullToRefreshWebView);
    }

    @Override
    public void showLoadingPage() {
        // Only the normal loading page is ever shown here. loadingPageGame is only hidden, in
        // hideLoadingPage.
        if (!loadingSuppressed) {
            ViewUtils.show(loadingPage);
        }
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPageGame);
        ViewUtils.hide(loadingPage);
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setEnableRefresh(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        // Forwarded to the listener set by setReloadLoginListener, and ignored when none is set.
        if (reloadLoginListener != null) {
            reloadLoginListener.setReloadWhenLogin(enable);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        // Forwarded to the listener set by setResumePauseListener, and ignored when none is set.
        if (resumePauseListener != null) {
            resumePauseListener.setResumePauseEnabled(enable);
        }
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            // Triggers the refresh layout's own refresh, which ends in the onRefresh listener
            // reloading the WebView.
            pullToRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void updateCoveredActionBar(JSONObject params) {
    }

    @Override
    public void close() {
    }

    @Override
    public void onRefreshComplete() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.onRefreshComplete();
        }
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    @Override
    public void setActionButtons(String rightButtons) {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void reload() {
        // Unlike reloadPage, this goes through load(). It rearms the timeout, resends params or
        // headers, and returns early without a webInterface.
        load();
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    @Override
    public void updateTipStatus(int i) {

    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} when the refresh layout is gone, for example after destroy().
        int[] loxy = new int[]{0, 0};
        if (pullToRefreshWebView == null) {
            return loxy;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    public void destroy() {
        // Stops the refresh indicator before the layout reference is dropped.
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.onRefreshComplete();
            pullToRefreshWebView.clearAnimation();
            pullToRefreshWebView = null;
        }
        if (webView != null) {
            // The WebView is released before its bridge. Afterwards load() returns early because
            // webView is null.
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRetryListener(null);
            errorView = null;
        }
        setLoadedListener(null);
        setFileChooserListener(null);
        // With handler and timeoutRunnable null, load() and onProgressChanged skip all timeout
        // handling.
        handler = null;
        timeoutRunnable = null;
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String openFileChooserParams) {
        // File-chooser requests are dropped when no listener is set. destroy() clears the
        // listener.
        if (fileChooserListener != null) {
            fileChooserListener.openFileChooserCallBack(valueCallback, openFileChooserParams);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserListener != null) {
            fileChooserListener.showFileChooserCallBack(filePathCallback);
        }
    }

    /**
     * Receives the file-chooser requests that this view forwards.
     */
    public void setFileChooserListener(FileChooserListener listener) {
        this.fileChooserListener = listener;
    }

    public void setResumePauseListener(ResumePauseListener listener) {
        this.resumePauseListener = listener;
    }

    public void setReloadLoginListener(ReloadLoginListener listener) {
        this.reloadLoginListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public interface LoadedListener {
        void onLoaded();
    }

    public interface ResumePauseListener {
        void setResumePauseEnabled(boolean enable);
    }

    public interface ReloadLoginListener {
        void setReloadWhenLogin(boolean enable);
    }

    public interface RefreshCallback {
        void onRefresh();
    }

    public interface ScrollListener {
        /**
         * Receives the vertical scroll offset from the WebView's onScrollChanged2.
         */
        void onScroll(int scrollY);
    }
}
