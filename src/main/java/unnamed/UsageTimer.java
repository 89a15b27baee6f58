/*
 * Measures how long the app is used in minute steps and keeps the running total in the SpHelper
 * second preferences. startTiming records an uptime start and schedules this runnable on a private
 * HandlerThread one minute later; each run adds a full minute, saves it and schedules the next.
 * stopTiming adds the unfinished part of the current minute and cancels the pending run.
 * getTotalDuration reports the saved total plus the time since the last start.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

public class UsageTimer implements Runnable, TimerControl {

    private static final String totalKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int INTERVAL_MS = 60 * 1000;

    private TimerHandler handler;
    private long accumulated;
    private long startTime;

    public static UsageTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private UsageTimer() {
        // The starting total is a stored long, 0 when absent; the thread is started before
        // getLooper, which returns null for a thread that is not running.
        accumulated = SpHelper.openSecondPrefs(AppUtils2.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

        HandlerThread ht = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ht.start();

        handler = new TimerHandler(ht.getLooper());
    }

    public long getTotalDuration() {
        long current = startTime != 0 ? SystemClock.uptimeMillis() - startTime : 0;
        long acc = SpHelper.openSecondPrefs(AppUtils2.getApplication()).getLong(UsageTimer.totalKey, 0);
        return acc + current;
    }

    @Override
    public void resume() {
        startTiming();
    }

    @Override
    public void startTiming() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this,INTERVAL_MS);
    }

    @Override
    public void pause() {
        stopTiming();
    }

    @Override
    public void stopTiming() {
        if (startTime != 0) {
            long duration = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // Example: a start at uptime 0, a run at 60000 adds 60000 and restarts, and a stop at
            // 90000 adds the remaining 30000, for a total of 90000.
            if (duration < INTERVAL_MS) {
                accumulate(duration);
            }
        }
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Cleared before saving and reset by startTiming, so getTotalDuration does not count the
        // saved minute twice.
        startTime = 0;
        accumulate(INTERVAL_MS);
        startTiming();
    }

    private void accumulate(long addMillis) {
        SpHelper sharedPrefs = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        accumulated += addMillis;
        sharedPrefs.putLong(totalKey, accumulated);
        sharedPrefs.commitEdits();
    }


    private static class InstanceHolder {
        private static final UsageTimer INSTANCE = new UsageTimer();
    }


    public static class TimerHandler extends Handler {

        public TimerHandler(Looper looper) {
            super(looper);
        }

    }

}
