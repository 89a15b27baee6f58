package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.SettingsFileStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.ScriptInjectSwitch;

import wendu.dsbridge.DWebView;

/**
 * 自定义WebView
 */

public class BaseWebView extends DWebView {

    private OnScrollListener scrollListener;

    private Boolean jsInjectEnabled;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(final int i, final int i1, final int i2, final int i3) {
        super.onScrollChanged(i, i1, i2, i3);
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(i, i1, i2, i3);
        }
    }

    public OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(final OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void evaluateJavascript(final String script) {
        super.evaluateJavascript(script);
        if (ScriptInjectSwitch.isEnabled()) {
            if (jsInjectEnabled == null) {
                jsInjectEnabled = isInjectAllowed();
            }

            if (jsInjectEnabled) {
                super.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private boolean isInjectAllowed() {
        SettingsFileStore instance = SettingsFileStore.getInstance();
        return TextUtils.equals(instance.getString(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public interface OnScrollListener {
        void onScrollChanged2(int l, int t, int oldl, int oldt);
    }
}
