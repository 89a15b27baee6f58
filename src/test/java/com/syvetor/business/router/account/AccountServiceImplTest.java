package com.syvetor.business.router.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.net.HostSettings;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.encode.EncodeUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AccountInfo;
import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.AuthResult;
import unnamed.ConfigCallback;
import unnamed.LoginManager;
import unnamed.PageView;
import unnamed.ServiceRouter;

/** Job 12: the account service as the app finds it through the router, its sign-in flows and the kept account. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceImplTest {
    private final List<String> outcomes = new ArrayList<>();
    private HttpServer server;

    @After
    public void tearDown() {
        AppConfig.setDebugMode(false);
        AccountManager.reset();
        if (server != null) {
            server.stop(0);
        }
    }

    private final PageView pageView = new PageView() {
        @Override
        public void onCancel() {
            outcomes.add("cancel");
        }

        @Override
        public void onFailure(String message) {
            outcomes.add("failure");
        }

        @Override
        public void onSuccess(AuthResult result) {
            outcomes.add("success " + (result == null ? "null" : "profile"));
        }
    };

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    interface Answer {
        String to(String method) throws java.io.IOException;
    }

    /** Points the app at a local server that answers each request with the encoded answer. */
    private void serve(Answer answer) throws java.io.IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = EncodeUtils.c(answer.to(exchange.getRequestMethod())).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AppConfig.setDebugMode(true);
        HostSettings.getInstance().setCustomHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static IAccountService service() {
        IAccountService service = ServiceRouter.getInstance().getAccountService();
        assertTrue(service instanceof AccountServiceImpl);
        return service;
    }

    @Test
    public void signInWithTheServerKeepsTheAccount() throws Exception {
        serve(method -> {
            try {
                String account = new JSONObject().put("token", "tok-" + method)
                        .put("email", "user@example.org").toString();
                return new JSONObject().put("", account).toString();
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
        });
        List<AccountInfo> answers = new ArrayList<>();
        service().login(new ConfigCallback() {
            @Override
            public void onSuccess(AccountInfo accountInfo) {
                answers.add(accountInfo);
            }

            @Override
            public void onFailure(String message) {
                outcomes.add("failure " + message);
            }
        });
        waitFor(() -> !answers.isEmpty() || !outcomes.isEmpty());

        assertEquals(outcomes.toString(), 1, answers.size());
        assertEquals("tok-GET", answers.get(0).token);
        // kept on the device: a fresh manager reads it back
        AccountManager.reset();
        assertEquals("tok-GET", service().getToken());
        assertEquals("user@example.org", service().getAccountName());
    }

    @Test
    public void anAnswerWithoutTheAccountFailsTheFetch() throws Exception {
        serve(method -> "{}");
        service().fetchAccountInfo(new ConfigCallback() {
            @Override
            public void onSuccess(AccountInfo accountInfo) {
                outcomes.add("success");
            }

            @Override
            public void onFailure(String message) {
                outcomes.add("failure");
            }
        });
        waitFor(() -> !outcomes.isEmpty());
        assertEquals(List.of("failure"), outcomes);
    }

    @Test
    public void weChatSignInWithoutTheWeChatAppFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        service().login(activity, pageView);
        waitFor(() -> !outcomes.isEmpty());
        assertEquals(List.of("failure"), outcomes);
    }

    @Test
    public void weChatSignInThroughTheSdkWithoutTheAppAnswersNoResult() {
        List<WxLoginResult> results = new ArrayList<>();
        AdCore.loginWx(RuntimeEnvironment.getApplication(), new IWxCallback() {
            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                results.add(result);
            }

            @Override
            public void loginCallback(com.telmeno.core.base.beans.wx.WxUserLoginResult result) {
            }

            @Override
            public void onResp(BaseResp resp) {
            }
        });
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }

    @Test
    public void weChatSignInWithACallbackTellsItOfTheSuccess() throws Exception {
        // in debug mode the (hidden) permission setting allows the sign-in; the WeChat app is on the device
        AppConfig.setDebugMode(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = SHARE_MEDIA.WEIXIN.getAppPackage();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.getInstance().loginWithCallback("", activity, new LoginCallback() {
            @Override
            public void onLoginStart(LOGIN_STYLE style) {
                outcomes.add("start");
            }

            @Override
            public void onLoginSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onLoginFail() {
                outcomes.add("fail");
            }
        });
        waitFor(() -> outcomes.size() > 1);
        assertEquals(List.of("start", "success"), outcomes);
    }

    @Test
    public void signOutForgetsTheWeChatSignIn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.getInstance().logout(activity, pageView);
        waitFor(() -> !outcomes.isEmpty());
        assertEquals(List.of("success null"), outcomes);
    }

    @Test
    public void alipaySignInWithoutAnAnswerFromTheServerFails() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        AppConfig.setDebugMode(true);
        HostSettings.getInstance().setCustomHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        service().login(activity, new AlipayAuthCallback() {
            @Override
            public void onAuthFailed(String message) {
                outcomes.add("failure");
            }

            @Override
            public void onAuthCancelled() {
                outcomes.add("cancel");
            }
        });
        waitFor(() -> !outcomes.isEmpty());
        assertNotNull(outcomes);
        assertEquals(List.of("failure"), outcomes);
    }
}
