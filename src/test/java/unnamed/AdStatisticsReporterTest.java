package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.statistics.StatisticsHelper;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 11: an ad report is built (common parameters, network, the signed-in user's city, the time, the event's data)
 * and handed to the core's statistics, which cache it for the batched upload.
 */
@RunWith(RobolectricTestRunner.class)
public class AdStatisticsReporterTest {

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

    private static List<Stat> cached() {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> StatRepository.getDao().queryAll()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void reportIsBuiltAndCachedForUpload() throws Exception {
        // a scene ad launched from a push: the core's statistics report it through AdStatisticsReporter
        StatisticsHelper.record("push");
        await(() -> cached().size() == 1);
        Stat stat = cached().get(0);
        assertEquals("scene_ad_launch", stat.eventName);
        assertEquals("push", new JSONObject(stat.content).getString("source"));
    }
}
