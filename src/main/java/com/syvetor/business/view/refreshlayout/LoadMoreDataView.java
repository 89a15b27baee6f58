package com.syvetor.business.view.refreshlayout;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.business.R;
import com.syvetor.business.view.CommonFooterView;

/**
 * The load-more row of a {@link VipgiftRefreshRecyclerView}: a {@link CommonFooterView} showing "loading",
 * "load failed" (with the hint given by {@link #showFailHint}) or "no more" (with {@link #setNoMoreHint}).
 */
public class LoadMoreDataView extends LoadMoreView {

    private String noMoreHint;
    private String failHint;

    public void setNoMoreHint(String noMoreHint) {
        this.noMoreHint = noMoreHint;
    }

    /** The hint the row shows the next time loading more fails. */
    public void showFailHint(String failHint) {
        this.failHint = failHint;
    }

    @Override
    public void convert(View row) {
        if (row instanceof CommonFooterView) {
            ((CommonFooterView) row).setState(footerState(getLoadMoreStatus()));
        } else {
            super.convert(row);
        }
        if (failHint != null) {
            ((TextView) row.findViewById(R.id.tv_fail_prompt)).setText(failHint);
        }
        if (!TextUtils.isEmpty(noMoreHint)) {
            ((TextView) row.findViewById(R.id.load_more_end_text)).setText(noMoreHint);
        }
    }

    private int footerState(int status) {
        switch (status) {
            case STATUS_LOADING:
                return CommonFooterView.STATE_LOADING;
            case STATUS_FAIL:
                return failHint != null ? CommonFooterView.STATE_FAIL_WITH_PROMPT : CommonFooterView.STATE_FAIL;
            case STATUS_END:
                return CommonFooterView.STATE_END;
            default:
                return -1; // nothing shown
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.business_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
