// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, not served):
// a ViewGroup holding a header above, the content, and a footer below. Pulling the content down when it
// is at its top slides the header in; released past the header's height it refreshes (OnRefreshListener)
// until finishRefresh(). Pulling up at the bottom does the same with the footer and OnLoadMoreListener
// until finishLoadMore(). Headers and footers built on InternalAbstract are told of every move and state.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.impl.a;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;
import unnamed.RefreshFooter;
import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int DEFAULT_TRIGGER_DP = 60;
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_DURATION = 250;

    protected RefreshState mState = RefreshState.None;

    private View mHeaderView;
    private View mFooterView;
    private View mContentView;
    private a mRefreshContent;
    private int mSpinner;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mEnableFooterFollowWhenNoMoreData;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ValueAnimator mAnimator;
    private float mTouchY;
    private boolean mIsBeingDragged;
    private boolean mPullingDown;

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ------------------------------------------------------------ parts

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = (View) header;
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = (View) footer;
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** Puts `content` in place of the current content view. */
    public SmartRefreshLayout setRefreshContent(View content) {
        int index = -1;
        if (mContentView != null) {
            index = indexOfChild(mContentView);
            removeView(mContentView);
        }
        if (content.getParent() != this) {
            LayoutParams lp = content.getLayoutParams() != null ? content.getLayoutParams()
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(content, index, lp);
        }
        mContentView = content;
        mRefreshContent = new a(content);
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mContentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    setRefreshContent(child);
                    break;
                }
            }
        }
    }

    // ------------------------------------------------------------ settings

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Whether pulling up loads more even when the content does not fill the layout. */
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** Whether a footer that shows "no more data" stays below the content; kept for such footers. */
    public SmartRefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        mEnableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    // ------------------------------------------------------------ refresh / load more

    /** Starts refreshing as if pulled; false when disabled or not idle. */
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        startRefreshing();
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            int delay = mHeaderView instanceof InternalAbstract
                    ? ((InternalAbstract) mHeaderView).onFinish(this, true) : 0;
            mHandler.postDelayed(() -> {
                if (mState == RefreshState.RefreshFinish) {
                    animateSpinner(0, null, () -> setState(RefreshState.None));
                }
            }, Math.max(0, delay));
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            int delay = mFooterView instanceof InternalAbstract
                    ? ((InternalAbstract) mFooterView).onFinish(this, true) : 0;
            mHandler.postDelayed(() -> {
                if (mState == RefreshState.LoadFinish) {
                    ValueAnimator.AnimatorUpdateListener follow =
                            mRefreshContent != null ? mRefreshContent.a(mSpinner) : null;
                    animateSpinner(0, follow, () -> setState(RefreshState.None));
                }
            }, Math.max(0, delay));
        }
        return this;
    }

    private void startRefreshing() {
        setState(RefreshState.Refreshing);
        int height = triggerHeight(mHeaderView);
        if (mHeaderView instanceof InternalAbstract) {
            ((InternalAbstract) mHeaderView).a(this, height, (int) (height * MAX_DRAG_RATE));
        }
        animateSpinner(height, null, null);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoading() {
        setState(RefreshState.Loading);
        int height = triggerHeight(mFooterView);
        if (mFooterView instanceof InternalAbstract) {
            ((InternalAbstract) mFooterView).a(this, height, (int) (height * MAX_DRAG_RATE));
        }
        animateSpinner(-height, null, null);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeaderView instanceof InternalAbstract) {
            ((InternalAbstract) mHeaderView).onStateChanged(this, old, state);
        }
        if (mFooterView instanceof InternalAbstract) {
            ((InternalAbstract) mFooterView).onStateChanged(this, old, state);
        }
    }

    // ------------------------------------------------------------ spinner (how far the content is moved)

    private int triggerHeight(View part) {
        int h = part != null && part.getVisibility() != GONE ? part.getMeasuredHeight() : 0;
        return h > 0 ? h : (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    private void moveSpinner(int spinner, boolean dragging) {
        int last = mSpinner;
        mSpinner = spinner;
        if (mContentView != null) {
            mContentView.setTranslationY(spinner);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(Math.max(spinner, 0));
        }
        if (mFooterView != null) {
            mFooterView.setTranslationY(Math.min(spinner, 0));
        }
        if ((spinner > 0 || (spinner == 0 && last > 0)) && mHeaderView instanceof InternalAbstract) {
            int height = triggerHeight(mHeaderView);
            ((InternalAbstract) mHeaderView).onMoving(dragging, spinner / (float) height, spinner, height,
                    (int) (height * MAX_DRAG_RATE));
        }
        if ((spinner < 0 || (spinner == 0 && last < 0)) && mFooterView instanceof InternalAbstract) {
            int height = triggerHeight(mFooterView);
            ((InternalAbstract) mFooterView).onMoving(dragging, -spinner / (float) height, -spinner, height,
                    (int) (height * MAX_DRAG_RATE));
        }
        if (dragging) {
            if (mPullingDown) {
                setState(spinner >= triggerHeight(mHeaderView) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else {
                setState(-spinner >= triggerHeight(mFooterView) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
    }

    private void animateSpinner(int target, ValueAnimator.AnimatorUpdateListener follow, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSpinner == target) {
            moveSpinner(target, false);
            if (end != null) {
                end.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue(), false));
        if (follow != null) {
            animator.addUpdateListener(follow);
        }
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    // ------------------------------------------------------------ touch

    private boolean canPullDown() {
        return mEnableRefresh && mHeaderView != null && mState == RefreshState.None
                && (mContentView == null || !mContentView.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        if (!mEnableLoadMore || mState != RefreshState.None || mContentView == null) {
            return false;
        }
        boolean notFull = !mContentView.canScrollVertically(-1) && !mContentView.canScrollVertically(1);
        return !mContentView.canScrollVertically(1) && (!notFull || mEnableLoadMoreWhenContentNotFull);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfPulled(ev.getY());
                }
                if (mIsBeingDragged) {
                    float dy = (ev.getY() - mTouchY) * DRAG_RATE;
                    int max = (int) (triggerHeight(mPullingDown ? mHeaderView : mFooterView) * MAX_DRAG_RATE);
                    int spinner = mPullingDown ? (int) Math.min(Math.max(dy, 0), max) : (int) Math.max(Math.min(dy, 0), -max);
                    moveSpinner(spinner, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDragIfPulled(float y) {
        float dy = y - mTouchY;
        if (mIsBeingDragged || Math.abs(dy) <= mTouchSlop) {
            return;
        }
        if (dy > 0 && canPullDown()) {
            mPullingDown = true;
        } else if (dy < 0 && canPullUp()) {
            mPullingDown = false;
        } else {
            return;
        }
        mIsBeingDragged = true;
        mTouchY = y;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefreshing();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoading();
        } else {
            animateSpinner(0, null, () -> setState(RefreshState.None));
        }
    }

    // ------------------------------------------------------------ measure / layout

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentHeight = 0;
        int contentWidth = 0;
        int vPadding = getPaddingTop() + getPaddingBottom();
        int hPadding = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, hPadding, lp.width);
            if (child == mHeaderView || child == mFooterView) {
                int childHeightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, childHeightSpec);
            } else {
                child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, vPadding, lp.height));
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth());
            }
        }
        setMeasuredDimension(resolveSize(Math.max(contentWidth + hPadding, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(contentHeight + vPadding, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mHeaderView) {
                child.layout(left, top - h, left + w, top);
            } else if (child == mFooterView) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
