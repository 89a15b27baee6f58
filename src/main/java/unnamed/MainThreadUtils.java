package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread later, and takes it back.
 */
public final class MainThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadUtils() {
    }

    public static void postMainDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void removeMainCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }
}
