/*
 * Extends SmartRefreshLayout so it installs the Lottie header when built, with refresh on and the
 * layout's own load-more off by default. It also wraps the library's refresh and load-more
 * callbacks in this package's RefreshListener and LoadMoreListener, so callers receive this layout
 * instead of the library interface. The anonymous library listeners read the stored fields when
 * they fire, and autoRefresh retries once after forcing the state back to None.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

/**
 * vipgift 的刷新view
 */
public class VipgiftRefreshLayout extends SmartRefreshLayout {


    /**
     * This initializer runs before the constructor body calls init, so init always sees true here.
     */
    protected boolean isEnableRefresh = true;

    protected LoadMoreListener onVipgiftLoadMoreListener;
    protected RefreshListener onVipgiftRefreshListener;

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }


    private void init() {
        setRefreshHeader(new CommonSmartRefreshHeaderView(getContext()));

        setEnableRefresh(isEnableRefresh);
        setEnableFooterFollowWhenNoMoreData(true);
        //手动控制是否开启加载更多
        setEnableLoadMore(false);
        // Load-more also stays off when the content is shorter than the view.
        setEnableLoadMoreWhenContentNotFull(false);
    }

    //================公开方法=========

    public void setOnVipgiftRefreshLoadMoreListener(RefreshLoadMoreListener onVipgiftLoadMoreListener) {
        // The same object is registered for both roles, so it must be usable as a RefreshListener
        // and as a LoadMoreListener.
        setOnVipgiftRefreshListener(onVipgiftLoadMoreListener);
        setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
    }


    public void setOnVipgiftRefreshListener(final RefreshListener onVipgiftRefreshListener) {
        this.onVipgiftRefreshListener = onVipgiftRefreshListener;

        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The listener reads the field rather than the parameter, so the callback called
                // is whatever the field holds when the refresh fires.
                VipgiftRefreshLayout.this.onVipgiftRefreshListener.onRefresh(VipgiftRefreshLayout.this);
            }
        });
    }

    public void setOnVipgiftLoadMoreListener(final LoadMoreListener onVipgiftLoadMoreListener) {
        this.onVipgiftLoadMoreListener = onVipgiftLoadMoreListener;
        super.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                VipgiftRefreshLayout.this.onVipgiftLoadMoreListener.onLoadMore(VipgiftRefreshLayout.this);
            }
        });
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();

        return this;
    }

    @Override
    public VipgiftRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }

    @Override
    public boolean autoRefresh() {
        boolean autoRefresh = super.autoRefresh();

        //手动刷新，状态可能异常(process)，重置
        if (!autoRefresh) {
            // A false result means the layout would not start from its current state. Forcing it
            // to None lets the second call start, and that second result is returned with no
            // further retry.
            mState = RefreshState.None;
            autoRefresh = super.autoRefresh();
        }

        return autoRefresh;
    }


}
