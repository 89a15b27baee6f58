package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvetor.business.R;

/**
 * The plain empty view of refresh lists: a spinner while loading, an error line with a retry button, or a
 * "nothing here" line. Its text colour follows what it is drawn on: light text over a dark background, dark
 * text otherwise (looked up on the nearest view with a solid background colour when it is attached).
 */
public class SimpleEmptyAutoColorView extends EmptyView {

    private final View loadingView;
    private final View errorView;
    private final View noDataView;
    private final View retryView;

    public SimpleEmptyAutoColorView(Context context) {
        this(context, null);
    }

    public SimpleEmptyAutoColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inflate(context, R.layout.business_simple_empty_view, this);
        loadingView = findViewById(R.id.empty_view_loading);
        errorView = findViewById(R.id.empty_view_error);
        noDataView = findViewById(R.id.empty_view_no_data);
        retryView = findViewById(R.id.empty_view_retry);
    }

    public void setOnRetryListener(OnClickListener listener) {
        retryView.setOnClickListener(listener);
    }

    @Override
    public void showLoading() {
        show(loadingView);
    }

    @Override
    public void showError() {
        show(errorView);
    }

    @Override
    public void showContent() {
        show(noDataView);
    }

    private void show(View part) {
        loadingView.setVisibility(part == loadingView ? VISIBLE : GONE);
        errorView.setVisibility(part == errorView ? VISIBLE : GONE);
        noDataView.setVisibility(part == noDataView ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        int textColor = ContextCompat.getColor(getContext(), isDark(findBackgroundColor())
                ? R.color.business_empty_text_light : R.color.business_empty_text_dark);
        int[] texts = {R.id.empty_view_loading_text, R.id.empty_view_error_text, R.id.empty_view_retry, R.id.empty_view_no_data};
        for (int id : texts) {
            ((TextView) findViewById(id)).setTextColor(textColor);
        }
    }

    /** The colour of the nearest solid background at or above this view; white when there is none. */
    private int findBackgroundColor() {
        View view = this;
        while (view != null) {
            Drawable background = view.getBackground();
            if (background instanceof ColorDrawable && Color.alpha(((ColorDrawable) background).getColor()) > 0) {
                return ((ColorDrawable) background).getColor();
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return Color.WHITE;
    }

    private static boolean isDark(int color) {
        double brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return brightness < 128;
    }
}
