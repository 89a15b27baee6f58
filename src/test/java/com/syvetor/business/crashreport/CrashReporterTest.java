package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** Job 15: an uncaught exception is caught and its report written, the report dialog shown, a report posted. */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theAppStartInstallsTheCrashHandler() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
    }

    @Test
    public void uncaughtExceptionIsReportedThenHandedOn() throws Exception {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler platform = (t, e) -> handedOn.add(e);
        Thread.setDefaultUncaughtExceptionHandler(platform);
        try {
            new CrashReporter().init(RuntimeEnvironment.getApplication());
            long before = System.currentTimeMillis();
            RuntimeException crash = new IllegalStateException("boom");
            Thread thread = new Thread(() -> {
                throw crash;
            });
            thread.start();
            thread.join(10_000);

            assertEquals(List.of(crash), handedOn);
            assertSame(platform, Thread.getDefaultUncaughtExceptionHandler());
            // the report file is named after the report folder and the time of the crash
            File folder = Environment.getExternalStorageDirectory();
            File[] reports = folder.getParentFile().listFiles((dir, name) -> name.startsWith(folder.getName())
                    && name.length() > folder.getName().length()
                    && Long.parseLong(name.substring(folder.getName().length())) >= before);
            assertNotNull(reports);
            assertEquals(1, reports.length);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void deleteReportFilesClearsTheFolderReportsAreSavedIn() throws Exception {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashReporter reporter = new CrashReporter();
            reporter.init(RuntimeEnvironment.getApplication());
            File report = new File(Environment.getExternalStorageDirectory(), "1700000000000");
            assertTrue(report.createNewFile());
            reporter.deleteReportFiles();
            assertFalse(report.exists());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void reportDialogShowsTheReportAndClosesOnSend() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        nm.notify(CrashReportConstants.NOTIFICATION_ID, new android.app.Notification.Builder(RuntimeEnvironment.getApplication())
                .setSmallIcon(android.R.drawable.stat_notify_error).build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashReportDialog.class)
                .putExtra("", "report.txt");
        CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class, intent).setup().get();

        assertFalse(dialog.isFinishing());
        assertEquals(0, shadowOf(nm).size());
        dialog.findViewById(R.id.sure_report).performClick();
        assertTrue(dialog.isFinishing());
    }

    /** Sending shows the crash tip from its own thread; cancelling closes the dialog and sends nothing. */
    @Test
    public void cancelClosesTheDialogWithoutSending() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashReportDialog.class)
                .putExtra("", "report.txt");
        CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class, intent).setup().get();

        int shown = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.cancel_report).performClick();
        Thread.sleep(500);
        assertTrue(dialog.isFinishing());
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void reportWithoutAReportFileClosesTheDialog() {
        CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class).setup().get();
        assertTrue(dialog.isFinishing());
    }

    private URL serve(int status, List<String> methods) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            methods.add(exchange.getRequestMethod());
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/report");
    }

    @Test
    public void reportIsPostedToTheServer() throws Exception {
        List<String> methods = new ArrayList<>();
        HttpPoster.post(new Properties(), serve(200, methods));
        assertEquals(List.of("POST"), methods);
    }

    @Test(expected = IOException.class)
    public void serverRefusingTheReportIsAnError() throws Exception {
        HttpPoster.post(new Properties(), serve(500, new ArrayList<>()));
    }
}
