package unnamed;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.net.HostSettings;
import com.telmeno.core.adcore.ad.data.AdInfo;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 25 find 57: a logged-in user's reward ad is uploaded to the app's server. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdLoaderTest {
    private HttpServer server;

    @After
    public void tearDown() {
        AppConfig.setDebugMode(false);
        com.syvetor.business.utils.AppConfig.getInstance().setStoredSession("");
        server.stop(0);
    }

    @Test
    public void loggedInUserUploadsTheAd() throws Exception {
        CountDownLatch uploaded = new CountDownLatch(1);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/api/ad/report")) {
                uploaded.countDown();
            }
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        AppConfig.setDebugMode(true);
        HostSettings.getInstance().setCustomHost("http://127.0.0.1:" + server.getAddress().getPort());
        com.syvetor.business.utils.AppConfig.getInstance().setStoredSession("session-1");

        java.lang.reflect.Method reportAd = RewardAdLoader.class.getDeclaredMethod("reportAd", AdInfo.class);
        reportAd.setAccessible(true);
        reportAd.invoke(RewardAdLoader.getInstance(), new AdInfo());

        assertTrue(uploaded.await(10, TimeUnit.SECONDS));
    }
}
