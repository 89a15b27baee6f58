package com.syvetor.business.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.fragment.CocosGameFragment;
import com.syvetor.business.router.app.AppProvider;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.main.MainActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import unnamed.ServiceRouter;

/**
 * The game's calls as the engine makes them: through CocosBridgeHandle.call on the bridge the game page in the
 * main page binds. The app's JSON keys are hidden strings (empty), so the game's arguments sit under "".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CocosBridgeHandleTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Cocos2dxGLSurfaceView engine;
    private boolean paused;

    @Before
    public void startGamePage() throws Exception {
        ServiceRouter.getInstance().setAppProvider(new AppProvider(app));
        initRouter();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        engine = Cocos2dxGLSurfaceView.getRunning();
    }

    @After
    public void closeGamePage() {
        if (!paused) {
            controller.pause();
        }
        controller.stop().destroy();
        idle();
    }

    @Test
    public void gamePageRunsInTheMainPageAndItsEventsReachTheGame() {
        assertNotNull(engine);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(com.syvetor.main.R.id.main_game_container) instanceof CocosGameFragment);
        assertEquals("resume", 1, engine.getEvents().size());

        call("enableOnResumeOnPause", "{\"\":false}");
        controller.pause();
        paused = true;
        idle();
        assertEquals("no pause event once the game declined them", 1, engine.getEvents().size());
    }

    @Test
    public void backIsTakenByTheGameOnlyWhenItAsked() {
        call("enableOnBackpressed", "{\"\":true}");
        int events = engine.getEvents().size();
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals(events + 1, engine.getEvents().size());

        call("enableOnBackpressed", "{\"\":false}");
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeFinishesThePage() {
        call("close", "{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storageKeepsTheGamesItems() {
        SpHelper store = SpHelper.getInstance(app);
        assertEquals("true", call("setItem", "{\"\":\"coins\"}"));
        assertEquals("coins", store.getString("coins", null));

        store.putString("coins", "120");
        store.commit();
        assertEquals("120", call("getItem", "{\"\":\"coins\"}"));

        assertEquals("", call("removeItem", "{\"\":\"coins\"}"));
        assertFalse(store.hasKey("coins"));
        assertEquals("the default is the item's own argument", "coins", call("getItem", "{\"\":\"coins\"}"));
    }

    @Test
    public void packedDateHoldsTheArgumentsAndTheTime() throws Exception {
        long before = System.currentTimeMillis();
        String packed = call("saveDateForCompress", "{\"level\":3}");
        byte[] json = LzCodec.decompress(Base64.decode(packed, Base64.NO_WRAP));
        JSONObject saved = new JSONObject(new String(json, StandardCharsets.UTF_8));
        assertEquals(3, saved.getInt("level"));
        assertTrue(saved.getLong("") >= before);
    }

    @Test
    public void toastAndLoadingShowOnThePage() {
        call("toast", "{\"\":\"Level up\"}");
        assertEquals("Level up", ShadowToast.getTextOfLatestToast());
        call("toast", "{}");
        assertEquals("an empty text shows nothing", 1, ShadowToast.shownToastCount());

        call("showLoading", "{}");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        call("hideLoading", "{}");
        assertFalse(loading.isShowing());
    }

    @Test
    public void deviceAndNetworkInfoAnswerAtOnce() throws Exception {
        assertEquals("true", call("isAppInstall", "{\"\":\"" + app.getPackageName() + "\"}"));
        assertEquals("false", call("isAppInstall", "{\"\":\"not.installed.game\"}"));
        assertEquals("false", call("isAppInstall", "{}"));

        JSONObject state = new JSONObject(call("getNetworkState", "{}"));
        assertEquals(1, state.length());
        assertEquals("", state.getString(""));

        assertTrue(Double.parseDouble(call("notchHeight", "{}")) >= 0);
    }

    @Test
    public void browserOpensTheGamesLinkAndUnknownCallsAnswerNothing() {
        engine.callNative("openByBrowser", "{\"\":\"https://example.org/gift\"}", "onOpened");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.org/gift", opened.getDataString());

        assertEquals("", call("noSuchCall", "{}"));
        assertEquals("", call("getItem", "not json"));
    }

    private String call(String method, String args) {
        String ret = engine.callNative(method, args, "");
        idle();
        return ret;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ARouter keeps its state in statics: start it afresh on this test's app, from its route cache. */
    private void initRouter() throws Exception {
        for (String name : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(name).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);

        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                        ROUTES + "Root$$arouterapi", ROUTES + "Providers$$arouterapi",
                        ROUTES + "Root$$cocos", ROUTES + "Providers$$cocos")))
                .commit();
        ARouter.init(app);
    }
}
