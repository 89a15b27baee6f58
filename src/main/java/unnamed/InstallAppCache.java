/*
 * Holds install-reminder app data in a process-wide map keyed by a string. The single instance is
 * created lazily through getInstance, while the maps are static ConcurrentHashMaps, so their
 * entries are shared by every caller regardless of which reference it holds.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 安装App数据缓存
 */
public class InstallAppCache {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    private static volatile InstallAppCache instance;

    private InstallAppCache() {

    }

    public static InstallAppCache getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            // The outer check skips locking once the instance exists; the inner one stops two
            // threads that both saw null from creating two objects.
            if (instance == null) {
                synchronized (InstallAppCache.class) {
                    if (instance == null) {
                        instance = new InstallAppCache();
                    }
                }
            }
            return instance;
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442972L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static Map<String, InstallAppData> installAppCache = new ConcurrentHashMap<>();

    public void putInstallApp(String key, InstallAppData bannerAppData) {
        long startTime = System.currentTimeMillis();
        try {
            // Empty or null keys and null data are dropped silently, which also keeps nulls away
            // from ConcurrentHashMap, which rejects them; an existing key is overwritten.
            if (!TextUtils.isEmpty(key) && bannerAppData != null) {
                installAppCache.put(key, bannerAppData);
            }
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442972L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static Map<String, InstallAppData> pendingInstallApps = new ConcurrentHashMap<>();

    public void trackInstallApp(InstallAppData bannerAppData) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442972L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void discardInstallApp(String pkg) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442972L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
