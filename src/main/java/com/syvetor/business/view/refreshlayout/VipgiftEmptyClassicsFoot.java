/*
 * Supplies a footer that takes no space: it is set to GONE when built and reports every
 * no-more-data change as not handled by returning false. The refresh layout therefore has a footer
 * in place without showing any load-more UI of its own.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.RefreshFooter;

/**
 * 空实现的footer
 */
public class VipgiftEmptyClassicsFoot extends InternalAbstract implements RefreshFooter
{

    public VipgiftEmptyClassicsFoot(Context context) {
        this(context, null);
    }

    public VipgiftEmptyClassicsFoot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected VipgiftEmptyClassicsFoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
