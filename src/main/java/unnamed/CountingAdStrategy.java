/*
 * Counts reports of ad loads whose position type is 4 or 6, keeping a running total in an MMKV
 * store so that it survives restarts. The constructor reads the starting count. Each counted
 * report increments it, logs it, passes the new total as a string to the caller's callback, and
 * writes it back, all under one write lock.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CountingAdStrategy implements AdStatsHandler {

    private static final String logTag = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private final static String cacheKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private final static String countKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;
    private int count;

    public CountingAdStrategy() {
        store = MmkvUtils.getMmkv(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        count = store.getInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void init(Callback2 callback2) {

    }

    @Override
    public void report(AdLoader adLoader, Callback2 callback2) {
        if (adLoader == null) {
            return;
        }
        if (adLoader.getPositionType() != 6 && adLoader.getPositionType() != 4) {
            return;
        }

        lock.writeLock().lock();
        try {
            // The callback runs while the lock is held, so a slow callback delays other reports;
            // because the store is written after the callback, an exception from it keeps the
            // increment in memory but leaves it unpersisted.
            count++;
            String pid = adLoader.getPositionId();
            LogUtil.logDebug(logTag, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + pid);
            LogUtil.logDebug(logTag, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + count);
            callback2.onResult(String.valueOf(count));
            store.encode(countKey, count);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public int getPriority() {
        return 5;
    }
}
