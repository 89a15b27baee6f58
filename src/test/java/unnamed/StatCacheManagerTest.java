package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 17: the core's statistics are cached (Room) and sent in batches; a batch sent leaves the cache, a batch whose
 * upload fails goes back into it. (The statistics host is a hidden string; the custom host is read in debug mode only,
 * where the request header needs the env code whose default is hidden too: a real upload fails here, as written.)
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
    public void batchSentLeavesTheCache() throws Exception {
        List<JSONObject> sent = new CopyOnWriteArrayList<>();
        StatUploader uploader = new StatUploader(new StatConfig(RuntimeEnvironment.getApplication()) {
            @Override
            public void send(JSONObject upload) {
                sent.add(upload);
            }
        });
        uploader.record("stat_event", new JSONObject().put("coin", 7));
        await(() -> cached().size() == 1);
        assertTrue("below the batch size nothing is sent", sent.isEmpty());

        uploader.flush();
        await(() -> sent.size() == 1);
        assertEquals(0, cached().size());
        JSONObject batch = sent.get(0);
        assertEquals("one event in the batch", 1, ((org.json.JSONArray) batch.get(batch.keys().next())).length());
        uploader.cancel();
    }
}
