package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.fragment.CocosGameFragment;
import com.syvetor.business.net.EnvironmentSwitcher;
import com.syvetor.business.utils.AppConfig;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.CoreParamsHolder;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.deviceActivate.g;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1-2: the app's start and the launch flow, through the Application named in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private HttpServer server;
    /** HTTP status the activation server answers with. */
    private int status = 200;

    /** The activation server: attributes the install to a channel named after the activation type it was sent. */
    @Before
    public void startActivationServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            JSONObject answer = new JSONObject();
            int code = status;
            try {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                answer.put("code", 200).put("activityChannel", "store-" + request.getInt("activateType"))
                        .put("isNatureChannel", true).put("attributionCount", 3);
            } catch (Exception e) {
                code = 400;   // not an activation (the ad core's requests reach this server too)
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        EnvironmentSwitcher.getInstance().switchTo("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopActivationServer() {
        server.stop(0);
        DeviceActivateManager.getInstance().setDeviceActivateBean(null);
    }

    @Test
    public void appStartRunsTheInitializer() {
        VipgiftApplication app = (VipgiftApplication) RuntimeEnvironment.getApplication();
        assertSame(app, VipgiftApplication.vipgiftApplication);
        assertNotNull(app.getApplicationProxy());
        assertSame(app, AppUtils2.getApplication());
        // the ad core got its configuration, with the page ad jumps lead back to
        assertNotNull(CoreParamsHolder.getParams());
        assertNotNull(CoreParamsHolder.getParams().getJumpActivityClass());
    }

    @Test
    public void launchFlowReachesTheMainPageWithTheGamePage() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        acceptPrivacyAgreement();
        Intent next = waitForStartedActivity();
        assertNotNull(next);
        // the permissions were there (type 1): the server's answer is kept and applied
        assertEquals("store-1", DeviceActivateManager.getInstance().getDeviceActivateBean().activityChannel);
        assertEquals(3, AppConfig.getInstance().getLaunchCount());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(com.syvetor.main.R.id.main_game_container) instanceof CocosGameFragment);
    }

    /** A fresh install, its privacy agreement never answered, holds the device ids back. */
    @Test
    public void freshInstallHoldsTheDeviceIdsBack() {
        assertTrue(g.a().c());
    }

    @Test
    public void activationReachesTheCustomHostInDebugMode() {
        unnamed.AppConfig.setDebugMode(true);
        try {
            Robolectric.buildActivity(LaunchActivity.class).setup();
            acceptPrivacyAgreement();
            assertNotNull(waitForStartedActivity());
        } finally {
            unnamed.AppConfig.setDebugMode(false);
        }
    }

    @Test
    public void failedActivationShowsTheFailDialog() {
        status = 500;
        Robolectric.buildActivity(LaunchActivity.class).setup();
        AlertDialog privacy = acceptPrivacyAgreement();
        AlertDialog dialog = null;
        for (int i = 0; i < 500 && (dialog == null || dialog == privacy); i++) {
            idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotSame(privacy, dialog);
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.syvetor.main.R.string.launch_fail_message),
                shadowOf(dialog).getMessage().toString());
        assertNull(DeviceActivateManager.getInstance().getDeviceActivateBean());
    }

    private static AlertDialog acceptPrivacyAgreement() {
        idle();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(privacy);
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return privacy;
    }

    private static Intent waitForStartedActivity() {
        for (int i = 0; i < 500; i++) {
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
