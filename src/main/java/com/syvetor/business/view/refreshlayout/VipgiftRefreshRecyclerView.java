/*
 * Builds a refresh layout around a RecyclerView that it creates itself in onFinishInflate, with
 * paging done by a BaseQuickAdapter and the layout's footer replaced by the hidden empty footer.
 * XML attributes read in the constructor pick the layout manager and decide whether a no-more-data
 * view and an empty, loading and error view are created. Setters called before setAdapter are kept
 * in fields, and setAdapter then applies them to the adapter; setAdapter uses the RecyclerView, so
 * it must run after inflation has finished. Refresh paths show the loading page first, and
 * finishRefresh or finishLoadMore switch the empty view back to content. A scroll listener reports
 * the scroll position to UpdateFlowNumCallback.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 带有下拉刷新、上拉加载更多功能的控件,需要搭配BaseQuickAdapter使用
 */
public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private EmptyView emptyView;
    private LoadMoreDataView loadMoreDataView;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Decides whether headers and footers stay visible alongside the empty view. Both flags are
     * passed to the adapter in setAdapter and in the setters below.
     */
    private boolean isHeadAndEmptyEnable;
    private boolean isFootAndEmptyEnable;

    private boolean isEnableRefresh = true;
    /**
     * Controls the adapter's load-more and is applied in setAdapter. It is separate from the
     * layout's own pull-up load-more, which stays off unless setOutsideEnableLoadMore turns it on.
     */
    private boolean isEnableLoadMore = true;

    /**
     * These are the values of the layout_manager attribute. Only the linear value creates a
     * manager, so the grid value leaves mLayoutManager null until setLayoutManager is called.
     */
    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private static final int GRID_LAYOUT_MANAGER = 1;

    private UpdateFlowNumCallback updateFlowNumCallback;

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * onTopReached fires near the top of the list or when it is empty, and onScrollUp fires on
     * other upward scrolls. onFlowNumChanged gives the 1-based position of the first visible item
     * and the size of the adapter data.
     */
    public interface UpdateFlowNumCallback {

        void onTopReached();

        void onScrollUp();

        void onFlowNumChanged(int currentPage, int totalNum);

    }

    private void initAttrs(AttributeSet attrs) {
        //加载更多手动控制
        super.setEnableLoadMore(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A view built in code has no attributes, so it gets no layout manager, no empty view and
        // no no-more-data view here.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);

            int layoutManager = typedArray.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
            boolean noMoreDataViewEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            boolean emptyViewEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
            isHeadAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
            String noMoreHint = typedArray.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);

            typedArray.recycle();

            if (noMoreDataViewEnable) {
                // The hint falls back to the default text when the attribute is missing or empty.
                if (TextUtils.isEmpty(noMoreHint)) {
                    noMoreHint = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                loadMoreDataView = new LoadMoreDataView();
                loadMoreDataView.setNoMoreHint(noMoreHint);
            }
            if (emptyViewEnable) {
                // Tapping retry shows the loading page and calls the refresh listener directly
                // through showLoadingRefresh.
                emptyView = new SimpleEmptyAutoColorView(getContext());
                ((SimpleEmptyAutoColorView) emptyView).setOnRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoadingRefresh();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

            if (layoutManager == LINEAR_LAYOUT_MANAGER) {
                mLayoutManager = new LinearLayoutManager(getContext());
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // The RecyclerView fills the layout and is added before the parent's onFinishInflate runs,
        // so it is already among the children at that point.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(lp);
        // mLayoutManager is null when the view was built without attributes or with the grid
        // value.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (updateFlowNumCallback != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // GridLayoutManager extends LinearLayoutManager, so it is handled here too;
                    // any other manager produces no callbacks.
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
                        if (firstPos == 0 ) {
                            View view = layoutManager.findViewByPosition(0);
                            if (view != null) {
                                //当滑动到最上面的位置时
                                if (Math.abs(view.getTop()) < DisplayUtils.getScreenHeight() / 3) {
                                    updateFlowNumCallback.onTopReached();
                                } else {
                                    dispatchFlowNum(dy, updateFlowNumCallback);
                                }
                            } else {
                                dispatchFlowNum(dy, updateFlowNumCallback);
                            }
                            
                        } else {
                            dispatchFlowNum(dy, updateFlowNumCallback);
                        }
                    }
                }
            }

            private void dispatchFlowNum(int dy, UpdateFlowNumCallback updateFlowNumCallback) {
                // A negative dy means scrolling toward the start of the list; a dy of 0 takes the
                // counting branch.
                if (dy < 0) {
                    updateFlowNumCallback.onScrollUp();
                } else {
                    int totalFlowNum = adapter.getData().size();
                    if (totalFlowNum > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        int currentPage;
                        if (layoutManager instanceof LinearLayoutManager) {
                            // Adapter positions can include header rows, so the value is capped at
                            // the data size; for example, position 12 with 10 items gives 10. A
                            // position of -1, when nothing is visible, gives 0 and is not
                            // reported.
                            currentPage = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + 1;
                            currentPage = Math.min(currentPage, totalFlowNum);
                            if (currentPage > 0) {
                                updateFlowNumCallback.onFlowNumChanged(currentPage, totalFlowNum);
                            }
                        }
                    } else {
                        // An empty data list is reported as being at the top.
                        updateFlowNumCallback.onTopReached();
                    }
                }
            }
        });

        addView(recyclerView);
        super.onFinishInflate();
        // The hidden footer is set after the parent's onFinishInflate, so it is the one that stays
        // in place.
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    public void setUpdateFlowNumCallback(UpdateFlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(mLayoutManager);
            // The adapter is bound again so it stays attached to the RecyclerView after the
            // manager changes.
            if (adapter != null) {
                //重新绑定一下recyclerview
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setOnVipgiftLoadMoreListener(LoadMoreListener onVipgiftLoadMoreListener) {
        // The parent's method is not called, so no library load-more listener is installed; the
        // listener is stored for setAdapter and wired only through the adapter.
        this.onVipgiftLoadMoreListener = onVipgiftLoadMoreListener;

        if (adapter != null) {
            setOnLoadMoreListener(onVipgiftLoadMoreListener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(final RefreshListener refreshListener) {
        // The parent stores this wrapper, so every refresh that goes through the stored listener
        // shows the loading page before the caller's callback runs.
        super.setOnVipgiftRefreshListener(new RefreshListener(){
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshlayout) {
                showLoading();
                refreshListener.onRefresh(refreshlayout);
            }
        });
    }

    private void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        if (loadMoreListener == null) {
            return;
        }

        if (adapter != null) {
            // The adapter calls onLoadMoreRequested when the list nears its end. The listener
            // captured here is the one passed in, so changing it means calling this method again.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreListener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }
    }

    @Override
    public boolean autoRefresh() {
        // The loading page is shown before the parent's autoRefresh, including when that call
        // retries.
        showLoading();
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();

        // After a refresh the empty view returns to showing the list.
        if (emptyView != null) {
            emptyView.showContent();
        }
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // Only the adapter's load-more state is closed here; the layout's own load-more is closed
        // with finishOutsideLoadMore.
        adapter.loadMoreComplete();
        if (emptyView != null) {
            emptyView.showContent();
        }
        return this;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        // The stored flags, listener and views are applied first, and the adapter is attached to
        // the RecyclerView last.
        adapter.setEnableLoadMore(isEnableLoadMore);
        this.adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        if (onVipgiftLoadMoreListener != null) {
            // This call goes through the override, which now sees a non-null adapter and installs
            // the listener on it.
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }

        if (emptyView != null) {
            setEmptyView(emptyView);
        }

        if (loadMoreDataView != null) {
            this.adapter.setLoadMoreView(loadMoreDataView);
        }
        // The adapter asks for more data when the list is 3 items from its end.
        this.adapter.setPreLoadNumber(3);

        recyclerView.setAdapter(adapter);
    }

    public void setHeaderAndEmptyEnable(boolean headerAndEmptyEnable) {
        isHeadAndEmptyEnable = headerAndEmptyEnable;

        if (adapter != null) {
            adapter.setHeaderAndEmpty(headerAndEmptyEnable);
        }
    }

    public void setFootAndEmptyEnable(boolean footAndEmptyEnable) {
        isFootAndEmptyEnable = footAndEmptyEnable;

        // Both flags are passed so the stored header setting is kept.
        if (adapter != null) {
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, footAndEmptyEnable);
        }
    }

    public void setLoadMoreView(LoadMoreDataView loadMoreDataView) {
        this.loadMoreDataView = loadMoreDataView;

        if (adapter != null) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    public void showNoMoreData() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    public void showLoadMoreFail(String failHint) {
        // The hint is set on the view before the adapter enters its fail state, so the failure row
        // shows this text.
        if (loadMoreDataView  != null) {
            loadMoreDataView.showFailHint(failHint);
        }

        showLoadMoreFail();
    }

    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enableRefresh) {
        isEnableRefresh = enableRefresh;
        super.setEnableRefresh(enableRefresh);

        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enableLoadMore) {
        // Only the adapter's load-more is changed here; the layout's own load-more is changed
        // through setOutsideEnableLoadMore.
        isEnableLoadMore = enableLoadMore;
        if (adapter != null) {
            adapter.setEnableLoadMore(enableLoadMore);
        }

        return this;
    }

    /**
     * 外部设置是否可以加载更多
     */
    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enable) {
        // This turns on the layout's own pull-up load-more, which is separate from the adapter's
        // load-more and is closed with finishOutsideLoadMore.
        super.setEnableLoadMore(enable);

        return this;
    }

    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();

        return this;
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    public void showLoadingRefresh() {
        // The refresh listener is called directly rather than through autoRefresh, so the layout's
        // refresh state and header do not change.
        showLoading();

        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(this);
        }

    }

    public void showErrorPage(String hint) {
        if (emptyView != null) {
            emptyView.showError();
        }
    }

    public void openDefaultAnimator(){
        // A fresh DefaultItemAnimator replaces whatever animator closeDefaultAnimator changed.
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }
    public void closeDefaultAnimator() {
        RecyclerView.ItemAnimator animator = getRecyclerView().getItemAnimator();
        // With all durations at zero, adds, moves, removals and changes apply at once. Turning off
        // change animations removes the cross-fade when an item is notified as changed.
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)animator).setSupportsChangeAnimations(false);
        }
    }
}
