package unnamed;

import java.util.List;

/** A page showing a paged list: first page (refresh), further pages (load more), their ends and errors. */
public interface ListView<Data> {
    void onRefreshData(List<Data> data);

    void onRefreshComplete();

    void onRefreshError(String error);

    void onLoadMoreData(List<Data> data);

    void onLoadMoreComplete();

    void onLoadMoreError(String error);

    void onNoMoreData();
}
