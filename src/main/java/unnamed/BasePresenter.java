/*
 * Drives paged list loading for a view that receives refresh and load-more callbacks. refresh()
 * resets currentMode to refreshMode (1) and calls the subclass's loadData. Results then go through
 * handleResult, which picks the refresh or load-more callbacks by whether currentMode still equals
 * refreshMode and advances currentMode as a page counter. Errors follow the same split, and
 * onDestroy cancels every task kept in subscriptions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.syvetor.business.net.RequestTask;
import com.syvetor.vipgift.StringDecoder;

public abstract class BasePresenter<IView extends ListView<Data>, Data> implements Presenter {
    protected List<RequestTask> subscriptions = new ArrayList<>();
    protected IView view;
    protected int refreshMode = 1;
    protected int currentMode;

    public BasePresenter(IView view) {
        this.view = view;
    }


    @Override
    public void onDestroy() {
        Iterator<RequestTask> iterator = subscriptions.iterator();
        while (iterator.hasNext()) {
            RequestTask task = iterator.next();
            RequestTask.cancel(task);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    public void refresh() {
        currentMode = refreshMode;
        loadData();
    }

    public abstract void loadData();

    /**
     * 处理加载到的数据
     */
    protected void handleResult(int maxPage, List<Data> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Example: after refresh currentMode is 1; a non-empty list with maxPage 3 raises it to 2,
        // so the next result takes the load-more branch; once it reaches 3 it stays there and
        // onNoMoreData fires.
        if (currentMode == refreshMode) {
            view.onRefreshData(list);
            view.onRefreshComplete();
        } else {
            view.onLoadMoreData(list);
            view.onLoadMoreComplete();
        }
        if (list.isEmpty()) {
            view.onNoMoreData();
        } else {
            if (currentMode < maxPage) {
                currentMode++;
            } else {
                view.onNoMoreData();
            }
        }
    }

    protected void onDataLoaded(List<Data> data) {
        try {
            // Passing Integer.MAX_VALUE as maxPage means only an empty list ends paging; any
            // exception thrown by the view callbacks is turned into an error callback.
            handleResult(Integer.MAX_VALUE, data);
        } catch (Exception e) {
            e.printStackTrace();
            onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void onError(String error) {
        if (currentMode == refreshMode) {
            view.onRefreshComplete();
            view.onRefreshError(error);
        } else {
            view.onLoadMoreComplete();
            view.onLoadMoreError(error);
        }
    }

    private void deliverError(String error) {
        onError(error);
    }


    protected void postError(final String error) {
        AsyncRunner.post(() -> deliverError(error));
    }
}
