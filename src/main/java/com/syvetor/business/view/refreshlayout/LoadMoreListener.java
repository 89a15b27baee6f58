package com.syvetor.business.view.refreshlayout;

/**
 * Called when a {@link VipgiftRefreshLayout} (or the list of a {@link VipgiftRefreshRecyclerView}) wants more items.
 */
public interface LoadMoreListener {
    void onLoadMore(VipgiftRefreshLayout refreshLayout);
}
