package com.syvetor.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.business.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A refresh list as a page uses it: a VipgiftRefreshRecyclerView with its adapter; refreshing shows the loading
 * empty view and asks the page for data, finishing shows the content, failures show the error / fail row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipgiftRefreshRecyclerViewTest {
    private Activity activity;
    private VipgiftRefreshRecyclerView list;
    private final List<String> items = new ArrayList<>();
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet().build());
        list.onFinishInflate();
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        list.setAdapter(new BaseQuickAdapter<String>(android.R.layout.simple_list_item_1, items) {
            @Override
            protected void convert(RecyclerView.ViewHolder helper, String item) {
                ((TextView) helper.itemView).setText(item);
            }
        });
        list.setOnVipgiftRefreshLoadMoreListener(new RefreshLoadMoreListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
                refreshes++;
            }

            @Override
            public void onLoadMore(VipgiftRefreshLayout refreshLayout) {
                loads++;
            }
        });
        layout();
    }

    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int visibility(int id) {
        View view = list.getRecyclerView().findViewById(id);
        assertNotNull(view);
        return view.getVisibility();
    }

    @Test
    public void refreshShowsLoadingThenTheEmptyContent() {
        list.autoRefresh();
        layout();
        assertEquals(1, refreshes);
        assertEquals(View.VISIBLE, visibility(R.id.empty_view_loading));

        list.finishRefresh();
        layout();
        assertEquals(View.GONE, visibility(R.id.empty_view_loading));
        assertEquals(View.VISIBLE, visibility(R.id.empty_view_no_data));
    }

    @Test
    public void errorPageRetriesTheRefresh() {
        list.showErrorPage("");
        layout();
        assertEquals(View.VISIBLE, visibility(R.id.empty_view_error));

        list.getRecyclerView().findViewById(R.id.empty_view_retry).performClick();
        layout();
        assertEquals(1, refreshes);
        assertEquals(View.VISIBLE, visibility(R.id.empty_view_loading));
    }

    @Test
    public void lastRowsAskForMoreAndShowTheFailHint() {
        for (int i = 0; i < 3; i++) {
            items.add("item " + i);
        }
        list.setEnableLoadMore(true);
        list.getRecyclerView().getAdapter().notifyDataSetChanged();
        layout();
        assertEquals(1, loads);
        assertEquals(View.VISIBLE, visibility(R.id.load_more_loading_view));

        list.showLoadMoreFail("try later");
        layout();
        assertEquals(View.VISIBLE, visibility(R.id.load_more_load_fail_view));
        assertEquals("try later", ((TextView) list.getRecyclerView().findViewById(R.id.tv_fail_prompt)).getText().toString());
    }
}
