/*
 * Tracks ad clicks whose apps are not yet installed, keyed by package name, and checks on a
 * background thread whether they got installed. addPending and scheduleIfPending lead to
 * scheduleCheck, which starts one DelayedWorker and posts checkPending at once. checkPending
 * reports installed apps, drops installed and expired records, persists the map to MMKV on a
 * CachedExecutor and re-posts itself after a minute while records remain. The map is restored from
 * MMKV when the singleton is created and is shared by caller threads, the worker and the persist
 * task.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCore;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InstallCheckManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Synchronized because callers add records while the worker removes them; persist takes the
     * same lock for iteration.
     */
    private final Map<String, ClickRecord> pendingMap = Collections.synchronizedMap(new HashMap<>());
    private final MMKV store;
    private DelayedWorker worker;

    private InstallCheckManager() {
        this.store = MmkvStore.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Restores what persist wrote; an empty or missing string leaves the map empty, and a null
        // parse result is ignored.
        String pendingMapJson = this.store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(pendingMapJson)) {
            Map<String, ClickRecord> map = GsonUtils.fromJson(pendingMapJson, new TypeToken<Map<String, ClickRecord>>() {
            }.getType());
            if (map != null) {
                this.pendingMap.putAll(map);
            }
        }
    }

    public static InstallCheckManager getInstance() {
        return InstallCheckManager.SingletonHolder.instance;
    }

    public void scheduleIfPending() {
        if (!AdCore.getInstance().isInstallCheckEnabled()) {
            LogUtil.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (this.pendingMap.isEmpty()) {
            LogUtil.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            this.scheduleCheck();
        }
    }

    public void addPending(InstallCandidate candidate) {
        if (!AdCore.getInstance().isInstallCheckEnabled()) {
            LogUtil.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (candidate == null) {
        } else {
            this.savePending(candidate);
        }
    }

    private void savePending(InstallCandidate candidate) {
        ClickRecord clickRecord = new ClickRecord();
        String packageName = candidate.getPackageName();
        if (AppUtils.isAppInstalled(packageName)) {
            LogUtil.logInfo(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            clickRecord.setPackageName(packageName);
            clickRecord.setClickTime(candidate.getCreateTime());
            clickRecord.setBeanJson(GsonUtils.toJson(candidate.adBean));
            // A second click on the same package replaces the earlier record, resetting its click
            // time and bean.
            this.pendingMap.put(packageName, clickRecord);
            // The new record is not written to MMKV here; it reaches storage only when the next
            // checkPending runs persist.
            this.scheduleCheck();
        }
    }

    private void scheduleCheck() {
        if (this.worker == null) {
            this.worker = new DelayedWorker(this::checkPending);
            this.worker.startThread();
        }

        if (!this.pendingMap.isEmpty()) {
            LogUtil.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Delay 0 runs a check right away; postDelayed first removes any queued run, so
            // repeated scheduling never stacks checks.
            this.worker.postDelayed(0L);
        }
    }

    // Drops expired records, reports newly installed apps and re-checks the rest a minute later.
    private void checkPending() {
        if (this.pendingMap.isEmpty()) {
            LogUtil.logInfo(InstallCheckManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtil.logInfo(InstallCheckManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (AdCore.isDebug()) {
                LogUtil.logInfo(InstallCheckManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pendingMap);
            }

            // Iterates a snapshot of the keys so other threads can keep adding records during the
            // loop; removals wait for the loop below.
            Iterator<String> iterator = new ArrayList<>(this.pendingMap.keySet()).iterator();
            List<String> installedClicks = new ArrayList<>();
            while (iterator.hasNext()) {
                String packageName = iterator.next();
                ClickRecord clickRecord = this.pendingMap.get(packageName);
                // Expiry is tested before installation, so an app installed more than three days
                // after the click is dropped without a report.
                if (clickRecord.isExpired()) {
                    LogUtil.logInfo(InstallCheckManager.TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // installedClicks collects every package to remove, expired ones included.
                    installedClicks.add(packageName);
                } else if (AppUtils.isAppInstalled(packageName)) {
                    LogUtil.logInfo(InstallCheckManager.TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String beanJson = this.pendingMap.get(packageName).getBeanJson();
                    if (beanJson != null) {
                        StatisticsAdBean adBean = GsonUtils.fromJson(beanJson, StatisticsAdBean.class);
                        adBean.setInstall(true);
                        AdStatisticsReporter.reportAdInstall(adBean);
                    }
                    installedClicks.add(packageName);
                } else {
                    LogUtil.logInfo(InstallCheckManager.TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            for (String packageName : installedClicks) {
                this.pendingMap.remove(packageName);
            }

            // Runs after the removals, on another thread, so storage gets the pruned map plus
            // anything added meanwhile.
            this.postPersist();

            if (!this.pendingMap.isEmpty()) {
                LogUtil.logInfo(InstallCheckManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Re-checks every 60000 ms (one minute) until the map empties; an empty map ends
                // the cycle until the next schedule.
                this.worker.postDelayed(60000L);
            } else {
                LogUtil.logInfo(InstallCheckManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    private void postPersist() {
        CachedExecutor.getInstance().submit(this::persist);
    }

    private void persist() {
        // Gson iterates the map while serializing, so holding the synchronized map's own lock
        // keeps other threads from changing it mid-write.
        synchronized (this.pendingMap) {
            this.store.encode(STORE_KEY, GsonUtils.toJson(this.pendingMap));
        }
    }

    /**
     * Holder idiom: the instance, and with it the MMKV load, is created on the first getInstance
     * call under class-initialization locking.
     */
    private static class SingletonHolder {
        private static final InstallCheckManager instance = new InstallCheckManager();
    }

    private static class DelayedWorker extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public DelayedWorker(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        private void startThread() {
            this.start();
            if (this.handler == null) {
                // getLooper blocks until the started thread has its looper, so the handler is
                // bound to this worker and the task runs there, not on the caller.
                this.handler = new Handler(this.getLooper());
            }

        }

        private void postDelayed(long delay) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(this.task, delay);
        }
    }
}
