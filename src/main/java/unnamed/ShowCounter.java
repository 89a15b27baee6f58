/*
 * Counts reportPending calls made within a day of user attribution and keeps the count in MMKV.
 * Each call inside that window increments showCount under the write lock, reports the new count as
 * a string and saves it, so counting continues across restarts. reportLoad does nothing, so only
 * AdStatsDispatcher.reportAll advances this counter.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ShowCounter implements AdStatsHandler {
    private static final String tag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Serialises increment, report and save, so concurrent reportAll tasks cannot lose a count or
     * report the same number twice.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = com.telmeno.core.base.utils.d.a(StringDecoder.decode(new byte[]{},
            new byte[]{}));

    /**
     * Read once at construction; it starts at 0 when nothing is stored.
     */
    private int showCount = store.getInt(StringDecoder.decode(new byte[]{},
            new byte[]{}), 0);

    /**
     * Load events do not affect the count; this handler reacts only to reportPending.
     */
    @Override
    public void reportLoad(AdLoader loader, AdStatsHandler.Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442961L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录展示次数
     *
     * @param callback 接收新的展示次数
     */
    @Override
    public void reportPending(AdStatsHandler.Callback2 callback) {
        long startTime = System.currentTimeMillis();
        IUserService service = com.telmeno.core.base.services.a.a(IUserService.class);
        if (service != null) {
            long atributionTime = service.getUserAttributionTime();
            // 激活超过一天后不再计数上报
            if (System.currentTimeMillis() - atributionTime > 86400000L) {
                LogUtil.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1688036442961L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        lock.writeLock().lock();
        try {

            showCount++;
            LogUtil.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            // The callback runs while the lock is held, so a slow callback delays other
            // reportPending calls. If it throws, the new count stays in memory but is not saved.
            callback.onReported(String.valueOf(showCount));
            store.encode(countKey, showCount);
        } finally {
            lock.writeLock().unlock();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442961L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /***
     * 获得编码
     * @return 代码
     */
    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442961L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed code 10030, sent with every count this handler reports.
        return 10030;
    }



}
