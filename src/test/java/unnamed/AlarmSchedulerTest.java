package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/** Job 22: an alarm set through the scheduler fires its callback. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {
    private final List<Integer> fired = new ArrayList<>();

    private static AlarmScheduler scheduler(String name) {
        return new AlarmScheduler(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageName() + "." + name);
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    private static void fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmSetFiresItsCallbackOnce() throws Exception {
        AlarmScheduler scheduler = scheduler("report");
        long now = System.currentTimeMillis();
        scheduler.setAlarm(7, 60_000, true, fired::add);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= now + 60_000);
        assertTrue(scheduler.hasAlarm(7));

        fire(alarm);
        assertEquals(List.of(7), fired);
        assertFalse(scheduler.hasAlarm(7));
    }

    @Test
    public void repeatingAlarmIsSetAgainWhenItFires() throws Exception {
        AlarmScheduler scheduler = scheduler("tick");
        scheduler.setRepeatingAlarm(4, 1000, 5000, true, fired::add);
        fire(alarms().getNextScheduledAlarm());

        assertEquals(List.of(4), fired);
        assertTrue(scheduler.hasAlarm(4));
        assertNotNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void cancelledAlarmIsRemoved() {
        AlarmScheduler scheduler = scheduler("cancel");
        scheduler.setAlarm(9, 1000, false, fired::add);
        scheduler.cancelAlarm(9);

        assertFalse(scheduler.hasAlarm(9));
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void cancelAllRemovesEveryAlarm() {
        AlarmScheduler scheduler = scheduler("all");
        scheduler.setAlarm(3, 1000, false, fired::add);
        scheduler.cancelAll();

        assertFalse(scheduler.hasAlarm(3));
    }

    @Test(expected = IllegalArgumentException.class)
    public void alarmWithoutCallbackIsRefused() {
        scheduler("none").setAlarm(1, 1000, false, null);
    }
}
