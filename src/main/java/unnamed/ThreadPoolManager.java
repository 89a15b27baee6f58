/*
 * Provides one lazily built, bounded thread pool sized from the CPU count. getInstance creates the
 * singleton with double-checked locking on the class. getExecutor then builds a PoolExecutor under
 * a private lock, and that PoolExecutor creates its ThreadPoolExecutor only on the first execute
 * call. Every pool thread comes from the shared threadFactory, whose counter gives each thread a
 * different number.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.syvetor.vipgift.StringDecoder;

public class ThreadPoolManager {

    /**
     * Holds the pool sizing and builds the real executor on demand. execute and remove both
     * synchronize on this object, so creating the pool and removing tasks never overlap.
     */
    public static class PoolExecutor {
        private int coreSize;
        private int maxSize;
        private long keepAliveMillis;
        private volatile ThreadPoolExecutor pool;

        PoolExecutor(int coreSize, int maxSize, long keepAliveMillis) {
            this.coreSize = coreSize;
            this.maxSize = maxSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        public synchronized void execute(Runnable task) {
            long beginTime = System.currentTimeMillis();
            if (pool == null) {
                // At most 128 tasks wait in the queue. Threads beyond the core count start only
                // once the queue is full, and when max threads are busy and the queue is full, the
                // oldest queued task is dropped silently to admit the new one.
                pool = new ThreadPoolExecutor(coreSize, maxSize, keepAliveMillis,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128), threadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            pool.execute(task);
            long endTime = System.currentTimeMillis();
            if (endTime - beginTime > 1688036443234l) {
                System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void remove(Runnable task) {
            long beginTime = System.currentTimeMillis();
            // Does nothing before the first execute or after shutdown. pool.remove drops the task
            // only while it is still queued, never while it is running.
            if (task != null && pool != null && !pool.isShutdown() && !pool.isTerminated()) {
                pool.remove(task);
            }
            long endTime = System.currentTimeMillis();
            if (endTime - beginTime > 1688036443234l) {
                System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static volatile ThreadPoolManager instance;
    private volatile PoolExecutor executor;
    /**
     * Zero-length array used only as the monitor that guards building the executor.
     */
    private final Byte[] lock = new Byte[0];

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Starts at 1 and is shared by every thread the factory makes, so the numbers never
        // repeat.
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            long beginTime = System.currentTimeMillis();
            Thread returnReference = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + counter.getAndIncrement());
            long endTime = System.currentTimeMillis();
            if (endTime - beginTime > 1688036443234l) {
                System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnReference;
        }
    };

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        long beginTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }

        ThreadPoolManager returnReference = instance;
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443234l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnReference;
    }

    public PoolExecutor getExecutor() {
        long beginTime = System.currentTimeMillis();
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    int cpu = DeviceInfo2.getCpuCount();
                    // Example: with 4 CPUs, core is 5 and max is 9. The first 5 tasks get threads,
                    // the next 128 wait in the queue, and tasks 134 to 137 start extra threads.
                    int core = cpu + 1;
                    int max = cpu * 2 + 1;
                    // Threads above the core count end after 30 seconds idle.
                    long keepAliveMillis = 30 * 1000;
                    executor = new PoolExecutor(core, max, keepAliveMillis);
                }
            }
        }
        PoolExecutor returnReference = executor;
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443234l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnReference;
    }
}
