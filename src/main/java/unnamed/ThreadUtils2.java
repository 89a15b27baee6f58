/*
 * Sends work to the main thread, to a shared cached pool or to one background HandlerThread.
 * Main-thread calls go through a lazily created Handler on the main Looper. runInBackground hands
 * tasks to CachedExecutor. runInBackgroundDelayed queues tasks on a single lazily started
 * HandlerThread, where they run one at a time in order of their due times. The remove methods
 * cancel only pending posts of that same Runnable on the matching handler, and do nothing before
 * that handler exists.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

public class ThreadUtils2 {

    private static Handler mainHandler;
    private static Handler handler;

    /**
     * Started once and not quit anywhere in this class, so its thread stays alive once created.
     */
    private static HandlerThread handlerThread;

    public static void runOnMainThread(Runnable action, boolean alwaysInPendingQueue) {
        long beginTime = System.currentTimeMillis();
        if (action != null) {
            if (mainHandler == null) {
                synchronized (ThreadUtils2.class) {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                }
            }
            // Runs the action inline only when already on the main thread and the caller allows
            // it. Otherwise it posts the action, so it runs later even when the call comes from
            // the main thread.
            if (Looper.myLooper() == Looper.getMainLooper() && !alwaysInPendingQueue) {
                action.run();
            } else {
                mainHandler.post(action);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443233l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runOnMainThread(Runnable action) {
        long beginTime = System.currentTimeMillis();
        // Passes true, so this overload always queues the action instead of running it inline.
        runOnMainThread(action, true);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443233l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postMainDelayed(Runnable action, long delay){
        long beginTime = System.currentTimeMillis();
        if(action == null) return;
        ensureMainHandler();
        // The delay is in milliseconds on the uptime clock, so time spent in deep sleep does not
        // count toward it.
        mainHandler.postDelayed(action, delay);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443233l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Synchronized on the class, the same monitor runOnMainThread locks, so the two paths together
     * create at most one main Handler.
     */
    private synchronized static void  ensureMainHandler(){
        long beginTime = System.currentTimeMillis();
        if(mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443233l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runInBackground(Runnable r) {
        long beginTime = System.currentTimeMillis();
        if (r == null) return;
        // Goes to the shared cached pool, so tasks may run at the same time and finish in any
        // order.
        CachedExecutor.execute(r);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443233l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runInBackgroundDelayed(Runnable r, long delay){
        long beginTime = System.currentTimeMillis();
        if(r == null) return;
        ensureBackgroundHandler();
        handler.postDelayed(r, delay);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443233l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void ensureBackgroundHandler(){
        long beginTime = System.currentTimeMillis();
        if(handler == null){
            synchronized (ThreadUtils2.class){
                if(handler == null){
                    // start must run before getLooper. getLooper then waits until the new thread
                    // has prepared its Looper, so the handler is built on a running loop.
                    handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443233l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeBackgroundCallbacks(Runnable r){
        long beginTime = System.currentTimeMillis();
        if(r != null && handler != null){
            // Removes only posts that have not run yet; a callback already running is not stopped.
            handler.removeCallbacks(r);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443233l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeMainCallbacks(Runnable r){
        long beginTime = System.currentTimeMillis();
        if(r != null && mainHandler != null){
            // Cancels pending posts made through runOnMainThread or postMainDelayed; actions run
            // inline cannot be cancelled.
            mainHandler.removeCallbacks(r);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443233l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
