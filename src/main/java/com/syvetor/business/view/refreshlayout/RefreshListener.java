package com.syvetor.business.view.refreshlayout;

/**
 * Called when a {@link VipgiftRefreshLayout} starts refreshing.
 */
public interface RefreshListener {
    void onRefresh(VipgiftRefreshLayout refreshLayout);
}
