/*
 * Lazily creates three process-wide Volley RequestQueues that send requests through OkHttp with a
 * Stetho network interceptor. The getters are synchronized, so each queue is built once and the
 * same instance is returned afterwards. The default queue comes from Volley.newRequestQueue, while
 * the heavy and light queues come from createQueue with a thread count derived from the CPU count.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.DebugMode;
import unnamed.OkHttpStack;

public class RequestQueueProvider {
    private static RequestQueue defaultQueue;
    private static RequestQueue heavyQueue;
    private static RequestQueue lightQueue;

    private RequestQueueProvider() {
    }

    public static synchronized RequestQueue getRequestQueue(Context ctx) {
        if (defaultQueue == null) {
            OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor()).build();
            defaultQueue = Volley.newRequestQueue(ctx, new OkHttpStack(client));
        }
        return defaultQueue;
    }

    public static synchronized RequestQueue getHeavyQueue(Context ctx) {
        int cpus_count = Runtime.getRuntime().availableProcessors();
        if (heavyQueue == null) {
            // At least 6 threads: 8 CPUs give 7, and 4 CPUs give 6. The CPU count is read on every
            // call but used only on the first.
            int heavyCount = Math.max(6, cpus_count - 1);
            heavyQueue = createQueue(ctx, heavyCount);
        }
        return heavyQueue;
    }

    public static synchronized RequestQueue getLightQueue() {
        int cpus_count = Runtime.getRuntime().availableProcessors();
        if (lightQueue == null) {
            // Clamped to 1 to 4 threads: 2 CPUs give 1, and 8 CPUs give 4.
            int lightCount = Math.max(1, Math.min(4, cpus_count - 1));
            lightQueue = createQueue(AppUtils2.getApplication(), lightCount);
        }
        return lightQueue;
    }

    /**
     * Not synchronized and not cached, so each call builds and starts a new queue with a disk
     * cache in a decoded subdirectory of the cache dir.
     */
    public static RequestQueue createQueue(Context ctx, int numParallelDownloads) {
        File cacheDir = new File(ctx.getCacheDir(), StringDecoder.decode(new byte[0], new byte[0]));
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor());
        DebugMode.isEnabled();
        OkHttpClient client = builder.build();
        OkHttpStack mOkHttpStack = new OkHttpStack(client);
        BasicNetwork network = new BasicNetwork(mOkHttpStack);
        // Responses are delivered through AsyncTask.SERIAL_EXECUTOR instead of the main thread, so
        // callbacks run one at a time off the UI thread.
        RequestQueue value = new RequestQueue(new DiskBasedCache(cacheDir), network, numParallelDownloads, new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        // start launches the dispatcher threads, so callers receive a queue that is already
        // running.
        value.start();
        return value;
    }
}
