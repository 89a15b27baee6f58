/*
 * Decides whether horizontal scrolling can happen at a point by hit-testing that point down the
 * view tree. The two recursive checks move the shared point into the hit child's coordinates,
 * recurse, and then undo the offset so the caller's point is unchanged. A hit child tagged "fixed"
 * ends the search with false. The left and right checks wrap the platform's horizontal scroll
 * query, with their own logic below API 14.
 */
package com.scwang.smartrefresh.horizontal;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import unnamed.ViewScrollUtil;

public class ScrollChecker {
    /**
     * Returns false as soon as the target is visible and can scroll left. Otherwise it descends
     * into the uppermost visible child under the point, returning true when no hit child exists or
     * the deepest one allows it.
     */
    public static boolean canChildScroll(View mTarget, PointF mRawDeltaPoint) {
        if (canScrollLeft(mTarget) && mTarget.getVisibility()== View.VISIBLE){
            return false;
        }
        if(mTarget instanceof ViewGroup && mRawDeltaPoint != null) {
            ViewGroup viewgroup=(ViewGroup)mTarget;
            int childCount = viewgroup.getChildCount();
            PointF point = new PointF();
            // Children are tried from last to first, so the one drawn on top wins where siblings
            // overlap.
            for(int i=childCount; i > 0; i--) {
                View child=viewgroup.getChildAt(i-1);
                if (isPointInChild(viewgroup, child, mRawDeltaPoint.x, mRawDeltaPoint.y, point)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    } else {
                        // The same PointF is shared by the whole recursion. It is moved into child
                        // space only for the call and restored afterwards.
                        mRawDeltaPoint.offset(point.x,point.y);
                        boolean b=canChildScroll(child,mRawDeltaPoint);
                        mRawDeltaPoint.offset(-point.x,-point.y);
                        return b;
                    }
                }
            }
        }
        // A non-group view, a null point, or a point that hits no visible child all fall through
        // to true.
        return true;
    }

    /**
     * Mirrors canChildScroll, but checks right first and tries children from first to last. It
     * doesn't descend into views the scroll helper treats as scrollable.
     */
    public static boolean canScrollAtPoint(View mTarget, PointF mRawDeltaPoint, boolean mRawHorizontalOffset) {
        if (canScrollRight(mTarget) && mTarget.getVisibility()== View.VISIBLE){
            return false;
        }
        if(mTarget instanceof ViewGroup && mRawDeltaPoint != null && !ViewScrollUtil.isScrollableView(mTarget)) {
            ViewGroup viewgroup=(ViewGroup)mTarget;
            int childCount = viewgroup.getChildCount();
            PointF point = new PointF();
            for(int i=0; i < childCount; i++) {
                View child=viewgroup.getChildAt(i);
                if (isPointInChild(viewgroup, child, mRawDeltaPoint.x, mRawDeltaPoint.y, point)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    } else {
                        mRawDeltaPoint.offset(point.x,point.y);
                        boolean b = canScrollAtPoint(child,mRawDeltaPoint,mRawHorizontalOffset);
                        mRawDeltaPoint.offset(-point.x,-point.y);
                        return b;
                    }
                }
            }
        }
        // A leaf, or a point that hits no child, returns true if the caller's flag is set or the
        // view can scroll left.
        return mRawHorizontalOffset || canScrollLeft(mTarget);
    }

    public static boolean canScrollLeft(View scrollable) {
        // Below API 14 the platform query is unavailable, so list views are judged from child
        // positions and other views from their scroll offset.
        if (Build.VERSION.SDK_INT < 14) {
            if (scrollable instanceof AbsListView) {
                final ViewGroup absListView = (ViewGroup) scrollable;
                final AbsListView listViewCompat = (AbsListView) scrollable;
                return absListView.getChildCount() > 0
                        && (listViewCompat.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < scrollable.getPaddingTop());
            } else {
                return scrollable.getScrollY() > 0;
            }
        }
        // Direction -1 asks whether content remains to the left.
        return scrollable.canScrollHorizontally(-1);
    }

    public static boolean canScrollRight(View t) {
        if (Build.VERSION.SDK_INT < 14) {
            if (t instanceof AbsListView) {
                final ViewGroup absListView = (ViewGroup) t;
                final AbsListView listViewCompat = (AbsListView) t;
                final int childCount = absListView.getChildCount();
                return childCount > 0
                        && ((listViewCompat.getLastVisiblePosition() < childCount - 1
                        || absListView
                        .getChildAt(childCount - 1)
                        .getBottom() > (t.getPaddingBottom())));
            } else {
                return t.getScrollY() < 0;
            }
        } else {
            // Direction 1 asks whether content remains to the right.
            return t.canScrollHorizontally(1);
        }
    }

    // Maps (x, y) into the child's coordinates; on a hit, stores the offset in point.
    public static boolean isPointInChild(View viewgroup, View child, float x, float y, PointF point) {
        // Only visible children can be hit.
        final int visibility=child.getVisibility();
        if(visibility!= View.VISIBLE){
            return false;
        }
        final float[] localXY = {x, y};
        localXY[0] += viewgroup.getScrollX() - child.getLeft();
        localXY[1] += viewgroup.getScrollY() - child.getTop();
        // For example, with parent scrollX 0, child left 50, width 100 and x 70, the local x is
        // 20, which is inside. point.x becomes -50, the offset the callers add before recursing.
        final boolean isInView = (localXY[0] >= 0) && (localXY[1] >= 0) && (localXY[0] < child.getWidth()) && (localXY[1] < child.getHeight());
        if(isInView && point != null){
            point.set(localXY[0] - x, localXY[1] - y);
        }
        return isInView;
    }
}
