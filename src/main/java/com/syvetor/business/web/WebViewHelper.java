/*
 * Configures DWebView instances, keeps a weak registry of them, and routes URLs, posted JSON and
 * scripts to web views. setupWebView applies the settings and then calls registerWebView, which
 * adds the view to a shared list of weak references. setBlockNetworkImageForAll later walks that
 * list and changes image loading on every view that is still alive. Both methods lock on the class
 * while they touch the list, and both drop cleared references as they go. The remaining static
 * methods work on their own, but destroyWebView should be the last call made on a view.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.EventReporter;
import com.syvetor.business.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DeviceInfo;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * Created on the first registration and only read or changed while holding the
     * WebViewHelper.class lock. Weak references let registered views be garbage collected; their
     * cleared entries are removed on later passes.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * ctx must be non-null because getDir is called on it. If getSettings returns null, the method
     * returns before the view is registered, so setBlockNetworkImageForAll will not reach that
     * view.
     */
    public static void setupWebView(Context ctx, DWebView webView, boolean isDebug) {
        if (null == webView) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // WebView.setWebContentsDebuggingEnabled is static, so this turns debugging on or off
            // for every WebView in the process, not just this one.
            webView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings web = webView.getSettings();
        if (null == web) {
            return;
        }
        web.setJavaScriptEnabled(true);
        web.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用AppCache缓存
        web.setAppCacheEnabled(true);
        //启用DomStorage缓存
        web.setDomStorageEnabled(true);
        web.setUseWideViewPort(true);
        web.setLoadWithOverviewMode(true);
        web.setSupportZoom(true);
        web.setBuiltInZoomControls(true);
        web.setDisplayZoomControls(false);
        web.setAllowFileAccess(true);
        web.setAllowContentAccess(true);
        // File URLs can still be loaded, but scripts on them cannot read other file URLs or reach
        // other origins.
        web.setAllowFileAccessFromFileURLs(false);
        web.setAllowUniversalAccessFromFileURLs(false);
        web.setLoadsImagesAutomatically(true);
        web.setCacheMode(WebSettings.LOAD_DEFAULT);
        web.setSupportMultipleWindows(false);
        web.setDatabaseEnabled(true);
        // getDir with mode 0 (private) creates the named directory if needed, and its path becomes
        // the database location.
        web.setDatabasePath(ctx.getDir(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0).getPath());
        web.setGeolocationEnabled(true);

        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some insecure content, such as images,
            // while other insecure content stays blocked.
            web.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJsInterfaces(webView);

        EventReporter.attach(webView);

        DeviceInfo.setChannel(web.getUserAgentString());

        // Media may start playing without a tap from the user.
        web.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Views are compared by identity. Dead or null entries are collected into rs and removed after
     * the loop, because removing from the list during a for-each would throw
     * ConcurrentModificationException. Example: the list holds [A, cleared, B] and C is
     * registered, so the list becomes [A, B, C]. If A is registered again instead, the method
     * returns early and the cleared entry stays.
     */
    public static void registerWebView(DWebView view) {
        if (null == view) {
            return;
        }
        synchronized (WebViewHelper.class) {
            if (null == webViews) {
                webViews = new ArrayList<>();
            }
            ArrayList<WeakReference<DWebView>> rs = new ArrayList<>();
            for (WeakReference<DWebView> w : webViews) {
                if (null == w) {
                    rs.add(w);
                    continue;
                }

                if (null == w.get()) {
                    rs.add(w);
                    continue;
                }

                if (w.get() == view) {
                    return;
                }
            }

            webViews.removeAll(rs);

            webViews.add(new WeakReference<>(view));
        }
    }

    /**
     * Does nothing if no view was ever registered. Otherwise it applies the flag to each live
     * view's settings and drops cleared references on the same pass.
     */
    public static void setBlockNetworkImageForAll(boolean block) {
        synchronized (WebViewHelper.class) {
            if (null == webViews) {
                return;
            }

            ArrayList<WeakReference<DWebView>> rs = new ArrayList<>();
            for (WeakReference<DWebView> w : webViews) {
                if (null == w) {
                    rs.add(w);
                    continue;
                }

                DWebView v = w.get();
                if (null == v) {
                    rs.add(w);
                    continue;
                }

                WebSettings web = v.getSettings();
                if (null != web) {
                    web.setBlockNetworkImage(block);
                }
            }

            webViews.removeAll(rs);
        }
    }

    public static void removeJsInterfaces(WebView webView) {
        if (null == webView) {
            return;
        }
        // Only runs on API levels below 17; on 17 and above the three named interfaces are left as
        // they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false when the URL starts with either of the first two prefixes, so the caller
     * handles it. Otherwise it returns true: either the URL is blocked and nothing is launched, or
     * an Intent is started with the action from d.a. A failure to start the Intent is swallowed
     * and still returns true. url must be non-null because startsWith is called on it first.
     */
    public static boolean openExternalUrl(Context context, String url) {

        if (url.startsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                || url.startsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            return false;
        }

        if (isBlockedUrl(url)) {
            return true;
        }

        try {
            Intent intent = new Intent(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Returns true for null, for three prefixes checked together, and for one more prefix; any
     * other URL returns false.
     */
    private static boolean isBlockedUrl(String url) {//不需要的url全都返回true。其余的返回false。
        if (url == null) return true;//这个url不需要处理

        if (url.startsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                || url.startsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) || url.startsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            return true;
        }

        return url.startsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    /**
     * Wraps obj with two fields set to 0, encodes the JSON as UTF-8 and sends it as the body of a
     * POST to url. If a put fails, the exception is printed and the partial object is still sent.
     * A null obj leaves its key out, because org.json removes a key when it is put with null.
     */
    public static void postJsonMessage(WebView web, String url, JSONObject obj) {
        JSONObject json = new JSONObject();
        try {
            json.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
            json.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
            json.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] data = json.toString().getBytes(StandardCharsets.UTF_8);//网页编码
        web.postUrl(url, data);
        // The same URL and body are also passed to the analytics helper.
        SensorsDataAutoTrackHelper.postUrl2(web, url, data);
    }

    /**
     * Removes the view from its parent before calling destroy, so the layout no longer holds a
     * destroyed view. The parent is cast to ViewGroup. The view stays in the weak registry until
     * it is collected.
     */
    public static void destroyWebView(WebView mWebView) {
        if (mWebView == null) return;
        if (Build.VERSION.SDK_INT >= 15) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
        }
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    public static void runJavascript(BaseWebView v, String js) {
        try {
            // Null scripts and scripts that are empty after trimming are skipped. Exceptions are
            // printed, not passed on.
            if (v == null || js == null || TextUtils.isEmpty(js.trim())) {
                return;
            }
            v.evaluateJavascript(js);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for null; otherwise returns true if the URL contains either of the two
     * strings.
     */
    public static boolean containsMarker(String url) {
        return url != null && (url.contains(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) || url.contains(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
    }
}
