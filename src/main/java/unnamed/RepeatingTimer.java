/*
 * Runs a callback repeatedly on an Android Handler. One message posts the first tick after the
 * initial delay, another posts it after a full period, and each tick runs the callback and posts
 * the next, so ticks keep coming until cancelTicks removes them. Whether a first tick has ever
 * completed is stored in a PreferenceStore, so a later instance skips the initial delay. The armed
 * flag lets scheduleNext post at most one schedule message between cancellations, and fireCallback
 * runs the callback at once after cancelling and re-arming.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

class RepeatingTimer {

    /**
     * Set by start and read by the handler when messages arrive.
     */
    private long periodMs;
    private long initialDelayMs;
    private Runnable callback;

    /**
     * Created with Handler's no-argument constructor, so it is bound to the Looper of the thread
     * that builds this timer.
     */
    private Handler handler;
    private PreferenceStore prefs;
    /**
     * Read from the store in the constructor, so it carries over between instances.
     */
    private boolean firstRunDone;
    /**
     * True after construction and after cancelTicks; each scheduleNext clears it.
     */
    private boolean armed;

    private static final int MSG_RESTART = 0;
    private static final int MSG_SCHEDULE = 1;
    private static final int MSG_CONTINUE = 2;
    private static final int MSG_TICK = 3;

    private class TickHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            long executionStartTime = System.currentTimeMillis();
            try {
                switch (msg.what) {
                    case MSG_RESTART:
                        // Removing the pending ticks first keeps only one tick chain running.
                        removeMessages(MSG_TICK);
                        sendEmptyMessageDelayed(MSG_TICK, periodMs);
                        break;
                    case MSG_SCHEDULE:
                        Message initTickMsg = Message.obtain();
                        initTickMsg.what = MSG_TICK;
                        // arg1 携带首次延迟，用于识别第一次触发
                        initTickMsg.arg1 = (int) initialDelayMs;
                        sendMessageDelayed(initTickMsg, initialDelayMs);
                        break;
                    case MSG_CONTINUE:
                        sendEmptyMessageDelayed(MSG_TICK, periodMs);
                        break;
                    case MSG_TICK:
                        callback.run();
                        // Only the tick posted by the schedule message carries the initial delay
                        // in arg1; later ticks come from sendEmptyMessageDelayed with arg1 0.
                        if (msg.arg1 == initialDelayMs) {
                            // 标记第一次执行完毕
                            markFirstRunDone();
                        }
                        // Every tick posts the next one, so the chain continues until cancelTicks.
                        sendEmptyMessageDelayed(MSG_TICK, periodMs);
                        break;
                }
            } finally {
                long executionEndTime = System.currentTimeMillis();
                if ((executionEndTime - executionStartTime) > 1688036442807L) {
                    System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    public RepeatingTimer() {
        handler = new TickHandler();
        prefs = new PreferenceStore(com.telmeno.core.adcore.core.j.j(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        firstRunDone = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        armed = true;
    }

    void cancelTicks() {
        long executionStartTime = System.currentTimeMillis();
        try {
            // Removes only the tick message; a schedule or continue message that is already queued
            // will still post a tick.
            handler.removeMessages(MSG_TICK);
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Arms the timer again so the next scheduleNext posts a new chain.
            armed = true;
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442807L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    void scheduleNext() {
        long executionStartTime = System.currentTimeMillis();
        try {
            // Example with PageStayTracker's values: on a fresh store the first tick comes 60000
            // ms later, and once the first run is recorded it comes 180000 ms later.
            if (armed) {
                if (!firstRunDone) {
                    // 尚未执行过第一次，计划延迟执行
                    handler.sendEmptyMessage(MSG_SCHEDULE);
                } else {
                    handler.sendEmptyMessage(MSG_CONTINUE);
                }
            }
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Disarms even when nothing was posted, so repeated calls without a cancel add no
            // extra chains.
            armed = false;
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442807L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    void start(Runnable callback, long initialDelayMs, long periodMs) {
        long executionStartTime = System.currentTimeMillis();
        try {
            this.callback = callback;
            this.initialDelayMs = initialDelayMs;
            this.periodMs = periodMs;
            scheduleNext();
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442807L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    void fireCallback() {
        long executionStartTime = System.currentTimeMillis();
        try {
            // Cancelling first stops a pending tick from firing right after this forced run; it
            // also arms the timer again.
            cancelTicks();
            callback.run();
            // An early forced run also counts as the first run, so later timers wait a full
            // period.
            if (!firstRunDone) {
                markFirstRunDone();
            }
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442807L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void markFirstRunDone() {
        long executionStartTime = System.currentTimeMillis();
        try {
            firstRunDone = true;
            // Saved so that new instances read it in their constructor.
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442807L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
