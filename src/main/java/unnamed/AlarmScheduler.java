/*
 * Schedules broadcast alarms through AlarmManager and routes each firing back to a callback stored
 * under an integer alarm ID. The constructor registers an inner BroadcastReceiver for one action
 * string. Every PendingIntent that setAlarm or setRepeatingAlarm builds carries that action and
 * the ID as an extra. When an alarm fires, the receiver looks the ID up in the shared
 * pendingAlarms map. One-shot entries are removed when they fire; repeating entries stay and, on
 * API 23+, the receiver arms the next firing itself. cancelAlarm and cancelAll undo both the
 * AlarmManager registration and the map entry.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    /**
     * Used both to register the receiver and to build every PendingIntent, so broadcasts arrive
     * only while the registration made on this context is alive.
     */
    private Context context;
    /**
     * Default that the receiver passes to getIntExtra when the ID extra is missing, so an alarm
     * registered under -1 would also catch such broadcasts.
     */
    public static final int INVALID_ALARM_ID = -1;
    /**
     * Shared by the receiver's filter and every Intent built here; the receiver only gets alarms
     * whose Intent carries exactly this action.
     */
    private String action;
    private static final String EXTRA_ALARM_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private AlarmManager alarmManager = null;
    private AlarmReceiver alarmReceiver = null;
    /**
     * Maps alarm ID to its entry. The set methods write it, cancelAlarm, cancelAll and the
     * receiver remove from it, and hasAlarm reads it. It has no locking and relies on these calls
     * and the receiver running on the same thread.
     */
    private SparseArray<AlarmEntry> pendingAlarms = new SparseArray<>();

    /**
     * The action must be assigned before registerReceiver, because the filter is built from it and
     * the receiver is registered immediately.
     */
    public AlarmScheduler(Context context, final String action) {
        this.context = context;
        alarmManager = context.getSystemService(AlarmManager.class);
        alarmReceiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        final long startTime = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(alarmReceiver, filter);
        {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443035L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Cancels each stored PendingIntent by index, then empties the map, so hasAlarm returns false
     * for every ID afterwards.
     */
    public void cancelAll() {
        final long startTime = System.currentTimeMillis();
        for (int i = 0; i < pendingAlarms.size(); i++) {
            AlarmEntry entry = pendingAlarms.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
        pendingAlarms.clear();
        {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443035L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Fires once after delayMs. A null callback throws IllegalArgumentException before anything is
     * scheduled. Other exceptions are printed and swallowed, so the entry is not stored and any
     * earlier entry for the same ID stays in the map.
     */
    public void setAlarm(int alarmId, long delayMs, boolean wakeFromIdle, AlarmCallback callback) {
        final long startTime = System.currentTimeMillis();
        if (null == callback) {
            IllegalArgumentException exc = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1688036443035L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            throw exc;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ALARM_ID, alarmId);
            // Using the ID as the request code gives each ID its own PendingIntent. Scheduling the
            // same ID again with FLAG_UPDATE_CURRENT reuses it, and AlarmManager replaces the
            // earlier alarm for an equal PendingIntent.
            int requestCode = alarmId;
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            PushAutoTrackHelper.hookIntentGetBroadcast(context, alarmId, intent, 134217728);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, alarmId, intent, 134217728);
            // The trigger is wall-clock time: with delayMs 300000 it is five minutes from now, and
            // changing the system clock moves it.
            long triggerAtMillis = System.currentTimeMillis() + delayMs;

            // RTC_WAKEUP wakes the device to deliver; RTC waits until the device is awake anyway.
            int alarmType = wakeFromIdle ?
                    AlarmManager.RTC_WAKEUP :
                    AlarmManager.RTC;

            alarmManager.set(alarmType, triggerAtMillis, pendingIntent);

            AlarmEntry alarmEntry = new AlarmEntry(pendingIntent, callback, false, 0, 0);
            // Replaces any earlier entry for this ID, so only the newest callback is called.
            pendingAlarms.put(alarmId, alarmEntry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443035L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * First firing comes delayMs from now; later firings depend on the API level branch below. A
     * null callback is rejected as in setAlarm.
     */
    public void setRepeatingAlarm(int alarmId, long delayMs, long intervalMs, boolean wakeFromIdle, AlarmCallback callback) {
        final long startTime = System.currentTimeMillis();
        if (null == callback) {
            IllegalArgumentException exc = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1688036443035L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            throw exc;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ALARM_ID, alarmId);
            int requestCode = alarmId;
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            PushAutoTrackHelper.hookIntentGetBroadcast(context, alarmId, intent, 134217728);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, alarmId, intent, 134217728);
            long triggerAtMillis = System.currentTimeMillis() + delayMs;

            int alarmType = wakeFromIdle ?
                    AlarmManager.RTC_WAKEUP :
                    AlarmManager.RTC;

            // On API 23+ a single exact alarm is set that may fire in idle mode, and the receiver
            // re-arms it intervalMs after each delivery. On API 19–22 intervalMs is the length of
            // a delivery window starting at triggerAtMillis. Below API 19 AlarmManager repeats the
            // alarm itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        triggerAtMillis, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMs, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMs, pendingIntent);
            }

            // Marked repeating so the receiver keeps the entry and reads intervalMillis to re-arm
            // it.
            AlarmEntry alarmEntry = new AlarmEntry(pendingIntent, callback, true, alarmType, intervalMs);
            pendingAlarms.put(alarmId, alarmEntry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443035L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Unknown IDs are ignored; otherwise the alarm is canceled and forgotten.
     */
    public void cancelAlarm(int alarmId) {
        final long startTime = System.currentTimeMillis();
        AlarmEntry alarmEntry = pendingAlarms.get(alarmId);
        if (null != alarmEntry) {
            alarmManager.cancel(alarmEntry.pendingIntent);
            pendingAlarms.remove(alarmId);
        }
        {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443035L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * True while an entry is stored: a one-shot alarm until it fires or is canceled, a repeating
     * one until it is canceled.
     */
    public boolean hasAlarm(int alarmId) {
        final long startTime = System.currentTimeMillis();
        boolean empty = null == pendingAlarms.get(alarmId);
        {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443035L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return !empty;
    }

    /**
     * Everything the receiver needs per ID: the PendingIntent to re-arm or cancel, the callback,
     * and the repeat interval.
     */
    private class AlarmEntry {
        PendingIntent pendingIntent;
        AlarmCallback callback;
        boolean repeating;
        int alarmType;
        long intervalMillis;

        AlarmEntry(PendingIntent pendingIntent, AlarmCallback callback, boolean repeating, int alarmType, long intervalMillis) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.alarmType = alarmType;
            this.intervalMillis = intervalMillis;
        }
    }

    /**
     * Registered once per scheduler for its action, and delivered on the main thread because no
     * handler is given at registration.
     */
    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            final long startTime = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, receiverContext, intent);
            String intentAction = intent.getAction();
            if (action.equals(intentAction)) {
                // A broadcast without the extra yields INVALID_ALARM_ID, which normally has no
                // entry and is ignored.
                int alarmId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INVALID_ALARM_ID);
                AlarmEntry alarmEntry = pendingAlarms.get(alarmId);
                if (null != alarmEntry) {
                    // The one-shot entry is removed before the callback runs, so a callback that
                    // calls setAlarm with the same ID keeps its new entry.
                    if (!alarmEntry.repeating) {
                        pendingAlarms.remove(alarmId);
                    } else {
                        try {
                            // The next firing is counted from when this one was received: with a
                            // 25-minute interval, a delivery at 10:00:30 arms 10:25:30, so delays
                            // add up. Failures are ignored so the callback still runs.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis() + alarmEntry.intervalMillis,
                                        alarmEntry.pendingIntent);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // Runs for one-shot and repeating entries alike, after any re-arming.
                    alarmEntry.callback.onAlarm(alarmId);
                }
            }
            {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1688036443034L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    public interface AlarmCallback {
        /**
         * 闹钟触发时的回调函数
         *
         * @param alarmId 闹钟ID
         */
        void onAlarm(int alarmId);
    }
}
