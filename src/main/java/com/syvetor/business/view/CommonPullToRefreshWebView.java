package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.OnRefreshListener;

/**
 * A {@link BaseWebView} that refreshes when pulled down from the top of its page.
 */
public class CommonPullToRefreshWebView extends FrameLayout {
    private BaseWebView webView;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private OnRefreshListener onRefreshListener;
    private float downY;
    private final int pullThreshold;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullThreshold = ViewConfiguration.get(context).getScaledTouchSlop() * 8;
        setRefreshContent(new BaseWebView(context));
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    public void setRefreshContent(BaseWebView content) {
        if (webView != null) {
            removeView(webView);
        }
        webView = content;
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void autoRefresh() {
        if (!enableRefresh || refreshing) {
            return;
        }
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(null);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[]{0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (enableRefresh && !refreshing && webView != null && webView.getScrollY() == 0) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > pullThreshold) {
                autoRefresh();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
