package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread or on background threads. */
public class AsyncRunner {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "async-runner");
        t.setDaemon(true);
        return t;
    });

    /** Runs on a background thread. */
    public static void execute(Runnable runnable) {
        WORKERS.execute(runnable);
    }

    /** Runs on a background thread. */
    public static void executeAsync(Runnable runnable) {
        WORKERS.execute(runnable);
    }

    /** Runs on a background thread. */
    public static void runInWorkThread(Runnable runnable) {
        WORKERS.execute(runnable);
    }

    /** Runs on the main thread (now when already there). */
    public static void runInUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runInUiThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** Posts to the main thread. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
