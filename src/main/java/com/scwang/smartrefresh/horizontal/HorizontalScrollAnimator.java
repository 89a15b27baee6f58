/*
 * Runs a horizontal fling on a content view. The listener getter accepts the fling only if the
 * view still has room to scroll in that direction. Each animation frame then scrolls the view by
 * the change in animated value since the previous frame.
 */
package com.scwang.smartrefresh.horizontal;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

import com.scwang.smartrefresh.layout.impl.a;

import unnamed.ViewScrollUtil;

public class HorizontalScrollAnimator extends a {
    HorizontalScrollAnimator(View content) {
        super(content);
    }

    /**
     * Negative velocity needs room to the right and positive velocity needs room to the left. A
     * null view or zero velocity returns null. The velocity is stored as the previous value that
     * the first frame's delta is measured against.
     */
    @Override
    public ValueAnimator.AnimatorUpdateListener a(int velocityX) {
        if(c_3 != null) {
            if (velocityX != 0 && ((velocityX < 0 && ScrollChecker.canScrollRight(c_3)) || (velocityX > 0 && ScrollChecker.canScrollLeft(c_3)))) {
                f = velocityX;
                return this;
            }
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int currX = (Integer)animation.getAnimatedValue();
        try {
            if (c_3 instanceof AbsListView) {
                // The view is scrolled by the delta from the previous frame. For example, a
                // previous value of 100 and a current value of 130 scroll it 30 pixels. List views
                // are scrolled through the list helper instead of scrollBy.
                ViewScrollUtil.scrollListBy((AbsListView)c_3, (currX - f));
            } else {
                c_3.scrollBy(currX - f, 0);
            }
        } catch (Throwable e) {
        }
        // This frame's value is recorded for the next delta even when scrolling threw, so the next
        // frame doesn't scroll the skipped distance twice.
        f = currX;
    }
}
