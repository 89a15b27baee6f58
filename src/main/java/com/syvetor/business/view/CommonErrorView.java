package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syvetor.business.R;

/**
 * Error page shown when a page fails to load: tapping the page refreshes it, the button retries.
 */
public class CommonErrorView extends FrameLayout {

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.business_common_error_view, this);
    }

    public void setRefreshListener(OnClickListener listener) {
        setOnClickListener(listener);
        if (listener == null) {
            setClickable(false);
        }
    }

    public void setRetryListener(OnClickListener listener) {
        findViewById(R.id.error_retry_btn).setOnClickListener(listener);
    }
}
