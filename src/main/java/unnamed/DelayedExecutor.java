package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (now, posted, or delayed) or on a worker thread.
 */
public class DelayedExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs on the main thread: at once when already there, otherwise posted.
     */
    public static void execute(Runnable runnable) {
        execute(runnable, true);
    }

    /**
     * Runs on the main thread; {@code runNowOnMain} false always posts it, even from the main thread.
     */
    public static void execute(Runnable runnable, boolean runNowOnMain) {
        if (runNowOnMain && isMainThread()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void executeAsync(Runnable runnable) {
        WORKER.execute(runnable);
    }

    public static void post(Runnable runnable) {
        execute(runnable, true);
    }

    public static void post(Runnable runnable, boolean runNowOnMain) {
        execute(runnable, runNowOnMain);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void runOnMain(Runnable runnable) {
        execute(runnable, true);
    }

    public static void runOnUiThread(Runnable runnable) {
        execute(runnable, true);
    }

    public static void runOnWorker(Runnable runnable) {
        WORKER.execute(runnable);
    }
}
