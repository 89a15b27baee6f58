/*
 * Measures how long the user stays on one activity, matched by canonical class name, and reports
 * that time together with a per-day visit count. onActivityResumed increases the count and saves
 * it with the day of year through PreferenceStore. The first onPageEnter for the target activity
 * creates a RepeatingTimer and sets startTime. Each timer tick runs TickTask, which reports the
 * elapsed time and then, through tickRunnable, either sets startTime again or clears it.
 * onPageExit with side 0 fires the timer at once and sets pendingReset, so the next onPageEnter
 * opens a fresh interval; a startTime of 0 means no interval is open.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;

public class PageStayTracker {

    /**
     * Tag passed to every LogUtil call in this class.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Compared with each activity's canonical class name; only an exact match counts as the
     * tracked page.
     */
    private final String activityName;
    /**
     * Milliseconds in the open interval, refreshed from startTime before each log or report and
     * set to zero by markStartTime.
     */
    private long stayDuration;
    /**
     * Wall-clock milliseconds when the current interval began; 0 makes onPageEnter open a new
     * interval.
     */
    private long startTime;
    /**
     * Single Runnable instance that TickTask hands to ThreadUtils2.runOnMainThread after each
     * report.
     */
    private final Runnable tickRunnable;
    /**
     * Visit count that belongs to the day held in lastDayOfYear; the two are always saved
     * together.
     */
    private int dailyCount;
    private int lastDayOfYear;
    private PreferenceStore prefs;
    /**
     * 1 * 60 * 1000 = 60000 ms before the first tick of a timer that has never completed one.
     */
    private static final int INITIAL_DELAY_MS = 1 * 60 * 1000;
    /**
     * 3 * 60 * 1000 = 180000 ms between later ticks.
     */
    private static final int PERIOD_MS = 3 * 60 * 1000;
    public static final String DEFAULT_PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created the first time the target activity enters; nothing in this class sets it back to
     * null, and isTimerRunning checks only this field.
     */
    private RepeatingTimer timer;
    /**
     * One-shot flag set by onPageExit before firing the timer, so the markStartTime that follows
     * clears startTime instead of setting it to now.
     */
    private boolean pendingReset;
    /**
     * Any activity whose simple name contains one of these entries is skipped; with zero entries,
     * no name is skipped.
     */
    public static final String[] IGNORED_ACTIVITY_KEYWORDS = new String[0];

    /**
     * 定时器逻辑：
     * 1、尚未触发过时1分钟后首次触发，此后每3分钟触发1次
     * 2、离开目标页面时立即触发并重置计时
     * 3、忽略页面不开始计时，离开时也不触发
     */
    private class TickTask implements Runnable {

        @Override
        public void run() {
            long executionStartTime = System.currentTimeMillis();
            try {
                // The report comes first so it sees the old startTime, before onTimerFired sets it
                // again or clears it.
                reportStayTime();
                ThreadUtils2.runOnMainThread(tickRunnable);
            } finally {
                long executionEndTime = System.currentTimeMillis();
                if ((executionEndTime - executionStartTime) > 1688036442806L) {
                    System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Loads the stored count during construction, so dailyCount is valid before the first resume.
     */
    public PageStayTracker(String activityName) {
        this.activityName = activityName;
        tickRunnable = () -> onTimerFired();
        startTime = 0;
        stayDuration = 0;
        pendingReset = false;
        loadPrefs();
    }

    private void onTimerFired() {
        long executionStartTime = System.currentTimeMillis();
        try {
            LogUtil.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            markStartTime();
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442806L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void loadPrefs() {
        long executionStartTime = System.currentTimeMillis();
        try {
            // Keeps the store in prefs for every later savePrefs call.
            prefs = new PreferenceStore(com.telmeno.core.adcore.core.j.j(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            dailyCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            lastDayOfYear = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // A stored day that differs from today resets the count only in memory; nothing is
            // written until savePrefs. Example: stored day 40 with count 5, today 41, gives count
            // 0 and day 41.
            if (lastDayOfYear != today) {
                dailyCount = 0;
                lastDayOfYear = today;
            }
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442806L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void onActivityResumed(Activity activity) {
        long executionStartTime = System.currentTimeMillis();
        try {
            // Non-target activities leave the count and the store untouched.
            if (!isTargetActivity(activity)) {
                return;
            }
            // Counting mode: on the same day a count of 2 becomes 3, and it is saved right away.
            updateDailyCount(true);
            savePrefs();
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442806L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void updateDailyCount(boolean dailyCountMode) {
        long executionStartTime = System.currentTimeMillis();
        try {
            int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // Mode false changes nothing on the same day. On a new day the count becomes 1 in
            // either mode, so a report tick after midnight also sets it to 1.
            if (lastDayOfYear == today) {
                // 同一天，次数+1
                if (dailyCountMode) {
                    dailyCount++;
                }
            } else {
                // 新的一天
                dailyCount = 1;
                lastDayOfYear = today;
            }
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442806L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void savePrefs() {
        long executionStartTime = System.currentTimeMillis();
        try {
            // The count and its day are written together so a later loadPrefs can tell whether the
            // count is stale.
            prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
            prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastDayOfYear);
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442806L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private boolean isTimerRunning() {
        long executionStartTime = System.currentTimeMillis();
        try {
            return timer != null;
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442806L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void onPageEnter(Activity activity, int side) {
        long executionStartTime = System.currentTimeMillis();
        try {
            // The null check keeps one timer per tracker; start posts the first schedule and
            // disarms it at once.
            if (timer == null && isTargetActivity(activity)) {
                timer = new RepeatingTimer();
                timer.start(new TickTask(), INITIAL_DELAY_MS, PERIOD_MS);
                LogUtil.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Once the timer exists this branch runs for every entering activity, target or not,
            // because isTimerRunning checks only the timer.
            if (isTimerRunning()) {
                LogUtil.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An interval is already open, so only the duration is refreshed for the log.
                if (startTime != 0) {
                    stayDuration = getElapsedSinceStart();
                    LogUtil.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getStayTimeSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    String activityClassName = activity.getClass().getSimpleName();
                    if (!isIgnoredActivity(activityClassName)) {
                        // Opens a new interval at the current time.
                        startTime = System.currentTimeMillis();
                        if (timer != null) {
                            // This posts only when the timer is armed, which is true after a page
                            // exit has cancelled the ticks. Right after creation, start has
                            // already disarmed it, so no second tick chain is added.
                            timer.scheduleNext();
                        }
                        LogUtil.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        LogUtil.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activityClassName);
                    }
                }
            }
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442806L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void onPageExit(Activity activity, int side) {
        long executionStartTime = System.currentTimeMillis();
        try {
            // Without a timer the target page was never entered, so there is nothing to measure.
            if (!isTimerRunning()) {
                return;
            }
            stayDuration = getElapsedSinceStart();
            // Only side 0 fires the timer early; any other side just refreshes the duration and
            // logs it.
            if (side == 0) {
                String activityClassName = activity.getClass().getSimpleName();
                if (!isIgnoredActivity(activityClassName)) {
                    LogUtil.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Must be set before fireCallback, because the callback's onTimerFired reads
                    // it to clear startTime.
                    pendingReset = true;
                    // Cancels the pending ticks, reports at once through TickTask and arms the
                    // timer again for the next onPageEnter.
                    timer.fireCallback();
                } else {
                    LogUtil.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                    // An ignored page returns before the closing duration log.
                    return;
                }
            }
            LogUtil.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getStayTimeSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442806L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private boolean isIgnoredActivity(String activityName) {
        long executionStartTime = System.currentTimeMillis();
        try {
            for (String ignored : IGNORED_ACTIVITY_KEYWORDS) {
                // Substring match, so a keyword can match anywhere in the simple class name.
                if (activityName.contains(ignored)) {
                    return true;
                }
            }
            return false;
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442806L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void reportStayTime() {
        long executionStartTime = System.currentTimeMillis();
        try {
            // Example: startTime 100000 and now 280000 give a reported stayDuration of 180000 ms.
            stayDuration = getElapsedSinceStart();
            // Non-counting mode, so periodic reports only handle a day change and never add
            // visits.
            updateDailyCount(false);
            savePrefs();
            // The freshly computed duration and count are passed into the task built here, which
            // runs on CachedExecutor.
            CachedExecutor.execute(new com.telmeno.core.common.a(stayDuration, dailyCount));
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442806L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private boolean isTargetActivity(Activity activity) {
        long executionStartTime = System.currentTimeMillis();
        try {
            // The whole canonical name must match exactly; a subclass or a same-named class in
            // another package does not match.
            return activity.getClass().getCanonicalName().equals(activityName);
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442806L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void markStartTime() {
        long executionStartTime = System.currentTimeMillis();
        try {
            // Consumes the flag set by onPageExit: the interval stays closed until the next
            // onPageEnter.
            if (pendingReset) {
                pendingReset = false;
                startTime = 0;
            } else {
                // A regular tick sets a new start time, so each report covers only the time since
                // the previous tick.
                startTime = System.currentTimeMillis();
            }
            // Cleared on both paths so that a stale duration is never logged after the reset.
            stayDuration = 0;
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442806L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private int getStayTimeSeconds() {
        long executionStartTime = System.currentTimeMillis();
        try {
            // Integer division drops the remainder: 179999 ms becomes 179 s.
            return (int) (stayDuration / 1000);
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442806L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private long getElapsedSinceStart() {
        long executionStartTime = System.currentTimeMillis();
        try {
            // Meaningful only while startTime is non-zero; callers check startTime or have just
            // reset it.
            return System.currentTimeMillis() - startTime;
        } finally {
            long executionEndTime = System.currentTimeMillis();
            if ((executionEndTime - executionStartTime) > 1688036442806L) {
                System.out.println((executionEndTime - executionStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
