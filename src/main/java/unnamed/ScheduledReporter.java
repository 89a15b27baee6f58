/*
 * Runs a periodic report through alarm ID 4 of one named AlarmScheduler. startReporting takes that
 * scheduler from SchedulerRegistry on its first call and caches it. Later calls cancel the
 * existing alarm 4 first, so each call restarts the countdown. The alarm wakes the device, first
 * after five minutes and then at a 25-minute interval. On each firing, if the application is
 * available, it flushes AdStatsDispatcher and sends a JSON report. It also writes a timestamped
 * line through track, which goes to logcat in debug builds and to a file logger when the config
 * allows it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.telmeno.core.adcore.core.AdCore;
import com.syvetor.vipgift.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class ScheduledReporter {
    /**
     * 300000 ms: delay before the first report.
     */
    private static final int SHORT_INTERVAL_MS = 5 * 60 * 1000;
    /**
     * 1500000 ms: interval between later reports.
     */
    private static final int LONG_INTERVAL_MS = 25 * 60 * 1000;

    private static Timer timer;
    /**
     * Set on the first startReporting call and reused afterwards, so every call schedules on the
     * same scheduler.
     */
    private static AlarmScheduler scheduler;
    private static final String EVENT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static void tick(final Context context) {
        final long startTime = System.currentTimeMillis();
        {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443035L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static void track(String message) {
        final long startTime = System.currentTimeMillis();
        // Logcat output only in debug mode.
        if (AdCore.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        }
        boolean isFileLogCloseShow = false;
        // A missing config means no file logging; a file line is written only when
        // closeTrackerFileInfo() returns true.
        if (AdCore.getConfig() != null && AdCore.getConfig().closeTrackerFileInfo()) {
            isFileLogCloseShow = true;
        }
        if (isFileLogCloseShow) {
            LogUtil.createFileLogger(EVENT_KEY).write(message);
        }
        {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443035L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void startReporting() {
        final long startTime = System.currentTimeMillis();
        if (scheduler == null) {
            scheduler = SchedulerRegistry.getInstance(AdCore.getApplication())
                    .getScheduler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Removes the previous alarm 4 and its entry before scheduling again, so repeated
            // calls never leave two countdowns.
            scheduler.cancelAlarm(4);
        }

        track(formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Wakes the device; the first run is five minutes away and later runs follow the 25-minute
        // interval under the scheduler's API-level rules.
        scheduler.setRepeatingAlarm(4, SHORT_INTERVAL_MS, LONG_INTERVAL_MS, true, new AlarmScheduler.AlarmCallback() {
            @Override
            public void onAlarm(int alarmId) {
                final long startTime = System.currentTimeMillis();
                // Without an application, reporting is skipped, but the timestamp line is still
                // tracked.
                Application context = AdCore.getApplication();
                if (context != null) {
                    AdStatsDispatcher.getInstance().reportAll();
                    {
                        JSONObject authTarget = new JSONObject();
                        AdStatisticsReporter.reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), authTarget);
                    }
                    tick(context);
                }
                track(formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                {
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1688036443035L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });

        {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443035L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String formatNow() {
        final long startTime = System.currentTimeMillis();
        Date date = new Date();
        // A new formatter per call, because SimpleDateFormat instances are not thread-safe and
        // none is shared here.
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String result = formatter.format(date);
        {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443035L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }
}
