package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Job 9: the show limits (RateLimitManager's chain: the sliding window first, then AdShowLimiter) and the show
 * counters (ShowCounter, CountingAdStrategy, DailyRecord). The platform the limits apply to is a hidden string:
 * it is the empty one here.
 */
@RunWith(RobolectricTestRunner.class)
public class RateLimitManagerTest {
    private static final String PLATFORM = "";

    /** At most 2 shows (pending requests included) in 60 s: the third is refused (6) until the window passes. */
    @Test
    public void slidingWindowRefusesOverTheLimitUntilItPasses() {
        RateLimitManager limits = new RateLimitManager();
        limits.configure(60, 2, 0, null);
        limits.recordRequest("a1", PLATFORM, PLATFORM);
        limits.recordResult("a1", PLATFORM, PLATFORM, 0, null);
        assertEquals(0, limits.tryAcquire("a2", PLATFORM, PLATFORM, false, false));
        limits.recordRequest("a2", PLATFORM, PLATFORM);          // still pending: it counts too
        assertEquals(6, limits.tryAcquire("a3", PLATFORM, PLATFORM, false, false));
        assertEquals(0, limits.tryAcquire("a3", "other", PLATFORM, false, false)); // another platform
        assertEquals(0, limits.tryAcquire("a3", PLATFORM, PLATFORM, true, false)); // a linked ad
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));    // a1 left the window, a2 is still pending
        assertEquals(0, limits.tryAcquire("a3", PLATFORM, PLATFORM, false, false));

        limits.configure(0, 2, 0, null);                         // no window: no limit
        limits.recordRequest("a3", PLATFORM, PLATFORM);
        limits.recordRequest("a4", PLATFORM, PLATFORM);
        assertEquals(0, limits.tryAcquire("a5", PLATFORM, PLATFORM, false, false));
    }

    /**
     * An ad unit of a listed tag that got the matching result today is refused (5) with the configured chance; a
     * different result clears it; unlisted tags, priced or single ads and an empty list pass.
     */
    @Test
    public void adShowLimiterRefusesARecordedUnitOfAListedTag() {
        RateLimitManager limits = new RateLimitManager();
        limits.configure(0, 0, 100, Collections.singletonList("tag"));
        assertEquals(0, limits.tryAcquire("rit", PLATFORM, "tag", false, false));
        limits.recordResult("type", "rit", PLATFORM, 20001, "");
        assertEquals(5, limits.tryAcquire("rit", PLATFORM, "tag", false, false));
        assertEquals(0, limits.tryAcquire("rit2", PLATFORM, "tag", false, false));
        assertEquals(0, limits.tryAcquire("rit", PLATFORM, "other", false, false));
        assertEquals(0, limits.tryAcquire("rit", PLATFORM, "tag", true, false));
        assertEquals(0, limits.tryAcquire("rit", PLATFORM, "tag", false, true));
        limits.configure(0, 0, 0, Collections.singletonList("tag"));   // 0 %: never refused
        assertEquals(0, limits.tryAcquire("rit", PLATFORM, "tag", false, false));
        limits.configure(0, 0, 100, Collections.singletonList("tag"));
        limits.recordResult("type", "rit", PLATFORM, 40000, "");        // another result clears the unit
        assertEquals(0, limits.tryAcquire("rit", PLATFORM, "tag", false, false));
        limits.recordResult("type", "rit", PLATFORM, 20001, "");
        limits.configure(0, 0, 100, new ArrayList<>());                 // an empty list turns it off
        assertEquals(0, limits.tryAcquire("rit", PLATFORM, "tag", false, false));
    }

    /**
     * ShowCounter counts shows in the user's first day only (attributed, or else installed, less than a day ago);
     * CountingAdStrategy counts loads of position types 4 and 6 only.
     */
    @Test
    public void countersCountAndKeepTheirCount() throws Exception {
        List<String> counts = new ArrayList<>();
        ShowCounter shows = new ShowCounter();
        shows.reportPending(counts::add);                               // installed long ago: not counted
        assertEquals(0, counts.size());
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = System.currentTimeMillis();
        shows.reportPending(counts::add);
        shows.reportPending(counts::add);
        int first = Integer.parseInt(counts.get(0));
        assertEquals(String.valueOf(first + 1), counts.get(1));
        counts.clear();
        new ShowCounter().reportPending(counts::add);                  // a new counter goes on from the kept count
        assertEquals(String.valueOf(first + 2), counts.get(0));

        counts.clear();
        CountingAdStrategy loads = new CountingAdStrategy();
        for (int positionType : new int[]{4, 5, 6}) {
            loads.reportLoad(loader(positionType), counts::add);
        }
        assertEquals(2, counts.size());
        assertEquals(Integer.parseInt(counts.get(0)) + 1, Integer.parseInt(counts.get(1)));
    }

    private static AdType7Loader loader(int positionType) throws Exception {
        PositionConfigBean config = PositionConfigBean.fromJson(new JSONObject().put("adConfig", new JSONArray()
                .put(new JSONObject().put("sourceType", "Baidu").put("adType", 7).put("adId", "1")
                        .put("adPositionType", positionType))));
        return new AdType7Loader(RuntimeEnvironment.getApplication(), new AdSource("Baidu", null),
                config.getAdConfig().get(0), null, null, "scene");
    }

    /** DailyRecord: marked today is today; a mark three days old is not; an old click record expires. */
    @Test
    public void dailyRecordAndClickExpiry() {
        DailyRecord.markToday();
        assertTrue(DailyRecord.isToday());
        ClickRecord click = new ClickRecord();
        click.setClickTime(System.currentTimeMillis() - Duration.ofDays(2).toMillis());
        assertFalse(click.isExpired());
        click.setClickTime(System.currentTimeMillis() - Duration.ofDays(3).toMillis());
        assertTrue(click.isExpired());
    }
}
