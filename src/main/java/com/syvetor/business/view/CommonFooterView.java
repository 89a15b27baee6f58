/*
 * A list footer that shows exactly one of its loading, end and failure child views, selected by
 * setState. The children are looked up in onFinishInflate, so the view must come from XML that
 * contains those ids before setState is called.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CommonFooterView extends FrameLayout {
    private View loadingView;
    private View failView;
    private View endView;
    private TextView failPromptView;


    // 状态：加载更多中
    public static final int STATE_LOADING = 1;
    // 状态：没有更多了
    public static final int STATE_END = 2;
    // 状态：加载失败
    public static final int STATE_FAIL = 0;
    // 状态：加载失败(另一条提示文案)
    public static final int STATE_FAIL_WITH_PROMPT = 3;

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist among the inflated children. Otherwise the fields stay null and
        // setState fails.
        loadingView = (View) findViewById(R.id.load_more_loading_view);
        failView = (View) findViewById(R.id.load_more_load_fail_view);
        failPromptView = findViewById(R.id.tv_fail_prompt);
        endView = (View) findViewById(R.id.load_more_load_end_view);
    }

    /**
     * All three views are hidden first, so at most one is visible afterwards. An unknown state
     * leaves the footer blank. Both failure states share the failure view and differ only in the
     * prompt text written into it.
     */
    public void setState(int state) {
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        endView.setVisibility(View.GONE);

        if (state == STATE_FAIL) {
            failPromptView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        } else if (state == STATE_LOADING) {
            loadingView.setVisibility(View.VISIBLE);
        } else if (state == STATE_END) {
            endView.setVisibility(View.VISIBLE);
        } else if (state == STATE_FAIL_WITH_PROMPT) {
            failPromptView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Colors the footer itself, behind whichever child view is showing.
     */
    public void setFooterBackground(int color) {
        setBackgroundColor(color);
    }
}
