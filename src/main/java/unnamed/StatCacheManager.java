/*
 * Passes statistics events through a filter before handing them to a network-backed sink, and
 * flushes that sink when the app's last started activity stops. getInstance lazily builds one
 * shared instance whose delegate is a StatCacheNetController made from the first Context passed
 * in; Contexts from later calls are ignored. init must run before record, because record reads the
 * filter that init stores and cannot consult it while it is still null. init also registers
 * lifecycle callbacks on the application from the scene-ad service, and their started-activity
 * counter drives the background flush.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public final class StatCacheManager implements StatSink {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile StatCacheManager INSTANCE;

    private final StatSink mDelegate;

    private com.telmeno.core.statistics.support.StatFilter mFilter;

    public static StatCacheManager getInstance(Context context) {
        long startRaw = System.currentTimeMillis();
        // The unsynchronized first check keeps the common path lock-free; the second check inside
        // the lock stops two racing threads from each building an instance.
        if (INSTANCE == null) {
            // Anything thrown while constructing is rethrown unchanged, and INSTANCE stays null,
            // so the next call tries construction again.
            try {
                synchronized (StatCacheManager.class) {
                    if (INSTANCE == null) {
                        INSTANCE = new StatCacheManager(context);
                    }
                }
            } catch (RuntimeException | Error e) {
                long durationMs = System.currentTimeMillis() - startRaw;
                if (durationMs > 1688036443156L) {
                    System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        // The volatile field is read once into a local so the value returned is the one already
        // known to be non-null.
        StatCacheManager statCacheManager = INSTANCE;
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443156L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statCacheManager;
    }

    /**
     * The delegate is fixed here; every record and flush on this manager ends up in it.
     */
    private StatCacheManager(Context context) {
        mDelegate = new StatCacheNetController(context);
    }

    /**
     * Stores the filter, then registers a new callback set with its own counter. A second call
     * replaces the filter and adds a second callback set, so each background transition would then
     * flush twice.
     */
    public void init(com.telmeno.core.statistics.support.StatFilter callback) {
        long startRaw = System.currentTimeMillis();
        this.mFilter = callback;
        ServiceManager.getService(IModuleSceneAdService.class).getApplication()
                .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Activities started but not yet stopped, kept per callback set; Android delivers
            // these lifecycle callbacks on the main thread, so the plain int is not shared across
            // threads.
            private int startedCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long startRaw = System.currentTimeMillis();
                long durationMs = System.currentTimeMillis() - startRaw;
                if (durationMs > 1688036443156L) {
                    System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long startRaw = System.currentTimeMillis();
                // Starting B before A stops takes the count from 1 to 2, and A's later stop only
                // brings it back to 1, so moving between activities causes no flush.
                startedCount++;
                long durationMs = System.currentTimeMillis() - startRaw;
                if (durationMs > 1688036443156L) {
                    System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long startRaw = System.currentTimeMillis();
                long durationMs = System.currentTimeMillis() - startRaw;
                if (durationMs > 1688036443156L) {
                    System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long startRaw = System.currentTimeMillis();
                long durationMs = System.currentTimeMillis() - startRaw;
                if (durationMs > 1688036443156L) {
                    System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long startRaw = System.currentTimeMillis();
                // The decrement has to come before flushWhenBackground reads the count: with one
                // activity open, stopping it goes from 1 to 0 and triggers the flush.
                startedCount--;
                flushWhenBackground();
                long durationMs = System.currentTimeMillis() - startRaw;
                if (durationMs > 1688036443156L) {
                    System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long startRaw = System.currentTimeMillis();
                long durationMs = System.currentTimeMillis() - startRaw;
                if (durationMs > 1688036443156L) {
                    System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long startRaw = System.currentTimeMillis();
                long durationMs = System.currentTimeMillis() - startRaw;
                if (durationMs > 1688036443156L) {
                    System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Flushes once no activity is started any more (app went to background).
            private void flushWhenBackground() {
                long startRaw = System.currentTimeMillis();
                // A positive count means some activity is still started, so nothing is flushed.
                if (startedCount > 0) {
                    long durationMs = System.currentTimeMillis() - startRaw;
                    if (durationMs > 1688036443156L) {
                        System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The qualified call reaches the outer manager's flush, which forwards to the
                // delegate.
                StatCacheManager.this.flush();
                long durationMs = System.currentTimeMillis() - startRaw;
                if (durationMs > 1688036443156L) {
                    System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443156L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void record(String eventName, JSONObject content) {
        long startRaw = System.currentTimeMillis();
        // Events for which the filter returns false go to the delegate; filtered events are
        // dropped and only logged at debug level with their name.
        if (!mFilter.isFiltered(eventName, content)) {
            mDelegate.record(eventName, content);
        } else {
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443156L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startRaw = System.currentTimeMillis();
        // Forwards straight to the delegate; this class does no queuing of its own.
        mDelegate.flush();
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443156L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
