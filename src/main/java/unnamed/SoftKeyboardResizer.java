/*
 * Resizes an activity's content view when the soft keyboard appears or disappears. The constructor
 * hooks a global layout listener onto the first child of the android.R.id.content frame. On each
 * layout pass adjustForKeyboard measures the window's visible height and, when it changed,
 * rewrites the child's height and requests a new layout. removeLayoutListener detaches the hook.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private final FrameLayout contentLayout;

    private View contentChild;

    private FrameLayout.LayoutParams contentLayoutParams;

    /**
     * Starts at 0, so the first pass with a nonzero visible height gets past the unchanged-height
     * check.
     */
    private int lastVisibleHeight;

    /**
     * Needs the content view set already: the child at index 0 must exist and its layout params
     * must be FrameLayout.LayoutParams, or the cast throws.
     */
    public SoftKeyboardResizer(Activity activity) {
        contentLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        contentChild = contentLayout.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();
                try {
                    adjustForKeyboard();
                } finally {
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1688036442976L) {
                        System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The same params object the child uses, so setting its height in adjustForKeyboard
        // changes the child directly.
        contentLayoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }


    private void adjustForKeyboard() {
        long startTime = System.currentTimeMillis();
        try {
            int visibleHeight = computeVisibleHeight();
            if (visibleHeight == lastVisibleHeight) {
                return;
            }
            int fullHeight = contentLayout.getMeasuredHeight();
            // keyboard probably just became visible
            int keyboardHeight = fullHeight - visibleHeight;
            // A drop of more than a quarter of the frame counts as a shown keyboard. With full
            // height 2000 and visible 1200, 800 > 500, so the height becomes 1200, plus the status
            // bar height on KitKat and later; visible 1900 gives 100, so the height returns to
            // 2000.
            if (keyboardHeight > (fullHeight / 4)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentLayoutParams.height = fullHeight - keyboardHeight + StatusBarUtils.getStatusBarHeight(contentLayout.getResources());
                } else {
                    contentLayoutParams.height = fullHeight - keyboardHeight;
                }
            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = fullHeight;
            }
            // Needed for the new height to take effect; the visible height is stored afterward so
            // the next identical pass returns early.
            contentChild.requestLayout();
            lastVisibleHeight = visibleHeight;
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    private int computeVisibleHeight() {
        long startTime = System.currentTimeMillis();
        try {
            Rect visibleArea = new Rect();
            contentChild.getWindowVisibleDisplayFrame(visibleArea);
            return (visibleArea.bottom - visibleArea.top);
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Clearing the field makes later calls do nothing.
     */
    public void removeLayoutListener() {
        long startTime = System.currentTimeMillis();
        try {
            if (layoutListener != null && contentChild != null) {
                contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                layoutListener = null;
            }
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
