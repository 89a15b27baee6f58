// Stand-in for SmartRefreshLayout 1.x's content wrapper (com.scwang.smartrefresh.layout.impl.a, not served):
// wraps the refreshed content view (c_3) and, when the header or footer slides back, scrolls the content
// along with the slide so what it uncovered stays in view. a(spinner) gives that scroller when the content
// can still scroll that way (null otherwise); f is the last value applied.
package com.scwang.smartrefresh.layout.impl;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

public class a implements ValueAnimator.AnimatorUpdateListener {
    protected View c_3;
    protected int f;

    public a(View content) {
        this.c_3 = content;
    }

    /** spinner < 0: footer shown; > 0: header shown. */
    public ValueAnimator.AnimatorUpdateListener a(int spinner) {
        if (c_3 != null && spinner != 0
                && ((spinner < 0 && c_3.canScrollVertically(1)) || (spinner > 0 && c_3.canScrollVertically(-1)))) {
            f = spinner;
            return this;
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        try {
            if (c_3 instanceof AbsListView) {
                ((AbsListView) c_3).scrollListBy(value - f);
            } else {
                c_3.scrollBy(0, value - f);
            }
        } catch (Throwable ignored) {
        }
        f = value;
    }
}
