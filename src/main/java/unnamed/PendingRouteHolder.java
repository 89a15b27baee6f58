/*
 * Keeps one pending callback and one pending route target for later pickup through a lazily
 * created shared instance. Setters overwrite whatever was stored, and each take method returns the
 * stored value and clears it, so a following take returns null until something is set again.
 * Callbacks and targets are stored and cleared independently of each other.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.RouteTarget;

public class PendingRouteHolder {

    /**
     * volatile so the double-checked lock in getInstance does not hand out a partly built object.
     */
    private static volatile PendingRouteHolder instance;
    private PendingCallback pendingCallback;
    /**
     * The route path paired with the RouteTarget subclass to open; null when nothing is pending.
     */
    private Pair<String, Class<? extends RouteTarget>> pendingTarget;

    public static PendingRouteHolder getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (PendingRouteHolder.class) {
                    if (instance == null) {
                        instance = new PendingRouteHolder();
                    }
                }
            }
            return instance;
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442975L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setPendingCallback(PendingCallback callback) {
        long startTime = System.currentTimeMillis();
        try {
            this.pendingCallback = callback;
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442975L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns null when nothing was set since the last take; after this call the holder no longer
     * references the callback.
     */
    public PendingCallback takePendingCallback() {
        long startTime = System.currentTimeMillis();
        try {
            PendingCallback r = pendingCallback;
            pendingCallback = null;
            return r;
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442975L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setPendingTarget(String path, Class<? extends RouteTarget> clazz) {
        long startTime = System.currentTimeMillis();
        try {
            // A new Pair replaces any earlier target, and a null path or class is stored as given.
            this.pendingTarget = new Pair<>(path, clazz);
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442975L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns null if no target was set since the last take.
     */
    public Pair<String, Class<? extends RouteTarget>> takePendingTarget() {
        long startTime = System.currentTimeMillis();
        try {
            Pair<String, Class<? extends RouteTarget>> r = pendingTarget;
            pendingTarget = null;
            return r;
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442975L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
