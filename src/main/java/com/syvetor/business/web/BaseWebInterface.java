/*
 * Exposes native Android features to JavaScript running in a DSBridge DWebView. Each bridge method
 * reads fields from the page's JSON argument under decoded key names. It then returns a value
 * directly, or replies later through a CompletionHandler, sometimes with progress data first. Most
 * UI work is deferred through DelayedExecutor to the WebContainer, which, like the web view, is
 * held weakly and fetched again on each use. Ads run through two lazily created helpers,
 * FeedAdController from loadAdSdk and FeedAdManager from loadAdView, and AdCallback adds ad source
 * details to their results. destory() sets a flag that deferred work checks, drops the web view
 * and context, and releases the share manager and ad workers.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.AesCipher;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.HashHelper;
import com.syvetor.base.utils.NotificationUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.AdListener;
import com.syvetor.business.cocos.feed_display_support.FeedAdController;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.MmkvStore;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.statistics.VersionCache;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SettingsFileStore;
import com.syvetor.business.utils.SoftInputUtils;
import com.syvetor.business.utils.TopActivityHolder;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.gdtcore.apk.GdtApkType;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountInfo;
import unnamed.AppConfigKeys;
import unnamed.CachedExecutor;
import unnamed.ChannelUtil;
import unnamed.CocosMainPageReadyEvent;
import unnamed.ConfigCallback;
import unnamed.DelayedExecutor;
import unnamed.DownloadHelper;
import unnamed.FeatureFlags;
import unnamed.LaunchStatusEvent;
import unnamed.PageView;
import unnamed.ServiceRouter;
import unnamed.StatusBarUtil;
import unnamed.StoragePaths;
import unnamed.AuthResult;
import unnamed.UsageTimer;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Many overrides only forward to the static helpers on ICocosBridgeHandle, so behaviour shared
 * with the Cocos bridge lives there. The methods written out here manage state per page, such as
 * dialogs, ad helpers and listeners.
 */
public class BaseWebInterface implements ICocosBridgeHandle {
    /**
     * Holds the dialog returned by sShowLoading, so a later showLoading gets the same instance
     * back and hideLoading has something to dismiss.
     */
    private LoadingV2Dialog loadingV2Dialog;
    /**
     * Created on the first loadAdSdk call and then reused. showAd does nothing while this is null,
     * so loadAdSdk must run first, and trackMGet and trackMPrepare offer events to it second.
     */
    private FeedAdController mVideoAdSupport;
    /**
     * Created on the first loadAdView call and tied to the feed container that call found. Later
     * calls reuse it even if the container has changed, and showAdView and hideAdView do nothing
     * while it is null.
     */
    private FeedAdManager mFeedAdDisplaySupport;
    /**
     * The cover loading dialog currently shown, replaced on each showCoverPageLoading so
     * hideCoverPageLoading can dismiss the latest one.
     */
    private CoverPageLoadingDialog coverPageLoadingDialog;
    /**
     * The CompletionHandler from the latest onInputHeight call. Keyboard heights are streamed into
     * it until offInputHeight completes it and clears it.
     */
    private CompletionHandler inputHeightHandler;
    /**
     * The tip overlay from the latest showAd call. destoryAdTipView dismisses it and sets it to
     * null before a new one is made.
     */
    AdTipView mAdTipView;
    /**
     * destory calls O() on each non-null worker in this map and then sets the map to null, so any
     * later access must expect null.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    /**
     * Set to null by destory together with the worker maps.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    /**
     * Cleared by destory the same way as mAdWorkers, with O() called on each non-null worker.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * One ad dialog view shared by preloadAdDialog, showAdDialog and closeAdDialog, so a preloaded
     * banner and the shown dialog are the same object.
     */
    private AdDialogView mAdDialogView;
    /**
     * Set once by destory. Deferred tasks and ad callbacks check it so that work queued before
     * teardown does nothing afterwards.
     */
    protected boolean isDestory = false;
    /**
     * While true, loadAdView returns at once without loading.
     */
    private boolean mAdLoading = false;

    /**
     * The single registered network listener. Registering again unregisters the old one first, so
     * at most one is active from this object.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;

    /**
     * A strong reference that destory sets to null. Deferred tasks therefore check it again when
     * they run, not only when they are queued.
     */
    protected Context mContext;
    /**
     * Weak, so get() can return null once the view is collected. destory also nulls the reference
     * itself, which getWebView handles.
     */
    protected WeakReference<DWebView> webViewReference;
    /**
     * Weak like the web view reference; getContainer turns a missing reference or a collected
     * target into null.
     */
    protected WeakReference<WebContainer> containerReference;

    public BaseWebInterface(Context context, DWebView webView, WebContainer container) {
        this.mContext = context;
        this.webViewReference = new WeakReference<>(webView);
        this.containerReference = new WeakReference<>(container);
    }

    /**
     * Returns null when the container is gone. Most callers null-check the result, and the
     * deferred tasks call this inside the task so they see the state at run time.
     */
    protected WebContainer getContainer() {
        return containerReference != null ? containerReference.get() : null;
    }

    /**
     * Returns, as text, the request parameters that RequestParamBuilder builds for the current
     * context. The page can then send the same common parameters as native requests.
     */
    @Override
    @JavascriptInterface
    public String getPheadString(JSONObject jsonObject) {
        return RequestParamBuilder.buildParams(mContext, true).toString();
    }

    /**
     * Builds a deep link from a decoded prefix followed by the full JSON text of the argument, and
     * lets ARouter resolve and open it.
     */
    @JavascriptInterface
    public void showSharePage(JSONObject jsonObject) {
        // The whole argument object is appended as JSON text, so every field the page sends goes
        // into the link unchanged.
        String deeplink = StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString();
        ARouter.getInstance().build(Uri.parse(deeplink)).navigation();
    }

    /**
     * Shares web content through ShareManager. The share type is an int, the payload is a nested
     * JSON object, and the source is the current web view title.
     */
    @JavascriptInterface
    public void share(JSONObject jsonObject, final CompletionHandler handler) {
        // optInt returns 0 when the key is missing or not numeric, so a request without a type
        // reaches ShareManager with type 0.
        int shareType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject shareJson = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ShareManager.getInstance().withContext(mContext).withShareJson(shareJson.toString()).withShareType(shareType).withSource(getContainer().getWebviewTitle()).shareWebContent(new UMShareListener() {
            // onStart does nothing. The handler is completed only from the three end states, each
            // of which also shows a toast.
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * Same flow as share, but calls ShareManager.shareText. The nested object is passed as a
     * string, and the same toast-and-complete pattern is used for result, error and cancel.
     */
    @JavascriptInterface
    public void shareText(JSONObject jsonObject, final CompletionHandler handler) {
        int shareType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject shareJson = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ShareManager.getInstance().withContext(mContext).withShareJson(shareJson.toString()).withShareType(shareType).withSource(getContainer().getWebviewTitle()).shareText(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * Shares an image sent as base64, with an optional second base64 image passed next to it. The
     * page gets the same three end-state replies as share, or an error reply built from the
     * exception message.
     */
    @JavascriptInterface
    public void sharePic(JSONObject jsonObject, final CompletionHandler handler) {
        try {
            int shareType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String imageB64 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Bitmap bitmap;
            // With an empty or missing image field nothing is shared and the handler is never
            // completed.
            if (!TextUtils.isEmpty(imageB64)) {
                // Base64.decode throws IllegalArgumentException on malformed input. That lands in
                // the catch below, so the page gets the error reply.
                byte[] bytes = Base64.decode(imageB64, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // The second image is optional. When its field is empty, qrBitmap stays null and
                // shareImage is called with only the main bitmap.
                String qrImage2 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                byte[] qrBytes = !TextUtils.isEmpty(qrImage2) ? Base64.decode(qrImage2, Base64.DEFAULT) : null;
                Bitmap qrBitmap = qrBytes != null ? BitmapFactory.decodeByteArray(qrBytes, 0, qrBytes.length) : null;

                ShareManager.getInstance().withContext(mContext).withShareType(shareType).withSource(getContainer().getWebviewTitle()).shareImage(bitmap, qrBitmap, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error reply is the exception message wrapped between two decoded strings, so the
            // page can show or log why the share did not start.
            handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The container is read inside the deferred task, not at call time. A page that has closed
     * before the task runs is then skipped.
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject jsonObject) throws JSONException {
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);

    }

    /**
     * Mirrors showLoadingPage: the hide request is deferred and only reaches the container if it
     * still exists.
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject jsonObject) throws JSONException {
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    /**
     * Defers the container's loading dialog in the same way as the loading page. It is separate
     * from the loadingV2Dialog handled by showLoading.
     */
    @JavascriptInterface
    public void showLoadingDialog(JSONObject jsonObject) throws JSONException {
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject jsonObject) throws JSONException {
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * A null argument is ignored. A missing flag reads as false, so an empty object turns
     * pull-to-refresh off.
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // The flag is read on the calling thread and captured by the task, so later changes to the
        // JSON object do not affect it.
        boolean enable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }
            }
        }, false);
    }

    /**
     * Same pattern as enablePullToRefresh: null is ignored, a missing flag means false, and the
     * container is looked up when the task runs.
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        boolean enable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    /**
     * Switches the container's resume and pause forwarding. An empty object turns it off because
     * the flag defaults to false.
     */
    @Override
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        boolean enable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }

    /**
     * Same pattern for back-press handling. The flag is read now and applied later through the
     * container.
     */
    @Override
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        boolean enable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enable);
                }
            }
        }, false);
    }

    /**
     * Asks the container to start a refresh. It is usually paired with onRefreshComplete below,
     * which ends it.
     */
    @JavascriptInterface
    public void pullToRefresh(JSONObject jsonObject) throws JSONException {
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }

    /**
     * Tells the container a refresh has finished, deferred like the other container calls.
     */
    @JavascriptInterface
    public void onRefreshComplete(JSONObject jsonObject) throws JSONException {
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }


    /**
     * Runs the close at once on the calling thread, unlike most container calls here, which are
     * deferred.
     */
    @Override
    @JavascriptInterface
    public void close(JSONObject jsonObject) {
        WebContainer container = getContainer();
        if (container != null) {
            container.close();
        }
    }

    @Override
    @JavascriptInterface
    public boolean isAppInstall(JSONObject jsonObject) {
        return ICocosBridgeHandle.sIsAppinstall(jsonObject);
    }

    @Override
    @JavascriptInterface
    public void toast(JSONObject jsonObject) {
        ICocosBridgeHandle.sTosat(jsonObject);
    }

    /**
     * Copies a text field to the system clipboard. Null input and empty text are rejected before
     * anything is queued.
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // The text is read before deferral. The task then only needs the context, which it checks
        // again because destory may have cleared it.
        String text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }

        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                ClipboardManager cmb = mContext.getSystemService(ClipboardManager.class);
                // setText is the plain-text clipboard call; it replaces whatever the clipboard
                // held.
                cmb.setText(text);
            }
        }, false);
    }

    /**
     * Replies with the clipboard text in a one-field JSON object. When the context is gone, or
     * building the reply throws, the handler is never completed.
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject jsonObject, final CompletionHandler completionHandler) throws JSONException {
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                try {
                    ClipboardManager cmb = mContext.getSystemService(ClipboardManager.class);
                    JSONObject object = new JSONObject();
                    // org.json's put with a null value removes the key. An empty clipboard
                    // therefore gives an empty object, not a null field.
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cmb.getText());
                    completionHandler.complete(object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, false);

    }

    /**
     * Passes the whole argument object to the container as JSON text. Parsing of the button set
     * happens on the container side.
     */
    @JavascriptInterface
    public void setActionButtons(final JSONObject actionButtonJson) throws JSONException {
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.setActionButtons(actionButtonJson.toString());
                }
            }
        }, false);

    }

    /**
     * Delegates navigation to sLaunch. The page is closed only after ARouter reports arrival, so a
     * route that fails to arrive leaves the current page open.
     */
    @Override
    @JavascriptInterface
    public void launch(JSONObject jsonObject) {
        ICocosBridgeHandle.sLaunch(jsonObject, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                WebContainer container = getContainer();
                if (container != null) {
                    container.close();
                }
            }
        });
    }

    /**
     * Each settings entry is shown unless the page sends false for its key: optBoolean defaults
     * every flag to true. A null argument leaves the SettingBean at its own defaults.
     */
    @JavascriptInterface
    public void launchSettingPage(JSONObject jsonObject) {
        SettingBean settingBean = new SettingBean();
        if (jsonObject != null) {
            settingBean.setShowPrivacy(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowUserTerm(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowSDKList(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPermission(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowRollback(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowFeedback(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowLogoutAccount(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPushMessage(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        }
        com.telmeno.core.support.functions.a.a(mContext, settingBean);
    }

    /**
     * Passes the previous dialog in and stores the one sShowLoading returns, so repeated calls can
     * reuse one instance.
     */
    @Override
    @JavascriptInterface
    public void showLoading(JSONObject jsonObject) {
        if (getContainer() != null) {
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void hideLoading(JSONObject jsonObject) {
        // Uses the stored dialog, so it only affects a dialog created by showLoading on this
        // object.
        ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
    }

    /**
     * Starts an account-binding flow chosen by a type string. The page gets a JSON reply with a
     * numeric status: 1 on success, 0 with a message otherwise.
     */
    @JavascriptInterface
    public void bind(JSONObject jsonObject, CompletionHandler handler) {
        if (jsonObject == null) {
            return;
        }
        // optString gives an empty string for a missing type. Neither branch then matches and the
        // method returns without completing the handler.
        String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // the two supported bind types, matched by hash and then by value
        int hashCode = type.hashCode();
        // The first type needs BusinessAppUtils.hasPermission(mContext). Without it, the page gets
        // a decoded message and status 0, and no login is started.
        if (hashCode == -791770330 && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (!BusinessAppUtils.hasPermission(mContext)) {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(jsonObject1.toString());
            } else {
                weixinAuthorize(mContext, handler);
            }
        } else if (hashCode == -1414960566 && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The second type uses the context-free hasOtherPermission check, and otherwise
            // follows the same reply shape as the first branch.
            if (!BusinessAppUtils.hasOtherPermission()) {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(jsonObject1.toString());
            } else {
                alipayAuthorize(mContext, handler);
            }
        }
    }

    /**
     * Runs a two-step flow. The account service login gives an AuthResult, which the main service
     * then authorizes on the server. Each path, including exceptions thrown while starting the
     * authorize call, completes the handler exactly once.
     */
    private void weixinAuthorize(Context context, CompletionHandler handler) {
        ServiceRouter.getInstance().getAccountService().login(context, new PageView() {
            @Override
            public void onSuccess(AuthResult authResult) {
                try {
                    // The response and error lambdas route to the two helpers below, which build
                    // the reply.
                    ServiceRouter.getInstance().getMainService().authorize(authResult, response -> {
                        sendSuccess(response);
                    }, error -> {
                        sendError(error);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    handler.complete(jsonObject.toString());
                }
            }

            // Ignores the server response body and reports only status 1 to the page.
            private void sendSuccess(JSONObject response) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(jsonObject.toString());
            }

            // Passes the VolleyError message on with status 0. A null message makes put drop that
            // key, leaving only the status.
            private void sendError(VolleyError error) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            error.getMessage());
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(jsonObject.toString());
            }

            // A login failure reports the account service's message with status 0.
            @Override
            public void onFailure(String message) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            message);
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(jsonObject.toString());
            }

            // A cancelled login sends a fixed decoded message with status 0. The page can only
            // tell it from a failure by the message text.
            @Override
            public void onCancel() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(jsonObject.toString());
            }
        });
    }

    /**
     * Same two-step shape as weixinAuthorize, but the login goes through an AlipayAuthCallback,
     * and the AlipayAuthBean is what gets authorized.
     */
    private void alipayAuthorize(Context context, CompletionHandler handler) {
        ServiceRouter.getInstance().getAccountService().login(context, new AlipayAuthCallback() {
            @Override
            public void onAuthResult(AlipayAuthBean authResult) {
                try {
                    ServiceRouter.getInstance().getMainService().authorize(authResult, response -> {
                        sendSuccess(response);
                    }, error -> {
                        sendError(error);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    handler.complete(jsonObject.toString());
                }
            }

            private void sendSuccess(JSONObject response) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(jsonObject.toString());
            }

            private void sendError(VolleyError error) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            error.getMessage());
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(jsonObject.toString());
            }

            // The auth-failure path replies with the failure message and status 0, matching
            // onFailure in weixinAuthorize.
            @Override
            public void onAuthFailed(String message) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            message);
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(jsonObject.toString());
            }

            // The cancel path replies with a fixed decoded message and status 0.
            @Override
            public void onAuthCancelled() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(jsonObject.toString());
            }

        });
    }

    /**
     * Launches another app by package name. The reply carries 1 when AppUtils2.launchApp reports
     * success, and 0 for null input, an empty package name or a failed launch.
     */
    @JavascriptInterface
    public void launchApp(JSONObject jsonObject, CompletionHandler handler) {
        JSONObject jsonObject1 = new JSONObject();
        if (jsonObject == null) {
            try {
                jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(jsonObject1.toString());
            return;
        }
        String pkgName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(pkgName)) {
            try {
                jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(jsonObject1.toString());
        } else {
            // Success here is whatever AppUtils2.launchApp returns; the reply turns it into 1 or
            // 0.
            boolean ret = AppUtils2.launchApp(mContext, pkgName);
            try {
                jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ret ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(jsonObject1.toString());
        }

    }

    /**
     * Returns null whenever the container is gone, so callers that touch the activity must check
     * it or accept a null.
     */
    protected Activity getActivity() {
        WebContainer container = getContainer();
        if (container != null) {
            return container.getActivity();
        }
        return null;
    }

    /**
     * Returns null after destory as well, because destory sets the reference itself to null before
     * the view is collected.
     */
    protected DWebView getWebView() {
        return webViewReference != null ? webViewReference.get() : null;
    }

    /**
     * Uses the one-argument DelayedExecutor.execute overload, unlike the other container calls
     * here, which pass false.
     */
    @JavascriptInterface
    public void reload(JSONObject jsonObject) throws JSONException {
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    /**
     * Takes two plain strings, not a JSON object. A blank or whitespace-only title aborts; the URL
     * is passed to DownloadHelper without checks.
     */
    @JavascriptInterface
    public void downloadFile(String url, String title) {
        if (mContext == null) {
            return;
        }
        if (title == null || TextUtils.isEmpty(title.trim())) {
            return;
        }
        // Starts the download, then posts a notification that uses the URL as its text, followed
        // by the URL with a decoded suffix.
        DownloadHelper.getInstance(mContext).download(url, title, null, false);
        AppUtils2.showNotification(R.mipmap.business_app_icon, mContext, url, url + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The toast is shown directly only when already on the main looper; otherwise it goes
        // through DelayedExecutor.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
        } else {
            DelayedExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                }
            });
        }
    }

    /**
     * Fetches account info and replies with its token and status 1, or with status 0 on failure. A
     * null argument returns with no reply.
     */
    @JavascriptInterface
    public void login(JSONObject jsonObject, final CompletionHandler handler) {
        if (jsonObject == null) {
            return;
        }
        ServiceRouter.getInstance().getAccountService().fetchAccountInfo(new ConfigCallback() {

            @Override
            public void onSuccess(AccountInfo data) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            data.token);
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(jsonObject.toString());
            }

            @Override
            public void onFailure(String message) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            0);
                    // Completion is inside the try, so a JSONException while building the failure
                    // object would leave the call without a reply.
                    handler.complete(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replies with the class name and display name of the top activity. The container's path id is
     * added only when it exists and is not empty.
     */
    @JavascriptInterface
    public void getLastPageInfo(JSONObject jsonObject, final CompletionHandler handler) {
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TopActivityHolder.getInstance().getTopActivityClassName());
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TopActivityHolder.getInstance().getTopActivityName());
                    WebContainer container = getContainer();
                    if (container != null && !TextUtils.isEmpty(container.getPathId())) {
                        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), container.getPathId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }
        }, false);
    }

    /**
     * Replies with 1 or 0 for whether notifications are enabled, then reports the same state as a
     * boolean analytics property.
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        JSONObject object = new JSONObject();
        boolean isEnabled = NotificationUtils.isNotificationEnabled(mContext);
        // This put is outside any try, so a JSONException here leaves the method before the
        // handler is completed.
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isEnabled ? 1 : 0);
        handler.complete(object.toString());
        // The analytics event is sent after the reply, so a tracking failure cannot delay or block
        // the page's callback.
        JSONObject ob = new JSONObject();
        try {
            ob.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isEnabled);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), ob);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openNotification(JSONObject jsonObject) throws JSONException {
        NotificationUtils.openNotificationSettings(mContext);
    }

    /**
     * Downloads an image URL as a bitmap with Glide and saves it to the gallery with a toast.
     * Nothing is returned to the page.
     */
    @JavascriptInterface
    public void savePicture(JSONObject jsonObject) throws JSONException {
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The URL is read inside the task. An empty value, or a context that is already
                // gone, skips the download.
                String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mContext == null) {
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    // Uses a raw SimpleTarget, so the resource arrives as Object and is cast to
                    // Bitmap. That works because the request was built with asBitmap().
                    Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            saveBitmap((Bitmap) resource, transition);
                        }

                        public void saveBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The source URL is passed on so its ending decides between PNG and
                            // JPEG when saving.
                            saveImageToGallery(resource, url, true);
                        }

                    });
                }
            }
        }, false);
    }

    /**
     * Decodes a base64 image and saves it to the gallery without a toast. The reply carries 1 when
     * saved and 2 when saving or decoding failed.
     */
    @JavascriptInterface
    public void saveBase64Picture(JSONObject jsonObject, final CompletionHandler handler) throws JSONException {
        // Runs through executeAsync, unlike the other handlers, which use execute. The decode and
        // file write run there.
        DelayedExecutor.executeAsync(new Runnable() {
            @Override
            public void run() {
                String imageB64 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty image field or a missing context returns without completing the
                // handler, so the page gets no reply at all in those cases.
                if (mContext == null) {
                    return;
                }
                JSONObject object = new JSONObject();
                if (!TextUtils.isEmpty(imageB64)) {
                    try {
                        byte[] bytes = Base64.decode(imageB64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        /*保存图片*/
                        boolean saved = saveImageToGallery(bitmap, "", false);

                        // Status 2, not 0, marks failure. The catch block below uses the same
                        // value for decoding errors.
                        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), saved ? 1 : 2);
                        handler.complete(object.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                            handler.complete(object.toString());
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Names the file after the current time in milliseconds, picks the format from the URL's
     * ending, and lets FileUtils write and register the image.
     */
    private boolean saveImageToGallery(Bitmap bitmap, String imageUrl, boolean isShowToast) {
        if (mContext == null) {
            return false;
        }
        // The millisecond time is the base name. At 12345 ms it is "12345", which also goes to
        // FileUtils as the display file name.
        String fileName = "" + System.currentTimeMillis();
        String fName = StoragePaths.imageDir + File.separator + fileName;
        Bitmap.CompressFormat format;
        // A URL ending in the first decoded suffix is saved as PNG with that suffix. Any other URL
        // gets the second decoded suffix and JPEG.
        if (imageUrl.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fName += StringDecoder.decode(new byte[]{}, new byte[]{});
            format = Bitmap.CompressFormat.PNG;
        } else {
            fName += StringDecoder.decode(new byte[]{}, new byte[]{});
            format = Bitmap.CompressFormat.JPEG;
        }

        return FileUtils.saveImageToGallery(mContext, bitmap, isShowToast, fName, fileName, format);
    }

    /**
     * Opens a WeChat mini program through the Tencent open SDK, using the app id from
     * AppConfigKeys.
     */
    @JavascriptInterface
    public void launchMini(JSONObject jsonObject) throws JSONException {
        String path = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the page gives no user name, the default from AppConfigKeys.wxMiniUserName is used.
        String userName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfigKeys.wxMiniUserName);
        int type = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or zero type means the release build of the mini program; other values are
        // passed to the SDK as they are.
        if (type == 0) {
            type = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        }

        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, AppConfigKeys.wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // The path is set only when non-empty, so by default the SDK opens the mini program's
        // start page.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = type;
        wxapi.sendReq(req);
    }

    /**
     * Follows the same null-check, default-false and deferred container pattern as the other
     * enable flags.
     */
    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        boolean enable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableUploadAdSdkStatistic(enable);
                }
            }
        }, false);
    }

    /**
     * Loads an ad through FeedAdController and streams results back through the handler. When ads
     * are disabled, no activity exists or the input is null, it returns without replying.
     */
    @Override
    @JavascriptInterface
    public void loadAdSdk(JSONObject jsonObject, final CompletionHandler handler) {
        if (AppConfig.getInstance().isDisabled()) {
            return;
        }
        if (getActivity() == null || jsonObject == null) {
            return;
        }

        DelayedExecutor.execute(() -> {
            // The controller is created once, from the activity current at that time, and reused
            // by later loads and by showAd.
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedAdController(getActivity());
            }
            try {
                // Each load gets its own callback, so the ad worker it reports on is the one from
                // this call's loadAd.
                AdCallback callback = new AdCallback() {
                    @Override
                    public void onAdCallback(String method, JSONObject respond, int staticsType) {
                        // Every ad event goes through sendAdResult. That sends it as progress data
                        // and also pushes it into the web view.
                        if (handler != null) {
                            sendAdResult(respond, handler);
                        }
                    }

                    @Override
                    public void onSplashDone() {
                    }

                };

                // The worker is only known once loadAd returns, so it is set on the callback
                // afterwards. An event fired during loadAd itself would find no worker and get no
                // ad info added.
                AdWorker worker = mVideoAdSupport.loadAd(jsonObject, callback);
                callback.setAdWorker(worker);
            } catch (Exception e) {
            }
        });
    }

    /**
     * Loads a feed ad into the container's feed ad view. It returns early when destroyed, while
     * loading, when ads are disabled, on null input, or with no container or feed container.
     */
    @Override
    @JavascriptInterface
    public void loadAdView(JSONObject jsonObject) {
        if (isDestory) {
            return;
        }
        if (mAdLoading) {
            return;
        }
        if (AppConfig.getInstance().isDisabled()) {
            return;
        }
        if (jsonObject == null) {
            return;
        }
        WebContainer container = getContainer();
        if (container == null) {
            return;
        }
        // The feed container is taken now and captured by the task. A FeedAdManager created later
        // is bound to this view.
        FeedAdContainerView adContainer = container.getFeedAdContainer();
        if (adContainer == null) {
            return;
        }
        DelayedExecutor.execute(() -> {
            // Only the first successful call creates the manager. Later calls keep the container
            // and activity from that first call.
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdManager(adContainer, getActivity());
            }
            try {
                AdCallback callback = new AdCallback() {
                    @Override
                    public void onAdCallback(String method, JSONObject respond, int staticsType) {
                        // Events that arrive after destory or after the container is gone are
                        // dropped before any ad info is added.
                        if (isDestory) {
                            return;
                        }
                        if (getContainer() == null) {
                            return;
                        }
                        // Only fills ad source details into the response object in place; this
                        // callback sends nothing to the page itself.
                        fillAdInfo(respond);
                    }

                    @Override
                    public void onSplashDone() {

                    }

                };

                AdWorker worker = mFeedAdDisplaySupport.loadAd(jsonObject, callback);
                callback.setAdWorker(worker);
            } catch (Exception e) {
            }
        });
    }


    /**
     * Shows an ad already loaded by loadAdSdk, with an optional tip overlay, and then pushes a
     * status object into the web view.
     */
    @Override
    @JavascriptInterface
    public void showAd(JSONObject jsonObject) {
        if (AppConfig.getInstance().isDisabled()) {
            return;
        }
        if (mVideoAdSupport == null || jsonObject == null) {
            return;
        }
        DelayedExecutor.execute(() -> {
            try {
                // Any earlier tip is dismissed first, so at most one tip view from this object is
                // on screen.
                destoryAdTipView();
                String title = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The tip is shown only when its decoded field is non-empty; the title is read
                // from a separate field.
                if (!TextUtils.isEmpty(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.show(title,
                            jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                            jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }

                mVideoAdSupport.showAd(jsonObject);

                // The pushed object carries the title and a fixed status of -1. The page receives
                // this right after the show request is made.
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    // The JSON text is wrapped between two decoded strings and loaded into the web
                    // view, so the page receives it without a CompletionHandler.
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});

                    webView.loadUrl(url);
                    // The same URL also goes to SensorsDataAutoTrackHelper.loadUrl2, so the
                    // analytics SDK sees the load too.
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

            } catch (Exception e) {
            }
        });
    }

    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject jsonObject) throws JSONException {
        j.a(mContext, jsonObject.toString());
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject jsonObject) throws JSONException {
        String from = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        j.k(from);
    }

    /**
     * Lets the container update its covered title bar from the argument, then replies with the
     * status bar height and the action bar height, both in rounded dp.
     */
    @JavascriptInterface
    public void updateCoveredTitleBar(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Skipped after destory, so no title bar change or reply happens for a page being
                // torn down.
                if (isDestory) {
                    return;
                }
                WebContainer container = getContainer();
                if (container != null) {
                    container.updateCoveredActionBar(jsonObject);
                }

                JSONObject object = new JSONObject();
                try {
                    // Both heights are converted from pixels with pxToDpRounded, so the page gets
                    // CSS-like units, not raw pixels.
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDpRounded(DeviceInfoUtils.getStatusBarHeight(mContext)));
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDpRounded(mContext.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height)));
                    handler.complete(object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, false);
    }

    /**
     * Moves an existing feed ad using the position in the argument. It needs a prior loadAdView
     * and a live, not yet destroyed container.
     */
    @Override
    @JavascriptInterface
    public void showAdView(JSONObject jsonObject) {
        if (AppConfig.getInstance().isDisabled()) {
            return;
        }
        if (isDestory) {
            return;
        }
        if (mFeedAdDisplaySupport == null || jsonObject == null) {
            return;
        }

        if (getContainer() == null) {
            return;
        }
        DelayedExecutor.execute(() -> {
            try {
                mFeedAdDisplaySupport.updatePosition(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Hides the feed ad. Unlike showAdView, it does not check the destroyed flag or the container.
     */
    @Override
    @JavascriptInterface
    public void hideAdView(JSONObject jsonObject) {
        if (AppConfig.getInstance().isDisabled()) {
            return;
        }

        if (mFeedAdDisplaySupport == null || jsonObject == null) {
            return;
        }
        DelayedExecutor.execute(() -> {
            try {
                mFeedAdDisplaySupport.hideAd(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Creates or reuses the shared ad dialog view, attaches it to the current activity and starts
     * loading its banner URL ahead of showAdDialog.
     */
    @JavascriptInterface
    public void preloadAdDialog(JSONObject jsonObject) throws JSONException {
        if (AppConfig.getInstance().isDisabled()) {
            return;
        }
        if (jsonObject == null) {
            return;
        }
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mAdDialogView == null) {
                    mAdDialogView = new AdDialogView(getActivity());
                }
                // Attached again on every call, so the view follows whichever activity the
                // container currently holds.
                mAdDialogView.attachToActivity(getActivity());
                mAdDialogView.loadBanner(url);
            }
        }, false);

    }

    /**
     * Shows the shared ad dialog filled from the argument and replies with the text of the clicked
     * button.
     */
    @JavascriptInterface
    public void showAdDialog(JSONObject jsonObject, CompletionHandler handler) {
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                try {
                    if (mAdDialogView == null) {
                        mAdDialogView = new AdDialogView(getActivity());
                    }
                    mAdDialogView.attachToActivity(getActivity());
                    // fastjson maps the whole argument object onto AdDialogBean. A parse error is
                    // caught below, and the page then gets no reply.
                    AdDialogBean adDialogBean = JSON.parseObject(jsonObject.toString(), AdDialogBean.class);
                    mAdDialogView.bind(adDialogBean, new AdDialogView.OnActionListener() {
                        // The handler is completed from the click listener, so the reply only
                        // comes once the user presses a button.
                        @Override
                        public void onButtonClick(String text) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.complete(object.toString());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);

    }


    /**
     * Dismisses the shared dialog if one was ever created; otherwise this does nothing.
     */
    @JavascriptInterface
    public void closeAdDialog(JSONObject jsonObject) {
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mAdDialogView != null) {
                    mAdDialogView.dismiss();
                }
            }
        }, false);
    }

    /**
     * Tears the bridge down. It must run before the page is discarded, because deferred tasks and
     * callbacks check the flag and the cleared references it sets.
     */
    public void destory() {
        // The flag is set first, so tasks already queued see it when they run.
        isDestory = true;
        webViewReference = null;
        mContext = null;
        // ShareManager is a singleton, so this release affects shares started from any page.
        ShareManager.getInstance().release();
        if (mAdWorkers != null) {
            // Each non-null worker in both maps gets O(), and the maps are then set to null.
            for (AdWorker worker : mAdWorkers.values()) {
                if (worker != null) {
                    worker.O();
                }
            }
            mAdWorkers = null;
        }

        mAdLoaded = null;

        destoryAdTipView();

        if (mAdWorkersForNative != null) {
            for (AdWorker worker : mAdWorkersForNative.values()) {
                if (worker != null) {
                    worker.O();
                }
            }
            mAdWorkersForNative = null;
        }
    }

    /**
     * Shared by showAd and destory. Setting the field to null after dismissing means a second call
     * does nothing.
     */
    final void destoryAdTipView() {
        if (mAdTipView != null) {
            mAdTipView.dismiss();
            mAdTipView = null;
        }
    }

    /**
     * Posts the handler inside an EventBus event. The reply comes from whichever subscriber
     * handles LaunchStatusEvent, since nothing here completes it.
     */
    @Override
    @JavascriptInterface
    public void getLaunchStatus(JSONObject jsonObject, CompletionHandler handler) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }

    /**
     * Posted as sticky, so a subscriber that registers after this call still receives the latest
     * ready event.
     */
    @JavascriptInterface
    public void cocosMainPageReady(JSONObject jsonObject) {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CocosMainPageReadyEvent());
    }

    /**
     * Synchronous form that returns the state string directly; the method below delivers the same
     * string through a handler.
     */
    @Override
    @JavascriptInterface
    public String getNetworkState(JSONObject jsonObject) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    @JavascriptInterface
    public void getNetworkStateCompletionHandler(JSONObject jsonObject, CompletionHandler handler) {
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    /**
     * Pushes connectivity changes into the page by loading a wrapped JSON string into the web
     * view. Calling it again replaces the earlier listener.
     */
    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject jsonObject) {
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        }
        // One object is shared by both callbacks, and its single field is overwritten with true or
        // false on each change.
        JSONObject object = new JSONObject();
        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                try {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (getWebView() != null) {
                    DWebView webView = getWebView();
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        };
        // Registered after the old listener has been removed, so only this object's latest
        // listener stays active.
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    /**
     * Removes whichever listener was registered last; the field keeps its value.
     */
    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject jsonObject) {
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }


    @Override
    @JavascriptInterface
    public void openByBrowser(JSONObject jsonObject, CompletionHandler handler) {
        ICocosBridgeHandle.sOpenByBrowser(mContext, jsonObject, handler);
    }

    @Override
    @JavascriptInterface
    public void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler handler) {
        ICocosBridgeHandle.sShowNoNetworkDialog(mContext, handler);
    }

    /**
     * Replies with the raw status bar height in pixels from BarUtils. updateCoveredTitleBar
     * reports it in dp.
     */
    @JavascriptInterface
    public void getStatusBarHeight(JSONObject jsonObject, CompletionHandler handler) {
        int height = BarUtils.getStatusBarHeight();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(object.toString());
    }

    @Override
    @JavascriptInterface
    public String getItem(JSONObject jsonObject) {
        return ICocosBridgeHandle.sGetItem(jsonObject);
    }

    @Override
    @JavascriptInterface
    public boolean setItem(JSONObject jsonObject) {
        return ICocosBridgeHandle.sSetItem(jsonObject);
    }

    @Override
    @JavascriptInterface
    public void removeItem(JSONObject jsonObject) {
        ICocosBridgeHandle.sRemoveItem(jsonObject);
    }

    /**
     * When the build variant starts with a decoded prefix and no notch height is found, the status
     * bar height in rounded dp is returned instead.
     */
    @Override
    @JavascriptInterface
    public double notchHeight(JSONObject jsonObject) {
        double notchHeight = ICocosBridgeHandle.sNotchHeight(getActivity());
        if (AppConfigKeys.buildVariant.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && notchHeight == 0.0) {
            return DisplayUtils.pxToDpRounded(BarUtils.getStatusBarHeight());
        }
        return notchHeight;
    }


    @Override
    @JavascriptInterface
    public String userInfo(JSONObject jsonObject) {
        return ICocosBridgeHandle.sUserInfo();
    }

    /**
     * Returns AppConfig.consumeFirstRun(); isNaturalChannel below reads the non-consuming
     * isFirstRun().
     */
    @Override
    @JavascriptInterface
    public boolean isCloseAd(JSONObject jsonObject) {
        return AppConfig.getInstance().consumeFirstRun();
    }


    @Override
    @JavascriptInterface
    public void downloadApk(JSONObject jsonObject) {
        ICocosBridgeHandle.sDownloadApk(jsonObject);
    }

    @Override
    @JavascriptInterface
    public void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler handle) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(jsonObject, handle);
    }

    @Override
    @JavascriptInterface
    public void downloadedApkFileList(JSONObject jsonObject, CompletionHandler handle) {
        ICocosBridgeHandle.sDownloadApkFile(jsonObject, handle);
    }

    @Override
    @JavascriptInterface
    public String saveDateForCompress(JSONObject jsonObject) {
        return ICocosBridgeHandle.sSaveDateForCompress(jsonObject);
    }

    @Override
    @JavascriptInterface
    public void vibrate(JSONObject jsonObject) {
        ICocosBridgeHandle.sVibrate(jsonObject);
    }

    /**
     * Returns the lowercase MD5 hex of a decoded prefix, the lowercased key and a decoded suffix.
     * For example "AbC" and "abc" give the same value.
     */
    @JavascriptInterface
    public String value(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return HashHelper.stringMd5(StringDecoder.decode(new byte[]{}, new byte[]{}) + key.toLowerCase() + StringDecoder.decode(new byte[]{}, new byte[]{})).toLowerCase();
    }

    @JavascriptInterface
    public void startPermissionRequest(JSONObject jsonObject) {
        // The no-argument Handler constructor binds to the calling thread's Looper, and the
        // permission check is posted to that queue.
        Handler handler = new Handler();
        handler.post(() -> MustCheckPermissionActivity.checkPermission());
    }

    /**
     * Returns the total usage duration that UsageTimer has collected; its unit is whatever
     * getTotalDuration uses.
     */
    @JavascriptInterface
    public long getAppUserTime(JSONObject jsonObject) {
        return UsageTimer.getInstance().getTotalDuration();
    }

    /**
     * True when the app's channel equals the configured skip-ad channel. Otherwise it is true only
     * when the feature flag is on and a stored setting parses as true.
     */
    @JavascriptInterface
    public boolean isSkipAd(JSONObject jsonObject) {
        // Boolean.parseBoolean gives true only for "true" in any case; any other stored value,
        // including the default, counts as false.
        return TextUtils.equals(ChannelUtil.getChannel(BusinessAppUtils.getApplication()), AppConfigKeys.skipAdChannel) ||
                (FeatureFlags.isEnabled() && Boolean.parseBoolean(SettingsFileStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))));
    }

    /**
     * Replaces any cover loading dialog with a new one carrying a tip text and cancel options from
     * the argument.
     */
    @JavascriptInterface
    public void showCoverPageLoading(JSONObject jsonObject) {
        if (getActivity() == null) {
            return;
        }
        // Missing fields default to a decoded tip, cancelable true, and canceled-on-touch-outside
        // false.
        String tip = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean cancelable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        boolean canceledOnTouchOutside = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        // The old dialog's dismiss is queued before the new dialog is created, so the tasks run in
        // that order.
        if (coverPageLoadingDialog != null) {
            DelayedExecutor.execute(() -> coverPageLoadingDialog.dismiss());
        }
        DelayedExecutor.execute(() -> {
            // The field is reassigned inside the task, so hideCoverPageLoading acts on the dialog
            // that was created last.
            coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), tip, cancelable, canceledOnTouchOutside);
            coverPageLoadingDialog.show();
        });
    }

    /**
     * Dismisses the current cover dialog through the executor, like its creation. The field keeps
     * pointing at the dismissed dialog.
     */
    @JavascriptInterface
    public void hideCoverPageLoading(JSONObject jsonObject) {
        if (coverPageLoadingDialog != null) {
            DelayedExecutor.execute(() -> coverPageLoadingDialog.dismiss());
        }
    }

    @JavascriptInterface
    public boolean isNaturalChannel(JSONObject jsonObject) {
        return AppConfig.getInstance().isFirstRun();
    }


    @JavascriptInterface
    public void logout(JSONObject jsonObject) {
        j.g(getContainer().getActivity());
    }

    /**
     * Stores the handler and streams each keyboard height change to it as progress data, keeping
     * the page's call open until offInputHeight.
     */
    @JavascriptInterface
    public void onInputHeight(JSONObject jsonObject, CompletionHandler handler) {
        inputHeightHandler = handler;
        SoftInputUtils.addSoftInputListener(getActivity(), height -> {
            if (inputHeightHandler != null) {
                // Each height is converted to rounded dp and wrapped between two decoded strings
                // before being sent.
                inputHeightHandler.setProgressData(StringDecoder.decode(new byte[]{}, new byte[]{}) + DisplayUtils.pxToDpRounded(height) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A height of 0 means the keyboard has closed, and the navigation bar is hidden
                // again then.
                if (height == 0) {
                    BarUtils.setNavBarVisibility(getActivity(), false);
                }
            }
        });
    }

    /**
     * Removes the keyboard listener, completes the stored handler with the current keyboard height
     * and clears it, so later height events send nothing.
     */
    @JavascriptInterface
    public void offInputHeight(JSONObject jsonObject) {
        SoftInputUtils.removeSoftInputListener(getActivity().getWindow());
        if (inputHeightHandler != null) {
            inputHeightHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + SoftInputUtils.getKeyboardHeight(getActivity().getWindow()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            inputHeightHandler = null;
        }
    }

    /**
     * Returns the push service's info as JSON text, or a decoded fallback string when there is
     * none or it does not parse as a JSON object.
     */
    @JavascriptInterface
    public String getPushInfo(JSONObject jsonObject) {
        String pushInfo = ServiceRouter.getInstance().getPushService().getPushInfo();
        if (pushInfo != null) {
            try {
                // Parsing and re-serialising checks that the text is a JSON object; anything else
                // falls through to the fallback.
                return new JSONObject(pushInfo).toString();
            } catch (Exception e) {
            }
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Registers a listener whose two callbacks each log one of three decoded messages for INSTALL,
     * OPEN or NO_APP. Other types are ignored.
     */
    @JavascriptInterface
    public void showOpenOrInstallAppDialog(JSONObject jsonObject) {
        com.telmeno.core.gdtcore.apk.b.a(new com.telmeno.core.gdtcore.apk.a() {
            @Override
            public void a(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void b(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Encrypts the data field with AES, using the cached account's cipher key and the caller's iv.
     * A missing input, a missing key or an exception all return an empty string.
     */
    @JavascriptInterface
    public String et(JSONObject jsonObject) {
        String data = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String iv = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(iv)) {
            return "";
        }
        AccountInfo accountInfo = ServiceRouter.getInstance().getAccountService().getCachedAccountInfo();
        // With no cached account or an empty cipher key the call returns "" and skips AesCipher.
        if (accountInfo == null || TextUtils.isEmpty(accountInfo.cipherKey)) {
            return "";
        }
        try {
            return AesCipher.encrypt(data, accountInfo.cipherKey, iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The decrypting twin of et, with the same checks. An empty string can mean failure or an
     * empty plaintext.
     */
    @JavascriptInterface
    public String dt(JSONObject jsonObject) {
        String data = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String iv = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(iv)) {
            return "";
        }
        AccountInfo accountInfo = ServiceRouter.getInstance().getAccountService().getCachedAccountInfo();
        if (accountInfo == null || TextUtils.isEmpty(accountInfo.cipherKey)) {
            return "";
        }
        try {
            return AesCipher.decrypt(data, accountInfo.cipherKey, iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Resolves the activity from the stored context, not from the container, and asks the main
     * service to show package info on it.
     */
    @JavascriptInterface
    public void showPackageInfo(JSONObject jsonObject) {
        Activity activity = ActivityUtils.getActivityByContext(mContext);
        ServiceRouter.getInstance().getMainService().showPackageInfo(activity);
    }

    /**
     * Logs the event, then offers it to the feed ad manager first. Only when that manager is
     * missing or does not claim it is it passed to the video ad controller.
     */
    @JavascriptInterface
    public void trackMGet(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
        if (mFeedAdDisplaySupport != null) {
            if (mFeedAdDisplaySupport.trackGet(jsonObject)) {
                return;
            }
        }

        if (mVideoAdSupport != null) {
            if (mVideoAdSupport.trackGet(jsonObject)) {
                return;
            }
        }
    }

    /**
     * Same order as trackMGet: feed ads first, then video ads when the first does not claim the
     * event.
     */
    @JavascriptInterface
    public void trackMPrepare(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
        if (mFeedAdDisplaySupport != null) {
            if (mFeedAdDisplaySupport.trackPrepare(jsonObject)) {
                return;
            }
        }

        if (mVideoAdSupport != null) {
            if (mVideoAdSupport.trackPrepare(jsonObject)) {

            }
        }
    }

    /**
     * Reports a statistics stage and requests a version cache update with the argument -2.
     */
    @JavascriptInterface
    public void enterMainPage(JSONObject jsonObject) {
        StatisticsReporter.reportStage6();
        VersionCache.INSTANCE.requestUpdate(-2);
    }

    /**
     * Checks for an activity now, then fetches it again inside the deferred task to set light
     * status bar icons.
     */
    @JavascriptInterface
    public void enableLightStatusBar(JSONObject jsonObject) {
        if (getActivity() == null) {
            return;
        }
        DelayedExecutor.execute(() -> StatusBarUtil.setLightStatusBar(getActivity()));
    }

    @JavascriptInterface
    public void disableLightStatusBar(JSONObject jsonObject) {
        if (getActivity() == null) {
            return;
        }
        DelayedExecutor.execute(() -> StatusBarUtil.clearLightStatusBar(getActivity()));
    }

    /**
     * Runs on the calling thread and passes whatever getActivity returns, which may be null.
     */
    @JavascriptInterface
    public boolean isLightStatusBar(JSONObject jsonObject){
        return StatusBarUtil.isLightStatusBar(getActivity());
    }

    /**
     * Loads a value from MmkvStore on CachedExecutor and replies with it in a one-field JSON
     * object. A null value gives an empty object.
     */
    @JavascriptInterface
    public void zxggzt(JSONObject jsonObject, final CompletionHandler handler) {
        CachedExecutor.getInstance().submit(() -> {
            String x = MmkvStore.loadValue();
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), x);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(object.toString());
        });
    }

    /**
     * Always returns an empty string.
     */
    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject jsonObject) throws JSONException {
        return "";
    }

    /**
     * Inner (non-static) class, so its methods can reach the bridge's web view. Subclasses in
     * loadAdSdk and loadAdView decide what each ad event does.
     */
    abstract class AdCallback implements AdListener {
        /**
         * Set by setAdWorker after loadAd returns; fillAdInfo adds nothing while it is null.
         */
        protected AdWorker worker;

        public void setAdWorker(AdWorker worker) {
            this.worker = worker;
        }

        /**
         * Adds ad info, then delivers the same object twice: as progress data on the open bridge
         * call, and as a wrapped string loaded into the web view.
         */
        public void sendAdResult(JSONObject object, CompletionHandler completionHandler) {
            fillAdInfo(object);
            // setProgressData keeps the DSBridge call open, so one loadAdSdk call can report many
            // ad events.
            completionHandler.setProgressData(object.toString());

            DWebView webView = getWebView();
            if (webView != null) {
                String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }
        }


        /**
         * Adds the ad source type, the position id and an ad id to the given object in place,
         * taken from the worker's loader when both exist.
         */
        public void fillAdInfo(JSONObject jsonObject) {
            if (worker != null) {
                AdLoader adLoader = worker.L();
                if (adLoader != null) {
                    AdSource source = adLoader.getSource();
                    // Stays null when the loader has no source. org.json's put then drops that key
                    // instead of writing a null.
                    String mSourceType = null;
                    if (source != null) {
                        mSourceType = source.getSourceType();
                    }
                    String mPositionId = adLoader.getPositionId();

                    try {

                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSourceType);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mPositionId);
                        // With the feature flag on, a stored config value is used as the ad id if
                        // it is non-empty and not the decoded placeholder. Otherwise the id comes
                        // from the loader's ad info.
                        if (FeatureFlags.isEnabled()) {
                            String advertId = readAdConfigValue();
                            if (!TextUtils.isEmpty(advertId) && !advertId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertId);
                            } else {
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adLoader.getAdInfo().d());
                            }
                        } else {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adLoader.getAdInfo().d());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        /**
         * Reads the stored ad id setting, defaulting to "0". If the lookup throws, it returns the
         * decoded initial value instead.
         */
        private String readAdConfigValue() {
            String advertId = StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                advertId = SettingsFileStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return advertId;
        }
    }
}
