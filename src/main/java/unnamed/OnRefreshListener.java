package unnamed;

/**
 * Called when a pull-to-refresh layout starts refreshing.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
