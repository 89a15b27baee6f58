// Stand-in for SmartRefreshLayout 1.x's base of headers and footers
// (com.scwang.smartrefresh.layout.internal.InternalAbstract, not served): a RelativeLayout that the
// SmartRefreshLayout drives through these calls. Subclasses draw; the base keeps where the pull stands.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.RefreshLayout;

public abstract class InternalAbstract extends RelativeLayout {
    /** How long the finished state stays shown before the header or footer slides back, in ms. */
    protected static final int FINISH_DELAY = 300;

    protected RefreshState mState = RefreshState.None;
    protected float mPercent;

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The pull moved: percent of the trigger height reached, offset in px. */
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mPercent = percent;
    }

    /** Refreshing (or loading) starts with this view fully shown. */
    public void a(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mPercent = 1f;
    }

    /** Refreshing (or loading) ended; returns how long to keep showing before sliding back, in ms. */
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return FINISH_DELAY;
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        mState = newState;
    }

    /** Footers that can show "no more data" return true; this base cannot. */
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
