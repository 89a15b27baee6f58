package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.download.update.ForwardingUpdateFactory;
import com.syvetor.business.download.update.UpdateCheckTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * APK downloads as the game bridge starts them: config + steps (storage, check, a listener forwarding to the page)
 * handed to ApkDownloader, which fetches the url over HTTP and reports to the listener on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkDownloaderTest {
    private static final byte[] APK = new byte[100_000];

    private HttpServer server;
    private File dir;
    private final List<String> events = new ArrayList<>();
    private File completed;
    private Throwable error;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < APK.length; i++) {
            APK[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.createContext("/moved.apk", exchange -> {
            exchange.getResponseHeaders().add("Location", "/app.apk");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/missing.apk", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        dir = Files.createTempDirectory("apk").toFile();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    private DownloadServiceBuilder steps(CheckWorker check) {
        DownloadServiceBuilder builder = DownloadServiceBuilder.create();
        builder.add(new FileCreator() {
            @Override
            public File createApkFile(UpdateInfo updateInfo) {
                return new File(dir, updateInfo.getVersion());
            }

            @Override
            public File createPatchFile(UpdateInfo updateInfo) {
                return new File(dir, updateInfo.getVersion() + ".patch");
            }
        });
        builder.add(check);
        builder.add(new ForwardingUpdateFactory(new DownloadListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onProgress(long current, long total) {
                events.add("progress " + total);
            }

            @Override
            public void onComplete(File file) {
                completed = file;
            }

            @Override
            public void onError(Throwable throwable) {
                error = throwable;
            }
        }));
        return builder;
    }

    private void download(String path, CheckWorker check) throws InterruptedException {
        download(path, check, 10_000);
    }

    private void download(String path, CheckWorker check, long waitMs) throws InterruptedException {
        DownloadConfig config = new DownloadConfig();
        config.setUrl(url(path));
        config.setFileName("game.apk");
        ApkDownloader.getInstance().download(config, steps(check));
        long end = System.currentTimeMillis() + waitMs;
        while (completed == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsTheApkWithProgressToTheListener() throws Exception {
        download("/app.apk", new UpdateCheckTask());

        assertNotNull(completed);
        assertEquals(new File(dir, "game.apk"), completed);
        assertArrayEquals(APK, Files.readAllBytes(completed.toPath()));
        assertEquals("start", events.get(0));
        assertEquals("progress " + APK.length, events.get(events.size() - 1));
        assertFalse(new File(dir, "game.apk.part").exists());
    }

    @Test
    public void followsRedirects() throws Exception {
        download("/moved.apk", new UpdateCheckTask());

        assertNotNull(completed);
        assertArrayEquals(APK, Files.readAllBytes(completed.toPath()));
    }

    @Test
    public void reportsAnHttpErrorAndKeepsNoFile() throws Exception {
        download("/missing.apk", new UpdateCheckTask());

        assertNotNull(error);
        assertTrue(error.getMessage().contains("404"));
        assertEquals(0, dir.listFiles().length);
    }

    @Test
    public void aFailedCheckStopsTheFlow() throws Exception {
        download("/app.apk", new CheckWorker() {
            @Override
            protected boolean shouldCheck() {
                return true;
            }

            @Override
            protected void check() throws Exception {
                throw new Exception("server refused");
            }
        }, 500);

        assertTrue(events.isEmpty());
        assertEquals(0, dir.listFiles().length);
    }
}
