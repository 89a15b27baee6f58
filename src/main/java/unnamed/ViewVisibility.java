/*
 * Null-tolerant helpers for showing and hiding a view, calling setVisibility only when the value
 * would change, and for detaching a view from its parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewVisibility {

    public static void show(View v) {
        long start = System.currentTimeMillis();
        // The check avoids a setVisibility call when the view is already visible.
        if (v != null &&  v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442979L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View v) {
        long start = System.currentTimeMillis();
        // GONE, not INVISIBLE, so the hidden view also gives up its layout space.
        if (v != null &&  v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442979L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeFromParent(View view) {
        long start = System.currentTimeMillis();
        if (view == null || view.getParent() == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1688036442979L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The cast requires the parent to be a ViewGroup; any other ViewParent would throw
        // ClassCastException.
        ViewGroup vg = (ViewGroup) view.getParent();
        vg.removeView(view);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442979L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
