package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

/** Scrolling helpers for the refresh layouts. */
public class ViewScrollUtil {

    /** Whether the view scrolls its own content (lists, scroll views, nested-scrolling views). */
    public static boolean isScrollableView(View view) {
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof HorizontalScrollView
                || view instanceof ScrollingView
                || view instanceof NestedScrollingChild
                || view instanceof android.webkit.WebView;
    }

    /** Scrolls a list by {@code dy} pixels. */
    public static void scrollListBy(AbsListView list, int dy) {
        list.scrollListBy(dy);
    }
}
