/*
 * Keeps at most one cached ad loader per ad position, along with the time it was stored, and
 * limits how many loads run at once. loadAd checks the cache first. On a miss or an expired entry
 * it skips a position that is already loading, queues the request when five loads are active, or
 * otherwise starts an AdWorker and records the request as active. The worker callbacks store the
 * loaded loader with a fresh timestamp, drop the active request, start the next queued request and
 * may trigger a refresh of expired entries. Callers read entries with getLoader, or take them with
 * takeLoader, which removes the entry.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SceneAdCache {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});


    private static volatile SceneAdCache instance;
    // pair： 广告loader， 创建时间
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Written only in onAdLoaded, and isExpired treats a missing time as expired. takeLoader and
     * removeLoaderIfSame remove only the loader, so a time can remain after its loader is gone.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * Starts at 0, so the first idle call to refreshLoaders passes the time test.
     */
    private volatile long lastRefreshTime;
    /**
     * Static, so one value covers every cache entry. It also sets the minimum interval between
     * refreshLoaders runs.
     */
    private static long expiryMillis = TimeUnit.MINUTES.toMillis(45);
    /**
     * Requests whose load is in flight. The helper methods guard it with requestLock, while loadAd
     * and refreshLoaders read its size directly.
     */
    private volatile Set<SceneAdRequest> activeRequests = new HashSet<>();
    private ReadWriteLock requestLock = new ReentrantReadWriteLock();
    /**
     * With five loads active, any further request that needs loading goes to pendingRequests
     * instead of starting.
     */
    private static final int maxCachedRequests = 5;
    /**
     * Requests held back by the cap, served first in first out, one per finished load, through
     * loadNextPending.
     */
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();

    private SceneAdCache() {
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls still create only
     * one instance.
     */
    public static SceneAdCache getInstance() {
        long t = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (SceneAdCache.class) {
                    if (instance == null) {
                        instance = new SceneAdCache();
                    }
                }
            }
            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Example: 30 gives 1,800,000 ms. With 0, every stored entry counts as expired at once,
     * because its age is always at least 0.
     */
    public void setExpiryMinutes(int minutes) {
        long t = System.currentTimeMillis();
        try {
            expiryMillis = TimeUnit.MINUTES.toMillis(minutes);
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * An entry is expired once its age reaches the limit, and reaching it exactly counts. Example:
     * stored at 1,000 ms with the default 2,700,000 ms limit, it is expired from 2,701,000 ms on.
     */
    private boolean isExpired(String placementId) {
        long t = System.currentTimeMillis();
        try {
            Long createTime = loadTimes.get(placementId);
            return createTime == null || ((System.currentTimeMillis() - createTime) >= expiryMillis);
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Matches on the ad position string, not on the request object, so a different request for a
     * position already loading counts as a duplicate. The read lock lets several readers check at
     * once.
     */
    private boolean containsRequest(SceneAdRequest request) {
        long t = System.currentTimeMillis();
        try {
            requestLock.readLock().lock();
            try {
                for (SceneAdRequest r : activeRequests) {
                    if (r.getAdPosition().equals(request.getAdPosition())) {
                        return true;
                    }
                }
            } finally {
                requestLock.readLock().unlock();
            }
            return false;
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The write lock keeps containsRequest from iterating while the set changes.
     */
    private void addRequest(SceneAdRequest request) {
        long t = System.currentTimeMillis();
        try {
            requestLock.writeLock().lock();
            try {
                activeRequests.add(request);
            } finally {
                requestLock.writeLock().unlock();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Removes every active request for the position. Matches are collected first and removed
     * afterwards, because removing inside the for-each loop would fail the HashSet iterator.
     */
    private void removeRequests(String placementId) {
        long t = System.currentTimeMillis();
        try {
            requestLock.writeLock().lock();
            try {
                List<SceneAdRequest> remove = new ArrayList<>();
                for (SceneAdRequest r : activeRequests) {
                    if (r.getAdPosition().equals(placementId)) {
                        remove.add(r);
                    }
                }
                activeRequests.removeAll(remove);
            } finally {
                requestLock.writeLock().unlock();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same as loadAd with forceCached false, so the worker is not told to force its cache.
     */
    public void preload(final Activity activity, SceneAdRequest request) {
        long t = System.currentTimeMillis();
        try {
            loadAd(activity, request, false);
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * With a missing activity or application context it only logs a warning. A valid cached loader
     * also ends the call with only a log line. Otherwise the request is dropped as a duplicate,
     * queued at the cap, or loaded, and the callbacks below update the maps.
     */
    public void loadAd(final Activity activity, final SceneAdRequest request, final boolean forceCached) {
        long t = System.currentTimeMillis();
        try {
            if (activity == null || activity.getApplicationContext() == null) {
                LogUtil.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                return;
            }
            // The position string is the key for both maps, for the duplicate check, and for the
            // callbacks below.
            final String code = request.getAdPosition();
            // A cached but expired loader stays in the map while its replacement loads.
            AdLoader loader = loaders.get(code);
            if (loader == null || isExpired(code)) { // TODO 这里为什么没判断：loader.isSuccess ???
                // Unlike the cap case below, a duplicate is dropped, not queued.
                if (containsRequest(request)) {
                    LogUtil.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
                    return;
                }
                if (activeRequests.size() >= maxCachedRequests) {
                    enqueue(request);
                    LogUtil.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
                    // todo  在某次失败后尝试加载（或者定时刷新时）
                    return;
                }
                LogUtil.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
                AdWorkerParams params = new AdWorkerParams();
                // The cache is always enabled for the worker; only force-cache depends on the
                // caller.
                params.setUseCache(true);
                params.setForceCache(forceCached);
                final AdWorker worker = new AdWorker(activity, request, params);
                worker.setAdListener(new AdEventListener() {

                    @Override
                    public void onAdLoaded() {
                        long t = System.currentTimeMillis();
                        try {
                            // If the worker has no loader, the cache stays as it was, but the
                            // request is still cleared below.
                            AdLoader adLoader = worker.getAdLoader();
                            if (adLoader != null) {
                                loaders.put(code, adLoader.toCache());
                                loadTimes.put(code, System.currentTimeMillis());
                                LogUtil.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
                            }
                            // The active request is removed first, so the queued load started next
                            // is not held back by the cap. refreshLoaders runs last, and it acts
                            // only when nothing is active or queued.
                            removeRequests(code);
                            loadNextPending();
                            refreshLoaders();
                        } finally {
                            long elapsed = System.currentTimeMillis() - t;
                            if (elapsed > 1688036442807L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                    }

                    @Override
                    public void onAdFailed(String error) {
                        long t = System.currentTimeMillis();
                        try {
                            // Nothing is cached on failure, so a later loadAd for this position
                            // starts a new load.
                            removeRequests(code);
                            loadNextPending();
                            LogUtil.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
                            refreshLoaders();
                        } finally {
                            long elapsed = System.currentTimeMillis() - t;
                            if (elapsed > 1688036442807L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                    }
                });
                // The request is registered before load(). If the worker reported back
                // synchronously, removeRequests would then find it, instead of leaving an entry
                // that blocks this position.
                addRequest(request);
                worker.load();
            } else {
                LogUtil.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void enqueue(SceneAdRequest request) {
        long t = System.currentTimeMillis();
        try {
            // todo 比较： 已经在列表中的，则更新待加载队列。
            pendingRequests.add(request);
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A request is polled only when there is a current activity; otherwise the queue is left as it
     * is. A polled request with an empty position is discarded.
     */
    private void loadNextPending() {
        long t = System.currentTimeMillis();
        try {
            Activity activity = AdCore.getCurrentActivity();
            if (activity != null) {
                SceneAdRequest request = pendingRequests.poll();
                if (request != null && !TextUtils.isEmpty(request.getAdPosition())) {
                    preload(activity, request);
                }
            }
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A null or empty list does nothing. Beyond five in-flight loads, the remaining ids are
     * queued, not dropped.
     */
    public void preloadAll(Activity activity, List<String> placementIds) {
        long t = System.currentTimeMillis();
        try {
            if (placementIds != null && !placementIds.isEmpty()) {

                for (final String id : placementIds) {
                    preload(activity, new SceneAdRequest(id));
                }
            }
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns null for a missing or expired entry, and leaves an expired entry in place.
     */
    public AdLoader getLoader(String placementId) {
        long t = System.currentTimeMillis();
        try {
            AdLoader loader = loaders.get(placementId);
            if (loader != null && !isExpired(placementId)) {
                return loader;
            }
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns a loader only if it is present and not expired, removing it so no other caller gets
     * the same one. An expired entry is neither returned nor removed.
     */
    public AdLoader takeLoader(String placementId) {
        long t = System.currentTimeMillis();
        try {
            if (placementId == null) return null;
            AdLoader adLoader = getLoader(placementId);
            if (adLoader != null) {
                return loaders.remove(placementId);
            }

            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Compares references, so a newer loader stored under the same position after this one was
     * handed out is kept.
     */
    public void removeLoaderIfSame(String placementId, AdLoader loaderToRemove) {
        long t = System.currentTimeMillis();
        try {
            if (loaders.get(placementId) == loaderToRemove) {
                loaders.remove(placementId);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Runs only when no load is active or queued, and at most once per expiry interval. Example:
     * after a run at t1 with the 45-minute default, the next can run at t1 + 2,700,000 ms. Each
     * expired entry is reloaded from the request its loader carries. Because loadAd sees an
     * expired entry, it starts a fresh load, and the cap still applies.
     */
    private void refreshLoaders() {
        long t = System.currentTimeMillis();
        try {
            // 刷新loader
            long t1 = System.currentTimeMillis();
            if (t1 - lastRefreshTime >= expiryMillis && activeRequests.size() == 0 && pendingRequests.size() == 0) {
                LogUtil.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The time is set before the loop. If a callback ran synchronously and called this
                // method again, it would find the interval not yet passed.
                lastRefreshTime = t1;
                for (String code : loaders.keySet()) {
                    // 已过期的重新加载
                    if (loaders.get(code) == null || isExpired(code)
                    ) {
                        // The AdWorker needs an activity. Without one, this entry is skipped for
                        // the round, and the refresh time is still stamped.
                        Activity activity = AdCore.getCurrentActivity();
                        if (activity != null) {
                            AdLoader loader = loaders.get(code);
                            if (loader != null) {
                                preload(activity, loader.getSceneAdRequest());
                            }
                        }
                    }
                }
            }
        } finally {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1688036442808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
