/*
 * Keeps a running count of ad shows and a sum of their eCPM values, derives an ARPU figure from
 * that sum, and reports the figure through the callback when it changes. The constructor restores
 * the totals from a fastjson snapshot in MMKV and defaults both sums to zero. reportLoad hands the
 * loader's eCPM to reportEcpm, which drops it once the user's attribution is more than a day old.
 * Otherwise EcpmArpuTracker.deliverDecimal passes a BigDecimal value to recordRevenue, which
 * updates the totals under the write lock and saves the snapshot again, so the totals survive
 * restarts.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 统计全局的广告展示次数，累计eCPM，累计ARPU
 * 用户激活超过一天后不再上报
 */
public class AdRevenueTracker implements AdStatsHandler {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards showCount, totalEcpm and arpu; only recordRevenue takes it, and it always uses the
     * write lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * MMKV instance that the JSON snapshot is read from and written to.
     */
    private final MMKV store = com.telmeno.core.base.utils.d.a(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private int showCount = 0;

    /**
     * Sum of every value v passed to recordRevenue; never null once the constructor has run.
     */
    private BigDecimal totalEcpm;
    /**
     * Last computed ARPU, compared with each new value so the callback fires only when the figure
     * changes.
     */
    private BigDecimal arpu;

    public AdRevenueTracker() {
        // A missing or empty string skips the restore and leaves the fields at their defaults.
        String save = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(save)) {
            Snapshot snapshot = JSON.parseObject(save, Snapshot.class);
            if (snapshot != null) {
                showCount = snapshot.showCount;
                // The sums are saved as BigDecimal strings, so parsing them back restores the
                // exact values, scale included.
                totalEcpm = new BigDecimal(snapshot.accumulatedEcpm);
                arpu = new BigDecimal(snapshot.accumulatedArpu);
            }
        }
        // Covers the case where nothing was restored, so later add and compareTo calls never see
        // null.
        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }

    /**
     * Forwards the position id and eCPM without checking loader for null; AdStatsDispatcher drops
     * null loaders before calling this.
     */
    @Override
    public void reportLoad(AdLoader loader, AdStatsHandler.Callback2 callback) {
        long startTime = System.currentTimeMillis();
        reportEcpm(loader.getPositionId(), loader.getEcpm(), callback);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442960L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pending reports carry nothing for this tracker, so the callback is never invoked here.
     */
    @Override
    public void reportPending(AdStatsHandler.Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442960L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gate on attribution age: when a user service exists and more than 86400000 ms (24 hours)
     * have passed since attribution, the eCPM is dropped. With no service the value is still
     * recorded.
     */
    private void reportEcpm(String positionId, double ecpm, AdStatsHandler.Callback2 callback) {
        long startTime = System.currentTimeMillis();

        IUserService service = com.telmeno.core.base.services.a.a(IUserService.class);
        if (service != null) {
            long atributionTime = service.getUserAttributionTime();
            // 激活超过一天后不再回传
            if (System.currentTimeMillis() - atributionTime > 86400000L) {
                LogUtil.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1688036442960L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // service is passed on so recordRevenue can repeat the age check at the moment the totals
        // change.
        EcpmArpuTracker.getInstance().deliverDecimal(ecpm, (v) -> recordRevenue(positionId, service, callback, v));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442960L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Counts one show, adds v to the eCPM sum, recomputes ARPU, and reports it if it differs from
     * the stored value and attribution is still inside the one-day window.
     */
    private void recordRevenue(String positionId, IUserService service, AdStatsHandler.Callback2 callback, BigDecimal v) {
        long startTime = System.currentTimeMillis();

        lock.writeLock().lock();
        try {
            LogUtil.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            LogUtil.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + v);
            LogUtil.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtil.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());
            LogUtil.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());

            // Every delivered value counts as one show and adds its eCPM, even if the report below
            // is later skipped.
            showCount++;
            totalEcpm = totalEcpm.add(v);

            LogUtil.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtil.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());
            // ARPU is totalEcpm × 100 / 1000, that is totalEcpm / 10, at three decimals rounded
            // away from zero. Example: a sum of 12.345 gives 1234.500 / 1000 = 1.2345, which
            // rounds up to 1.235.
            BigDecimal newArpu = totalEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtil.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + newArpu.toString());


            if (service != null) {
                long atributionTime = service.getUserAttributionTime();
                // Re-checked because time passes between reportEcpm and this point; outside the
                // one-day window the totals still update, but nothing is reported.
                if (System.currentTimeMillis() - atributionTime <= 86400000L) {
                    // compareTo ignores scale, so 1.230 and 1.23 count as equal and do not trigger
                    // a report.
                    if (newArpu.compareTo(arpu) != 0) {
                        LogUtil.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (callback != null) {
                            callback.onReported(newArpu.toString());
                        }
                    }
                } else {
                    LogUtil.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            LogUtil.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // arpu is stored whether or not the callback ran, so the next comparison is made
            // against the latest computed value.
            arpu = newArpu;
            String save = Snapshot.toJson(showCount, totalEcpm.toString(), arpu.toString());
            // Saving inside the lock keeps the stored snapshot in step with the fields it was
            // built from.
            store.encode(stateKey, save);
        } finally {
            lock.writeLock().unlock();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442960L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the fixed code 10029, which AdStatsDispatcher sends with each value this tracker
     * reports.
     */
    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442960L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10029;
    }

    /**
     * JSON form of the saved state; the JSONField names fix the stored keys, so renaming the Java
     * fields does not break restoring older snapshots.
     */
    private static class Snapshot {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulatedArpu;

        /***
         * 快照json字符串
         * @param showCount 累计展示次数
         * @param accumulatedEcpm 累计 ecpm
         * @param accumulatedArpu 累计 arpu
         */
        public static String toJson(int showCount, String accumulatedEcpm, String accumulatedArpu) {
            long startTime = System.currentTimeMillis();
            Snapshot snapshot = new Snapshot();
            snapshot.showCount = showCount;
            snapshot.accumulatedEcpm = accumulatedEcpm;
            snapshot.accumulatedArpu = accumulatedArpu;
            String result = JSON.toJSONString(snapshot);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442959L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
