/*
 * Runs Runnable tasks one at a time, in submission order, on a single worker thread shared by the
 * process. The static execute call gets the lazily created instance through getInstance and passes
 * the task to submit, which queues it on that thread's unbounded queue.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.syvetor.vipgift.StringDecoder;

public class SingleThreadExecutor {

    /**
     * A single worker means a task waits until the tasks before it finish, and a task that blocks
     * stalls every later one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        long beginTime = System.currentTimeMillis();
        SingleThreadExecutor.getInstance().submit(task);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443233l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static SingleThreadExecutor getInstance() {
        long beginTime = System.currentTimeMillis();
        SingleThreadExecutor returnReference = SingleThreadExecutor.InstanceHolder.instance;
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443233l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnReference;
    }

    public void submit(Runnable task) {
        long beginTime = System.currentTimeMillis();
        this.executor.execute(task);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443233l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static class InstanceHolder {
        /**
         * Built once, when getInstance first touches the holder class, under the JVM's
         * class-initialisation lock.
         */
        private static final SingleThreadExecutor instance = new SingleThreadExecutor();

    }
}
