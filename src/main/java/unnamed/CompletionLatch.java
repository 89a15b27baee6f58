/*
 * Lets callers block until a fixed number of distinct operations have reported completion. Each
 * operation reports through markDone with its own index, and the flag array records which indices
 * have already counted, so the latch drops by one per new index only. Waiters use awaitAll or
 * awaitWithTimeout on the same latch.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 监听多个操作完成结果
 */
public class CompletionLatch {

    private final CountDownLatch latch;
    private final SparseBooleanArray doneFlags;

    /**
     * count must not be negative, which CountDownLatch rejects; with zero, both waits return at
     * once.
     */
    public CompletionLatch(int count) {
        this.latch = new CountDownLatch(count);
        this.doneFlags = new SparseBooleanArray();
    }

    /**
     * Synchronized so checking a flag, setting it and counting down happen as one step. With count
     * 3, markDone(0), markDone(0), markDone(2) leave one pending. Any index counts, even one not
     * below count, and countdowns past zero have no effect.
     */
    public synchronized void markDone(int index) {
        long startTime = System.currentTimeMillis();
        try {
            if (!isDone(index)) {
                setFlag(index);
                latch.countDown();
            }
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void awaitAll() throws Exception {
        long startTime = System.currentTimeMillis();
        try {
            latch.await();
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns false if the time ran out before enough distinct indices were marked, true
     * otherwise.
     */
    public boolean awaitWithTimeout(long timeout, TimeUnit unit) throws Exception {
        long startTime = System.currentTimeMillis();
        try {
            return latch.await(timeout, unit);
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private boolean isDone(int index) {
        long startTime = System.currentTimeMillis();
        try {
            return doneFlags.get(index);
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void setFlag(int index) {
        long startTime = System.currentTimeMillis();
        try {
            doneFlags.put(index, true);
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
