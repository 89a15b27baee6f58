package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.net.HostSettings;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.encode.EncodeUtils;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 23: coins are added and queried through the coin server (the custom host of the debug settings), once the
 * device has signed in with the ad core's server (the core's host) through the user service. The server keeps the
 * balance; the coin operation's parameters travel AES-encrypted inside the compressed, encrypted body (their keys are
 * hidden strings, so the server adds its reward for each operation it can decrypt).
 */
@RunWith(RobolectricTestRunner.class)
public class CoinServiceImplTest {
    private static final double REWARD = 10;

    private HttpServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final AtomicInteger logins = new AtomicInteger();
    private volatile boolean loginFails;
    private volatile boolean answerLacksData;
    private volatile double balance;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int status = 200;
            String answer;
            try {
                if (path.endsWith("/user/loginByAdHead")) {
                    if (loginFails) {
                        status = 500;
                        answer = "";
                    } else {
                        answer = new JSONObject().put("userId", "user-" + logins.incrementAndGet())
                                .put("currentCity", "city").toString();
                    }
                } else if (answerLacksData) {
                    // a plain-text answer whose data lacks the object the request asked for
                    answer = new JSONObject().put("", new JSONObject()).toString();
                } else {
                    // the coin service: {"": {"": value}} compressed and encrypted
                    String value = new JSONObject(EncodeUtils.d(body)).getJSONObject("").getString("");
                    JSONObject info;
                    if (isOperation(value)) {
                        balance += REWARD;
                        info = new JSONObject().put("coin", balance);
                    } else {
                        info = new JSONObject().put("coin", balance).put("totalCoin", balance);
                    }
                    answer = EncodeUtils.c(new JSONObject().put("", new JSONObject().put("", info)).toString());
                }
            } catch (Exception e) {
                status = 500;
                answer = String.valueOf(e);
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // the custom host is read in debug mode (no env level set in the debug menu: the default one)
        AppConfig.setDebugMode(true);
        HostSettings.getInstance().setCustomHost(url);
    }

    private static boolean isOperation(String value) {
        try {
            return new JSONObject(AESUtils.decrypt(value)).has("");
        } catch (Exception e) {
            return false;
        }
    }

    @After
    public void tearDown() {
        AppConfig.setDebugMode(false);
        server.stop(0);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void coinsAreAddedAndQueriedOnceSignedIn() throws Exception {
        AtomicReference<OperateCoinInfo> added = new AtomicReference<>();
        CoinServiceImpl.getInstance().operateCoin("1", 1, null, added::set, error -> { });
        await(() -> added.get() != null);
        assertEquals(REWARD, added.get().getCoin(), 0.001);
        WxUserLoginResult user = ServiceManager.getService(IUserService.class).getWxUserInfo();
        assertNotNull("the device signed in before the coins were touched", user);
        assertEquals("user-1", user.getUserId());

        AtomicReference<UserCoinInfo> info = new AtomicReference<>();
        CoinServiceImpl.getInstance().getUserCoinInfo("all", info::set, error -> { });
        await(() -> info.get() != null);
        assertEquals(REWARD, info.get().getCoin(), 0.001);
        assertEquals("signed in once", 1, logins.get());
        assertTrue(paths.get(0).endsWith("/user/loginByAdHead"));
    }

    @Test
    public void failedSignInStillRunsTheCoinRequest() throws Exception {
        loginFails = true;
        AtomicReference<UserCoinInfo> info = new AtomicReference<>();
        CoinServiceImpl.getInstance().getUserCoinInfo("all", info::set, error -> { });
        await(() -> info.get() != null);
        assertEquals(0, info.get().getCoin(), 0.001);
        assertEquals(null, ServiceManager.getService(IUserService.class).getWxUserInfo());
    }

    @Test
    public void coinConfigAnswerWithoutItsObjectReachesTheListenerAsNoConfig() throws Exception {
        answerLacksData = true;
        AtomicBoolean answered = new AtomicBoolean();
        CoinServiceImpl.getInstance().getCoinConfig("task", config -> answered.set(config == null), error -> { });
        await(answered::get);
    }
}
