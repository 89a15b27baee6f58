/*
 * Keeps a running per-day sum of ad eCPM values, derives an ARPU figure from it, and stores both
 * in MMKV as JSON so they survive restarts. A reported AdLoader passes through reportEcpm,
 * recordEcpm and deliverDecimal into updateStats. Under a write lock, updateStats zeroes the
 * counters when the saved day is not today, adds the new value, recomputes ARPU and writes the
 * state back. The single instance is created lazily by getInstance, and its constructor restores
 * the saved state. A non-null callback gets the new ARPU string only when the value changed and
 * the stored show day equals today.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmArpuTracker implements AdStatsHandler {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String stateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastShowDayKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stateJsonKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Held by updateStats across its whole read-modify-write and the MMKV write, so two concurrent
     * reports cannot interleave and lose an increment.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Dates are compared as formatted strings, so this pattern sets how fine-grained a day change
     * is.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Sum of all eCPM values added since the last daily reset.
     */
    private BigDecimal totalEcpm;
    /**
     * The ARPU from the previous update, against which the next result is compared to decide
     * whether the callback fires.
     */
    private BigDecimal arpu;
    private int showCount = 0;
    /**
     * Formatted date of the last update. Null or empty makes isSameDay return false, which forces
     * a reset on the next report.
     */
    private String cacheDay;

    private EcpmArpuTracker() {
        // Restores counters, sums and day from the JSON that updateStats last saved.
        String saveJsonRecord = store.getString(StringDecoder.decode(new byte[]{},
                new byte[]{}), null);
        if (!TextUtils.isEmpty(saveJsonRecord)) {
            StatsRecord stateRecord = JSON.parseObject(saveJsonRecord, StatsRecord.class);
            if (stateRecord != null) {
                this.showCount = stateRecord.showCount;
                this.totalEcpm = new BigDecimal(stateRecord.accumulativeEcpm);
                this.arpu = new BigDecimal(stateRecord.accumulativeArpu);
                this.cacheDay = stateRecord.cacheDayArpu;
            }
        }
        // Falls back to zero when nothing is stored or parsing returned null, so later add and
        // compareTo calls always have a value.
        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }

    /**
     * 上报当前广告的ecpm
     *
     * @param valueObj 广告对象
     * @param callback 结果返回
     */
    @Override
    public void reportEcpm(AdLoader valueObj, Callback2 callback) {
        // Every method uses the same timing wrapper: it measures elapsed milliseconds and prints
        // only when they exceed the large constant.
        long startTime = System.currentTimeMillis();
        // A null loader returns at once. The stats stay unchanged and the callback is not invoked.
        if (valueObj == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1688036442958L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        recordEcpm(valueObj.getPositionId(), valueObj.getEcpm(), callback);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1688036442958L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEmpty(Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1688036442958L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getMaxCount() {
        long startTime = System.currentTimeMillis();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1688036442958L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The value is fixed at 10 and does not depend on any tracker state.
        return 10;
    }

    private void recordEcpm(String adPositionId, double ecpm, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        // deliverDecimal calls the lambda synchronously, so updateStats has finished before
        // recordEcpm returns.
        deliverDecimal(ecpm, ecpmDecimal -> updateStats(adPositionId, callback, ecpmDecimal));
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1688036442958L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateStats(String adPositionId, Callback2 callback, BigDecimal ecpmDecimal) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            LogUtil.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId);
            LogUtil.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmDecimal);
            // A report on a new day zeroes everything before adding. For example, a cacheDay saved
            // yesterday makes isSameDay false, so showCount, totalEcpm and arpu restart at 0.
            if (!isSameDay(cacheDay)) {
                this.showCount = 0;
                this.totalEcpm = new BigDecimal(0);
                this.arpu = new BigDecimal(0);
            }
            LogUtil.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtil.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());
            LogUtil.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            showCount++;
            totalEcpm = totalEcpm.add(ecpmDecimal);
            LogUtil.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtil.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());
            // 累计ecpm乘以100再除以1000，保留3位小数并向上取整
            BigDecimal arpu = totalEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3,  RoundingMode.UP);
            LogUtil.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            // The callback is gated on the stored show day rather than on cacheDay, so the two
            // date checks are independent.
            if (isShownToday()) {
                LogUtil.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale. After a reset, a first eCPM of 0 yields 0.000, which
                // compares equal to 0, so no callback fires.
                if (arpu.compareTo(this.arpu) != 0) {
                    LogUtil.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.onResult(arpu.toString());
                    }
                }
            } else {
                LogUtil.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtil.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Saved only after the comparison, so the next report is compared against this value.
            this.arpu = arpu;
            // Marking today here lets the next report on the same day skip the reset.
            cacheDay = dateFormat.format(System.currentTimeMillis());
            // The BigDecimal values are saved as strings, which the constructor turns back into
            // BigDecimal values when it restores them.
            String newState = StatsRecord.serialize(showCount, totalEcpm.toString(), this.arpu.toString(), cacheDay);
            store.putString(stateJsonKey, newState);
        } finally {
            lock.writeLock().unlock();
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1688036442958L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void deliverDecimal(double value, ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        // valueOf goes through Double.toString, so a 0.1 eCPM stays exactly 0.1 instead of the
        // long binary expansion that new BigDecimal(double) would give.
        BigDecimal ecpm = BigDecimal.valueOf(value);
        callback.result(ecpm);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1688036442958L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public interface ResultCallback {
        void result(BigDecimal ecpmDecimal);
    }

    /**
     * Returns the last computed ARPU. After a day change it still holds the previous day's value
     * until the next report triggers the reset.
     */
    public BigDecimal getArpu() {
        long startTime = System.currentTimeMillis();
        BigDecimal result = arpu;
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1688036442958L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private boolean isShownToday() {
        long startTime = System.currentTimeMillis();
        // The show-day key is written only here, and only when it is absent. On that first call
        // the method stores today and returns true.
        String lastDate = store.getString(lastShowDayKey, null);
        if (TextUtils.isEmpty(lastDate)) {
            store.putString(lastShowDayKey, dateFormat.format(System.currentTimeMillis()));
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1688036442958L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean result = lastDate.equals(dateFormat.format(System.currentTimeMillis()));
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1688036442958L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private boolean isSameDay(String preDay) {
        long startTime = System.currentTimeMillis();
        // Treats a missing date as a different day, which is how a fresh install takes the reset
        // path.
        if (TextUtils.isEmpty(preDay)) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1688036442958L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean result = preDay.equals(dateFormat.format(System.currentTimeMillis()));
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1688036442958L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static EcpmArpuTracker getInstance() {
        long startTime = System.currentTimeMillis();
        // Reading the holder's field triggers the holder's class initialization on the first call.
        EcpmArpuTracker result = InstanceHolder.instance;
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1688036442958L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static class InstanceHolder {
        /**
         * Class initialization runs once, so the constructor and its MMKV restore also run once.
         */
        private static final EcpmArpuTracker instance = new EcpmArpuTracker();
    }

    /**
     * The JSON names here must match the keys in stored data. Renaming one would make restoring
     * lose that field.
     */
    private static class StatsRecord {
        // 当天累积展示次数
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        // 当天累积ecpm
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        // 当天截止上次的累积arpu
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        // 当天的累积arpu的当天日期，用于判断重置功能
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        /**
         * Packs the four values into a record and returns its fastjson string, which updateStats
         * writes to MMKV.
         */
        public static String serialize(int showCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            long startTime = System.currentTimeMillis();
            StatsRecord record = new StatsRecord();
            record.showCount = showCount;
            record.accumulativeEcpm = accumulativeEcpm;
            record.accumulativeArpu = accumulativeArpu;
            record.cacheDayArpu = cacheDayArpu;
            String result = JSON.toJSONString(record);
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1688036442958L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
