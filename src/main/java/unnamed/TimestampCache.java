/*
 * Keeps a long value both in a PreferenceStore and in memory; setCachedValue writes both, and
 * getCachedValue returns the memory copy while it is fresh. Freshness treats the value itself as a
 * wall-clock time in milliseconds, so a value within the last 30000 ms is served from memory and
 * anything older is read from the store again.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

public class TimestampCache {
    /**
     * Window in milliseconds, compared with System.currentTimeMillis() in getCachedValue and
     * returned by getCacheTimeout.
     */
    private static final int CACHE_TIMEOUT_MS = 30000;
    private final PreferenceStore store = new PreferenceStore(AdCore.getContext(),
                                                            StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Starts at 0, so the first getCachedValue on an instance reads the store, since the current
     * time minus 0 exceeds 30000.
     */
    private long cachedValue = 0L;

    public void setCachedValue(long value) {
        long currentTimeMillis = System.currentTimeMillis();
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // Memory is updated along with the store so the next read can skip the store.
        cachedValue = value;

        long currentTimeMillis1 = System.currentTimeMillis();
        long duration = currentTimeMillis1 - currentTimeMillis;
        if (duration > 1688036443050L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getCachedValue() {
        long currentTimeMillis = System.currentTimeMillis();
        long value;

        // With cachedValue set 10000 ms ago the difference is 10000, not over 30000, so memory is
        // used; at 40000 ms ago the store is read. A future value gives a negative difference and
        // keeps the memory copy.
        if (System.currentTimeMillis() - cachedValue > CACHE_TIMEOUT_MS) {
            cachedValue = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        value = cachedValue;

        long currentTimeMillis1 = System.currentTimeMillis();
        long duration = currentTimeMillis1 - currentTimeMillis;
        if (duration > 1688036443050L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public long getCacheTimeout() {
        long currentTimeMillis = System.currentTimeMillis();
        long timeout = CACHE_TIMEOUT_MS;

        long currentTimeMillis1 = System.currentTimeMillis();
        long duration = currentTimeMillis1 - currentTimeMillis;
        if (duration > 1688036443050L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeout;
    }
}
