package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Looper;
import android.os.Message;

import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.statistics.StatisticsHelper;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.net.HostSettings;
import com.telmeno.core.encode.EncodeUtils;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 17: the core's statistics are cached (Room) and sent in batches; a batch sent leaves the cache, a batch whose
 * upload fails goes back into it. The statistics path is a hidden string: in debug mode the batch goes to the custom
 * host of the settings (a local server here). The request header with the common parameters has a hidden name and
 * stays off the wire, and each event's data is put under hidden keys that its cache age overwrites: the server sees
 * how many events came and how long each was cached, as written.
 */
@RunWith(RobolectricTestRunner.class)
public class StatCacheManagerTest {

    @Before
    public void setUp() throws Exception {
        reset(StatisticsController.class, "instance");
        reset(StatCacheManager.class, "INSTANCE");
        reset(StatRepository.class, "database");
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Room refuses the main thread: the cache is read on another one. */
    private static <T> T onWorker(Callable<T> call) {
        try {
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<Stat> cached() {
        return onWorker(() -> StatRepository.getDao().queryAll());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void eventIsCachedAndGoesBackIntoTheCacheWhenItsUploadFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StatisticsController.getInstance(app).uploadEvent("stat_event", new JSONObject().put("coin", 5));
        await(() -> cached().size() == 1);
        String firstId = cached().get(0).sessionId;

        StatCacheManager.getInstance(app).flush();
        await(() -> {
            List<Stat> now = cached();
            return now.size() == 1 && !firstId.equals(now.get(0).sessionId);
        });
    }

    @Test
    public void batchReachesTheServerAndLeavesTheCache() throws Exception {
        List<JSONObject> bodies = new CopyOnWriteArrayList<>();
        AtomicInteger answered = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer;
            try {
                bodies.add(new JSONObject(EncodeUtils.d(body)));
                answer = EncodeUtils.c(new JSONObject().put("", 0).toString()).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, answer.length);
            } catch (Exception e) {
                answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(500, answer.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
            answered.incrementAndGet();
        });
        server.start();
        try {
            // the statistics path is a hidden string: the batch goes to the custom host of the debug settings
            AppConfig.setDebugMode(true);
            HostSettings.getInstance().setCustomHost("http://127.0.0.1:" + server.getAddress().getPort());
            Application app = RuntimeEnvironment.getApplication();
            StatisticsController.getInstance(app).uploadEvent("stat_event", new JSONObject().put("coin", 7));
            // an ad event report (common parameters, network, city, time) goes the same way
            StatisticsHelper.record("push");
            await(() -> cached().size() == 2);

            StatCacheManager.getInstance(app).flush();
            await(() -> answered.get() == 1);
            // the body {data: {stats: [{age}, {age}]}} (keys hidden): both events in one batch
            JSONArray stats = bodies.get(0).getJSONObject("").getJSONArray("");
            assertEquals(2, stats.length());
            assertTrue("each event's time in the cache", stats.getJSONObject(1).getLong("") >= 0);
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("the answered batch stays out of the cache", 0, cached().size());
        } finally {
            AppConfig.setDebugMode(false);
            server.stop(0);
        }
    }

    /** A message locked out again after its first retry is retried once more: no transaction is open to end. */
    @Test
    public void messageLockedAgainIsRetried() throws Exception {
        StatUploadHandler handler = new StatUploadHandler(new StatConfig(RuntimeEnvironment.getApplication()), state -> { });
        Method retry = StatUploadHandler.class.getDeclaredMethod("retryOnLock", Message.class, SQLiteDatabaseLockedException.class);
        retry.setAccessible(true);
        Message msg = Message.obtain();
        retry.invoke(handler, msg, new SQLiteDatabaseLockedException());
        onWorker(() -> retry.invoke(handler, Message.obtain(msg), new SQLiteDatabaseLockedException()));
    }
}
