package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.tongdun.android.shell.FMAgent;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.net.EnvironmentSwitcher;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The device id from the fingerprint SDK: handed to those who ask and reported to the server with the token. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        DeviceIdProvider.initResult = null;
        DeviceIdProvider.callbackResult = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"code\":200}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        EnvironmentSwitcher.getInstance().switchTo(host);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void idComputedOnTheDeviceReachesTheCallerAndTheServer() throws Exception {
        DeviceIdProvider.init(app);
        waitFor(() -> DeviceIdProvider.initResult != null);
        String id = FMAgent.onEvent(app);
        assertEquals(64, id.length());

        String[] got = new String[1];
        DeviceIdProvider.requestDeviceId(deviceId -> got[0] = deviceId);
        assertEquals(id, got[0]);
        assertTrue(DeviceIdProvider.isResolved());

        ShadowLooper.idleMainLooper();
        waitFor(() -> bodies.stream().anyMatch(b -> b.contains("\"token\":\"" + id + "\"")));
        assertEquals(id, KeyValueStore.getToken());
    }

    /** The ad core's start (once the privacy terms are accepted) sets the device-id lookup going. */
    @Test
    public void theAdCoreStartLooksTheDeviceIdUp() throws Exception {
        com.telmeno.core.adcore.core.j.a(app, com.telmeno.core.adcore.core.AdCore.getConfig());
        waitFor(() -> DeviceIdProvider.initResult != null);
        assertEquals(FMAgent.onEvent(app), DeviceIdProvider.initResult.first);
    }

    @Test
    public void beforeTheSdkAnswersARecentStoredTokenIsGiven() {
        KeyValueStore.setToken("stored-token");
        String[] got = new String[1];
        DeviceIdProvider.requestDeviceId(deviceId -> got[0] = deviceId);
        assertEquals("stored-token", got[0]);
    }

    @Test
    public void withNothingYetTheCallerWaitsForTheSdk() throws Exception {
        KeyValueStore.setToken("");
        DeviceIdProvider.saveTimestamp(60_000L);
        String[] got = new String[1];
        DeviceIdProvider.requestDeviceId(deviceId -> got[0] = deviceId);
        assertEquals(null, got[0]);
        assertFalse(DeviceIdProvider.isResolved());

        DeviceIdProvider.init(app);
        waitFor(() -> got[0] != null);
        assertEquals(FMAgent.onEvent(app), got[0]);
        DeviceIdProvider.saveTimestamp(0L);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
