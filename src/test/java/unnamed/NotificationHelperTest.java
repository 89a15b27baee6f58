package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;

/** Job 22: notifications shown on their channels by both notification helpers. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() throws Exception {
        // the helper is kept for the life of the process; every test runs a fresh application
        Field instance = NotificationHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        manager = app.getSystemService(NotificationManager.class);
    }

    private ShadowNotificationManager shadow() {
        return shadowOf(manager);
    }

    @Test
    public void messageNotificationIsShownOnItsChannel() {
        NotificationHelper.getInstance(app).showNotification(app, new ChannelSpec("news", "News"), 42, null,
                "Fallback", "Fallback text", "Title", "Body", 3, null, "none");

        Notification shown = shadow().getNotification(42);
        assertNotNull(shown);
        assertEquals("news", shown.getChannelId());
        assertEquals("Title", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        NotificationChannel channel = manager.getNotificationChannel("news");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
    }

    @Test
    public void withoutTitleTheFallbackTextIsShown() {
        NotificationHelper.getInstance(app).showNotification(app, new ChannelSpec("news", "News"), 43, null,
                "Fallback", "Fallback text", null, null, 3, null, "none");

        Notification shown = shadow().getNotification(43);
        assertEquals("Fallback", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void notifyCreatesTheChannelAndPostsWithTag() {
        Notification.Builder builder = new Notification.Builder(app)
                .setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("Download");
        NotificationHelper.getInstance(app).notifyWithTag("dl", 5, new ChannelSpec("tasks", "Tasks"), builder, false, true);

        Notification shown = shadow().getNotification("dl", 5);
        assertEquals("tasks", shown.getChannelId());
        NotificationChannel channel = manager.getNotificationChannel("tasks");
        assertNull(channel.getSound());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());

        NotificationHelper.getInstance(app).cancelAll();
        assertEquals(0, shadow().size());
    }

    @Test
    public void launchFromTheBackgroundIsScheduledAsAnAlarm() {
        Intent intent = new Intent(app, com.syvetor.vipgift.LaunchActivity.class);
        com.syvetor.business.utils.NotificationHelper.launchWithNotification(app, intent);

        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        assertEquals(intent.getComponent(),
                shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent().getComponent());
    }

    @Test
    public void appUtilsNotificationIsPostedOnAChannel() {
        com.syvetor.base.utils.AppUtils2.showNotification(android.R.drawable.stat_sys_download, app, "Title", "Body");

        Notification shown = shadow().getAllNotifications().get(0);
        assertNotNull(manager.getNotificationChannel(String.valueOf(shown.getChannelId())));
    }
}
