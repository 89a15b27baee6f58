package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.net.EnvironmentSwitcher;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 19: the config request (fetchConfig of the ad event tracker) is posted to the ad server the host setting names and its answer reaches the listener. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRequestClientTest {
    private HttpServer server;
    private final AtomicReference<String> received = new AtomicReference<>();
    private final AtomicInteger status = new AtomicInteger(200);

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = read(exchange.getRequestBody());
            received.set(body);
            byte[] bytes;
            try {
                bytes = new JSONObject().put("config", new JSONObject(body)).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                bytes = new byte[0];
                status.set(400);
            }
            exchange.sendResponseHeaders(status.get(), bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        EnvironmentSwitcher.getInstance().switchTo("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void configIsFetchedFromTheHostSetting() throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        new ConfigRequestClient(RuntimeEnvironment.getApplication())
                .postJsonRequest(new JSONObject().put("version", 3), answer::set, error -> { });
        await(answer);
        assertEquals(3, answer.get().getJSONObject("config").getInt("version"));
    }

    @Test
    public void fetchConfigPostsItsValuesAndTheAnswerReachesTheListener() throws Exception {
        LogUtil.setDebug(true);
        try {
            AdEventTracker.getInstance(RuntimeEnvironment.getApplication()).fetchConfig(3, "pkg", "from", "imei", "oaid-1");
            AtomicReference<ShadowLog.LogItem> logged = new AtomicReference<>();
            for (int i = 0; i < 500 && logged.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                ShadowLog.getLogs().stream().filter(item -> item.type == Log.DEBUG && item.tag.isEmpty()).findFirst().ifPresent(logged::set);
                Thread.sleep(20);
            }
            assertTrue(received.get().contains("oaid-1"));
            assertTrue(logged.get() != null);
        } finally {
            LogUtil.setDebug(false);
        }
    }

    @Test
    public void serverFailureReachesTheErrorListener() throws Exception {
        status.set(500);
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        new ConfigRequestClient(RuntimeEnvironment.getApplication())
                .postJsonRequest(new JSONObject(), response -> { }, failure::set);
        await(failure);
        assertTrue(failure.get() != null);
        assertEquals(500, failure.get().networkResponse.statusCode);
    }
}
