package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * What a {@link VipgiftRefreshRecyclerView} shows in place of an empty list: loading, a load error, or the
 * (empty) content once loading ended.
 */
public abstract class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void showLoading();

    public abstract void showError();

    /** Loading ended: the list's content shows (this view only when there is none). */
    public abstract void showContent();
}
