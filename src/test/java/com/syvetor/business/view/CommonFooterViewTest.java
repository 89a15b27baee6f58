package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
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
import com.syvetor.business.view.refreshlayout.RefreshLoadMoreListener;
import com.syvetor.business.view.refreshlayout.VipgiftRefreshLayout;
import com.syvetor.business.view.refreshlayout.VipgiftRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 27: when a list has no more data, its footer row swaps "loading" for the "no more" row with the list's hint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonFooterViewTest {

    @Test
    public void noMoreDataShowsTheEndRowWithTheListsHint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipgiftRefreshRecyclerView list = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.common_no_more_hint, "That is all").build());
        list.onFinishInflate();
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            items.add("item " + i);
        }
        list.setAdapter(new BaseQuickAdapter<String>(android.R.layout.simple_list_item_1, items) {
            @Override
            protected void convert(RecyclerView.ViewHolder helper, String item) {
                ((TextView) helper.itemView).setText(item);
            }
        });
        list.setOnVipgiftRefreshLoadMoreListener(new RefreshLoadMoreListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(VipgiftRefreshLayout refreshLayout) {
            }
        });
        list.setEnableLoadMore(true);
        layout(list);

        list.showNoMoreData();
        layout(list);
        View footer = list.getRecyclerView().findViewById(R.id.load_more_load_end_view);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(View.GONE, list.getRecyclerView().findViewById(R.id.load_more_loading_view).getVisibility());
        assertEquals("That is all", ((TextView) list.getRecyclerView().findViewById(R.id.load_more_end_text)).getText().toString());
    }

    private static void layout(View list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
