/*
 * Takes statistics events, hands them to a StatUploadHandler for queuing and batching, and
 * schedules delayed sends on its own HandlerThread. At most one delayed run is pending at a time:
 * delay posts this Runnable 15 seconds out only while isScheduled is false, and run clears the
 * flag before requesting a send. The upload handler is given this object as its CacheCallback, and
 * onStateChanged re-enters delay, so each such callback can arm the next run.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

public final class StatUploader implements Runnable, StatSink, CacheCallback {

    /**
     * Volatile because delay sets it on whichever thread records or calls back, while run clears
     * it on the handler thread.
     */
    private volatile boolean isScheduled;
    private final StatUploadHandler deliverHandler;

    private Handler mHandler;
    /**
     * Batch size requested after each recorded event; the constructor asks for 1 instead.
     */
    private static final int MAX_BATCH_SIZE = 20;

    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15L);

    // the one and only constructor for this class
    public StatUploader(StatConfig config) {
        deliverHandler = new StatUploadHandler(config, this);
        mHandler = StatUtils.newHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Startup order: schedule a flush, request a batch of one, then arm the first delayed run
        // with type 1.
        deliverHandler.scheduleFlush();
        deliverHandler.requestBatch(1);
        delay(1);
    }

    @Override
    public void record(String eventName, JSONObject content) {
        long startRaw = System.currentTimeMillis();
        // The event is queued before the batch request and before the run is armed with type 3; if
        // a run is already pending, delay leaves it alone, so a burst of events shares one send.
        deliverHandler.enqueueStat(eventName, content);
        deliverHandler.requestBatch(MAX_BATCH_SIZE);
        delay(3);
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443157L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startRaw = System.currentTimeMillis();
        // Sends at once without touching isScheduled, so a pending delayed run still fires later.
        deliverHandler.requestBatchSend();
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443157L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Handler continue to schedule my task
    @Override
    public void run() {
        long startRaw = System.currentTimeMillis();
        // Cleared before the send so that a delay call made during or after it can arm the next
        // run.
        isScheduled = false;
        deliverHandler.requestBatchSend();
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443157L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void delay(int delayType) {
        long startRaw = System.currentTimeMillis();
        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + delayType);
        // An already pending run is kept, not moved, so the send happens 15 seconds after the
        // first request rather than after the latest one.
        if (isScheduled) {
            long durationMs = System.currentTimeMillis() - startRaw;
            if (durationMs > 1688036443157L) {
                System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        isScheduled = true;
        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + delayType);
        // The posted Runnable is this object, whose run method performs the send.
        mHandler.postDelayed(this, FLUSH_DELAY_MS);
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443157L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStateChanged(int state) {
        delay(state);
    }

    public void enqueue(JSONObject upload) {
        long startRaw = System.currentTimeMillis();
        // Queues a prebuilt upload body; unlike record, it neither requests a batch nor arms the
        // timer.
        deliverHandler.enqueueEvent(upload);
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443157L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes the pending run and drops the handler, but only while a run is scheduled;
     * isScheduled stays true afterwards, so later delay calls return early without posting.
     */
    public void cancel() {
        long startRaw = System.currentTimeMillis();
        if (isScheduled) {
            Handler handler = this.mHandler;
            if (handler != null) {
                handler.removeCallbacks(this);
                this.mHandler = null;
            }
        }
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443157L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
