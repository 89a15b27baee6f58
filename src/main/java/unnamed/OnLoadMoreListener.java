package unnamed;

/**
 * Called when a pull-to-refresh layout starts loading more (pulled up past its footer).
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
