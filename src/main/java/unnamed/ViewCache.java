/*
 * Remembers one view per placement id through weak references, so the cache itself does not keep a
 * view from being garbage collected. get returns null once a view has been collected. clear
 * empties the map and then nulls it, and after that put stores nothing and get returns null.
 */
package unnamed;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ViewCache {

    /**
     * Set to null by clear, which is why every method checks it first.
     */
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    public <T extends View> void put(String placementId, T view) {
        long t = System.currentTimeMillis();
        try {
            if (views == null) return;
            WeakReference<? extends View> cache = views.get(placementId);
            // 如果没添加过，或者之前添加的view被回收了，或者缓存中的view和当前添加的不是同一个了

            if (cache == null || cache.get() == null || cache.get() != view) {
                WeakReference<T> newCache = new WeakReference<T>(view);
                views.put(placementId, newCache);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public View get(String placementId) {
        long t = System.currentTimeMillis();
        try {
            if (views == null) return null;
            WeakReference<? extends View> cache = views.get(placementId);
            return cache == null ? null : cache.get();
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * An empty map returns early without being nulled, so an empty cache stays usable. A non-empty
     * one is cleared reference by reference and then dropped for good.
     */
    public void clear() {
        long t = System.currentTimeMillis();
        try {
            if (views == null || views.isEmpty()) return;
            Iterator<Map.Entry<String, WeakReference<? extends View>>> iterator = views.entrySet().iterator();
            while (iterator.hasNext()) {
                WeakReference<? extends View> cache = iterator.next().getValue();
                if (cache != null) cache.clear();
            }
            views.clear();
            views = null;
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
