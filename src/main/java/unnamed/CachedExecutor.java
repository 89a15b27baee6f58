/*
 * Sends Runnable tasks to one cached thread pool shared by the whole process. The static execute
 * call gets the shared instance through getInstance, which reads the holder's field, and then
 * passes the task to submit, which hands it to the pool. Callers get no Future back.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.syvetor.vipgift.StringDecoder;

public class CachedExecutor {
    /**
     * A cached pool reuses idle threads and creates new ones on demand, so a task never waits in a
     * queue for a free worker.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private CachedExecutor(){
    }

    public static void execute(Runnable task) {
        long beginTime = System.currentTimeMillis();
        CachedExecutor.getInstance().submit(task);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443233l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static CachedExecutor getInstance() {
        long beginTime = System.currentTimeMillis();
        CachedExecutor returnReference = CachedExecutor.InstanceHolder.instance;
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

    // Lazily created singleton holder
    private static class InstanceHolder {
        /**
         * JVM class initialisation runs this once, on first access from getInstance, and it is
         * thread-safe without locks.
         */
        private static final CachedExecutor instance = new CachedExecutor();

    }
}
