// Stand-in for BaseRecyclerViewAdapterHelper 2.x's load-more row (com.chad.library.adapter.base.loadmore.LoadMoreView,
// not served): the layout of the row BaseQuickAdapter shows below the items and the ids of its three parts -
// "loading", "load failed" (tapping the row then loads again) and "no more data"; the one matching the status is shown.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** Shows the part of the row that matches the status. */
    public void convert(View row) {
        show(row, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        show(row, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        show(row, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private static void show(View row, int id, boolean visible) {
        View part = row.findViewById(id);
        if (part != null) {
            part.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
