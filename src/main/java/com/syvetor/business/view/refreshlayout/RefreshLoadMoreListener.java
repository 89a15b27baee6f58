package com.syvetor.business.view.refreshlayout;

/**
 * Listens to both refreshing and loading more of a {@link VipgiftRefreshLayout}.
 */
public interface RefreshLoadMoreListener extends RefreshListener, LoadMoreListener {
}
