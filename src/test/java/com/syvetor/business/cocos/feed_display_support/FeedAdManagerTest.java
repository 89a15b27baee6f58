package com.syvetor.business.cocos.feed_display_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.net.EnvironmentSwitcher;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Feed ads in the game: the game's ad calls go through CocosBridgeHandle.call to the game page's bridge, which loads
 * the ad through the ad core (the position's config comes from a local ad server) and places it in the page's
 * FeedAdContainerView. The game's arguments sit under the hidden (empty) key, so one value is the position id and
 * the flags read from it; the answers reach the engine as scripts holding the status under the hidden key.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdManagerTest {
    /** A position the ad server has a feed ad for; as a flag it reads "visible". */
    private static final String FEED = "{\"\":true}";
    /** A position the ad server has a video ad for. */
    private static final String VIDEO = "{\"\":\"video\"}";
    /** Positions the ad server has a CSJ and a Kuaishou reward video for. */
    private static final String CSJ_VIDEO = "{\"\":\"csj\"}";
    private static final String KS_VIDEO = "{\"\":\"ks\"}";
    /** A position the ad server has no ad source for. */
    private static final String NO_AD = "{\"\":\"empty\"}";
    private static final String LOADED = "{\"\":1}";
    private static final String FAILED = "{\"\":2}";
    private static final String SHOWED = "{\"\":4}";
    private static final String CLOSED = "{\"\":6}";

    private HttpServer server;
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private ActivityController<MainActivity> controller;
    private Cocos2dxGLSurfaceView engine;
    private FeedAdContainerView adLayer;

    @Before
    public void startGamePage() throws IOException {
        // the ad core starts once the user has accepted the privacy terms
        ((VipgiftApplication) RuntimeEnvironment.getApplication()).getApplicationProxy().onPrivacyAccepted();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answerPositionConfig);
        server.start();
        EnvironmentSwitcher.getInstance().switchTo("http://127.0.0.1:" + server.getAddress().getPort() + "/");

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        engine = Cocos2dxGLSurfaceView.getRunning();
        ViewGroup page = (ViewGroup) controller.get().getSupportFragmentManager()
                .findFragmentById(com.syvetor.main.R.id.main_game_container).getView();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof FeedAdContainerView) {
                adLayer = (FeedAdContainerView) page.getChildAt(i);
            }
        }
        assertNotNull(adLayer);
    }

    @After
    public void closeGamePage() {
        controller.pause().stop().destroy();
        idle();
        server.stop(0);
    }

    @Test
    public void gameLoadsShowsAndHidesAFeedAdInItsPage() throws Exception {
        engine.callNative("loadAdView", FEED, "");
        waitFor(() -> engine.getScripts().contains(LOADED) && adLayer.getChildCount() == 1);
        assertTrue("the position's config came from the ad server", asked.stream().anyMatch(p -> p.endsWith("true")));
        ViewGroup ad = (ViewGroup) adLayer.getChildAt(0);
        waitFor(() -> ad.getChildCount() > 0 && engine.getScripts().size() == 3);
        assertEquals("placed hidden until the game gives its position", View.INVISIBLE, ad.getVisibility());
        assertEquals(SHOWED, engine.getScripts().get(1));
        assertEquals("the ad's height in dp", new JSONObject().put("", DisplayUtils.pxToDp(ad.getHeight())).toString(),
                engine.getScripts().get(2));

        call("showAdView", FEED);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(0f, ad.getTranslationX(), 0f);
        assertEquals(0f, ad.getTranslationY(), 0f);

        call("hideAdView", FEED);
        assertEquals(0, adLayer.getChildCount());
    }

    @Test
    public void gameLoadsAndShowsAVideoAd() {
        engine.callNative("loadAdSdk", VIDEO, "onAd");
        waitFor(() -> engine.getScripts().contains(LOADED));
        call("showAd", VIDEO);
        waitFor(() -> engine.getScripts().contains(CLOSED));
        assertTrue(engine.getScripts().contains(SHOWED));
    }

    /** CSJ's and Kuaishou's reward videos are full-screen kinds: they show in their own window, nothing on the page. */
    @Test
    public void rewardVideosShowFullScreen() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        int views = content.getChildCount();
        for (String video : new String[]{CSJ_VIDEO, KS_VIDEO}) {
            int scripts = engine.getScripts().size();
            engine.callNative("loadAdSdk", video, "onAd");
            waitFor(() -> engine.getScripts().size() > scripts);
            assertEquals(LOADED, engine.getScripts().get(scripts));
            call("showAd", video);
            assertEquals(SHOWED, engine.getScripts().get(scripts + 1));
            assertEquals("no container put on the page", views, content.getChildCount());
        }
    }

    /** A loaded ad feeds the revenue statistics: its position type's node, the ad's price, is cached for upload. */
    @Test
    public void loadedAdsPriceIsCachedForUpload() {
        long nodes = priceNodes();
        engine.callNative("loadAdSdk", VIDEO, "onAd");
        waitFor(() -> priceNodes() > nodes);
    }

    private static long priceNodes() {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> StatRepository.getDao().queryAll().stream()
                    .filter(stat -> "{\"\":\"12.0\"}".equals(stat.content)).count()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void noAdAnswersFailureAndPlacesNothing() {
        engine.callNative("loadAdView", NO_AD, "");
        waitFor(() -> engine.getScripts().contains(FAILED));
        call("showAdView", NO_AD);
        assertEquals(0, adLayer.getChildCount());

        int scripts = engine.getScripts().size();
        engine.callNative("loadAdSdk", NO_AD, "onAd");
        waitFor(() -> engine.getScripts().size() > scripts);
        assertEquals(FAILED, engine.getScripts().get(scripts));
        call("showAd", NO_AD);
        assertEquals("nothing to show", scripts + 1, engine.getScripts().size());
    }

    /**
     * The ad server: a Baidu feed source for the FEED position, a Baidu reward video for VIDEO, a CSJ and a Kuaishou
     * reward video for CSJ_VIDEO and KS_VIDEO, none for others.
     */
    private void answerPositionConfig(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            JSONArray sources = new JSONArray();
            if (path.endsWith("true")) {
                sources.put(new JSONObject().put("adId", "feed-1").put("sourceType", "Baidu").put("adType", 3));
            } else if (path.endsWith("video")) {
                sources.put(new JSONObject().put("adId", "video-1").put("sourceType", "Baidu").put("adType", 12)
                        .put("adPositionType", 4).put("ecpm", 12));
            } else if (path.endsWith("csj")) {
                sources.put(new JSONObject().put("adId", "9002").put("sourceType", "CSJ").put("adType", 12));
            } else if (path.endsWith("ks")) {
                sources.put(new JSONObject().put("adId", "9003").put("sourceType", "Kuaishou").put("adType", 1));
            }
            JSONObject config = new JSONObject().put("positionId", path.substring(path.lastIndexOf('/') + 1))
                    .put("adConfig", sources);
            byte[] body = new JSONObject().put("", config).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (org.json.JSONException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private void call(String method, String args) {
        engine.callNative(method, args, "");
        idle();
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
