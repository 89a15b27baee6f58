package com.syvetor.business.download.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import unnamed.NotificationHelper;

/**
 * Job 16: an APK download started by the game page shows its progress in a notification, and once the file is in
 * place the install notification.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateNotificationFactoryTest {
    private static final byte[] APK = new byte[200_000];
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < APK.length; i++) {
            APK[i] = (byte) (i * 31);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** On Android 8+ a notification is only shown on a channel that exists. */
    @Test
    public void updateNotificationIsPostedOnAnExistingChannel() throws Exception {
        // the channel helper is kept for the life of the process; every test runs a fresh application
        Field helper = NotificationHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationManager manager = page.getSystemService(NotificationManager.class);

        new NotificationUpdateCreator().create(page);

        String channel = shadowOf(manager).getAllNotifications().get(0).getChannelId();
        assertNotNull("posted on a channel", channel);
        assertNotNull("that channel exists", manager.getNotificationChannel(channel));
    }

    @Test
    public void downloadEndsWithTheInstallNotification() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationManager manager = page.getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";

        ICocosBridgeHandle.sDownloadApk(new JSONObject().put("", url));
        Notification install = null;
        for (int i = 0; i < 1000 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Notification n : notifications.getAllNotifications()) {
                if (n.deleteIntent != null) {
                    install = n;
                }
            }
            Thread.sleep(10);
        }

        assertNotNull("install notification", install);
        // the progress notification was taken down once the download was done
        assertEquals(1, notifications.size());
        assertNotNull(install.contentIntent);
        // stored under the update folder by the name the page gave it (the url: the keys of the call are hidden)
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), url);
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));

        // tapping it starts the installer with the APK's content Uri
        install.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("installer started", installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        // the manifest's provider shares the downloaded file, readable by the installer
        assertEquals(Uri.parse("content://" + page.getPackageName() + "/external_cache/").buildUpon()
                .appendEncodedPath(Uri.encode(apk.getPath().substring(apk.getPath().indexOf("http")), "/")).build(),
                installer.getData());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
