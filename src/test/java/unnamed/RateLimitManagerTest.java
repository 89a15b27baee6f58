package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.net.EnvironmentSwitcher;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.application.VipgiftApplication;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Job 9: the show limits and the show counters. The ad core's global config (from the ad server the host setting
 * chooses, here a local one) turns the limits on when the core starts; every ad the game shows then passes them
 * first (the gates' own key, a hidden string, is the key the ad core hands them).
 */
@RunWith(RobolectricTestRunner.class)
public class RateLimitManagerTest {
    private static final String VIDEO = "{\"\":\"limited\"}";
    private HttpServer server;

    @Before
    public void startAdCore() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // a Baidu reward video for the position; the global config (asked for without one): 2 ads in 60 s
            JSONObject config = new JSONObject(exchange.getRequestURI().getPath().endsWith("limited")
                    ? Map.of("adConfig", List.of(Map.of("adId", "1", "sourceType", "Baidu", "adType", 12)))
                    : Map.of("adFrequencyConfig", Map.of("enableStatus", 1, "showWindow", 60, "showLimit", 2)));
            byte[] body = new JSONObject(Map.of("", config)).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        EnvironmentSwitcher.getInstance().switchTo("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ((VipgiftApplication) RuntimeEnvironment.getApplication()).getApplicationProxy().onPrivacyAccepted();
    }

    @After
    public void stopAdCore() throws Exception {
        server.stop(0);
        Field limits = RateLimitManager.class.getDeclaredField("instance");  // the limits outlive the test
        limits.setAccessible(true);
        limits.set(null, null);
    }

    /** The game's second video within the window is refused: the game hears a failed show (5). */
    @Test
    public void showPastTheConfiguredLimitIsRefused() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Cocos2dxGLSurfaceView engine = Cocos2dxGLSurfaceView.getRunning();
        for (String answer : new String[]{"{\"\":4}", "{\"\":5}"}) {
            long loads = engine.getScripts().stream().filter("{\"\":1}"::equals).count();
            engine.callNative("loadAdSdk", VIDEO, "onAd");
            waitFor(() -> engine.getScripts().stream().filter("{\"\":1}"::equals).count() > loads);
            engine.callNative("showAd", VIDEO, "");
            waitFor(() -> engine.getScripts().contains(answer));
        }
    }

    /** A request that ends in a failure frees its place in the window: it is not counted as a show. */
    @Test
    public void failedRequestIsNotCountedAsAShow() {
        SlidingWindowLimiter window = new SlidingWindowLimiter();
        window.setLimits(60, 1);
        window.report("12", "position", "");
        window.updateRecord("12", "position", "", -1, "no ad");
        assertEquals(0, window.tryShow("position", "", "Baidu", false, false));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** ShowCounter counts shows in the user's first day only (attributed, or else installed, less than a day ago). */
    @Test
    public void showCounterCountsAndKeepsItsCount() {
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
