package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * The app's web page cache: once set up at start, the web views hand it their GET requests.
 */
public final class WebCacheManager {
    private static final WebCacheManager INSTANCE = new WebCacheManager();

    private volatile MyWebViewCacheInterceptor interceptor;

    private WebCacheManager() {
    }

    public static WebCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(MyWebViewCacheInterceptor.Builder builder) {
        interceptor = builder.build();
    }

    public WebResourceResponse getResponse(WebResourceRequest request) {
        MyWebViewCacheInterceptor current = interceptor;
        if (current == null || request == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return current.interceptRequest(request.getUrl().toString(), request.getRequestHeaders());
    }

    public WebResourceResponse getResponse(String url) {
        MyWebViewCacheInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(url, null);
    }
}
