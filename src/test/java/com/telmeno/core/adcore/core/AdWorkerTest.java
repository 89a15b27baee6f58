package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.UrlHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Job 7: ads of each network load, show, are clicked and closed through AdWorker; the position's config comes from a
 * local ad server (through UrlHelper's host) that builds it from the position id the request carries:
 * "ad~network~adType[~adType...]" (after the app id and channel) gives one source per ad type, in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {
    private HttpServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String[] parts = path.substring(path.lastIndexOf('/') + 1).split("~");
            JSONObject answer = new JSONObject();
            try {
                JSONArray items = new JSONArray();
                for (int k = 2; k < parts.length; k++) {
                    items.put(new JSONObject().put("sourceType", parts[1]).put("adType", Integer.parseInt(parts[k]))
                            .put("adId", String.valueOf(9000 + Integer.parseInt(parts[k]))).put("ecpm", 10 + k));
                }
                // the config sits under the response's (hidden) config key
                answer.put("", new JSONObject().put("positionId", path).put("adConfig", items));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // the core starts with the app's configuration once the privacy terms are accepted
        j.a(j.j(), AdCore.getConfig());
        UrlHelper.setHost("http://127.0.0.1:" + server.getAddress().getPort());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** What the listener heard. */
    private static final class Events implements IAdListener {
        final List<String> list = new ArrayList<>();

        @Override public void onAdLoaded() { list.add("loaded"); }
        @Override public void onAdFailed(String msg) { list.add("failed:" + msg); }
        @Override public void onAdShowed() { list.add("showed"); }
        @Override public void onAdShowFailed() { list.add("showFailed"); }
        @Override public void onAdClicked() { list.add("clicked"); }
        @Override public void onAdClosed() { list.add("closed"); }
        @Override public void onRewardFinish() { list.add("reward"); }
        @Override public void onSkippedVideo() { list.add("skipped"); }
        @Override public void onStimulateSuccess() { list.add("stimulate"); }
        @Override public void onVideoFinish() { list.add("videoFinish"); }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int n = 0; n < 500 && !done.getAsBoolean(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Loads the position, shows it, clicks what it put on screen, lets it run out; returns the events heard. */
    private List<String> run(String position) throws Exception {
        Events events = new Events();
        FrameLayout container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, events);
        worker.load();
        waitFor(() -> !events.list.isEmpty());
        worker.show(activity);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        View clickable = findClickable(container);
        if (clickable != null) {
            clickable.performClick();
        }
        // a full-screen ad the network shows in its own window: click it, then its close mark (the last one)
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<View> views = new ArrayList<>();
            collectClickable(dialog.getWindow().getDecorView(), views);
            views.get(0).performClick();
            views.get(views.size() - 1).performClick();
        }
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        return events.list;
    }

    private static void collectClickable(View v, List<View> out) {
        if (v.hasOnClickListeners()) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                collectClickable(((ViewGroup) v).getChildAt(k), out);
            }
        }
    }

    private static View findClickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View found = findClickable(((ViewGroup) v).getChildAt(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs each "adType=events" case of the network and checks what the listener heard. */
    private void check(String network, String... cases) throws Exception {
        for (String c : cases) {
            String[] kv = c.split("=");
            assertEquals(network + " type " + kv[0], kv[1], String.join(",", run("ad~" + network + "~" + kv[0])));
        }
    }

    @Test
    public void baiduKinds() throws Exception {
        check("Baidu",
                "2=loaded,showed,videoFinish,closed",            // full-screen video
                "3=loaded,showed,clicked", "4=loaded,showed,clicked", "5=loaded,showed,clicked",
                "8=loaded,showed,clicked", "11=loaded,showed", "13=loaded,showed,clicked",
                "14=loaded,showed,clicked",                      // native / feed
                "6=failed:-100-,showFailed",                     // the banner loader is retired: it hands on
                "7=loaded,showed,clicked,closed", "15=loaded,showed,closed", // splash
                "9=loaded,showed,closed",                        // interstitial
                "10=loaded,showed,videoFinish,closed", "12=loaded,showed,videoFinish,reward,stimulate,closed");
    }

    @Test
    public void gdtKinds() throws Exception {
        check("GDT",
                "3=loaded,showed,clicked", "8=loaded,showed,clicked", "11=loaded,showed", // native / express
                "6=loaded,showed,clicked",                       // banner
                "7=loaded,showed,clicked,videoFinish,closed", "22=loaded,showed,clicked", // splash
                "9=loaded,showed,closed",                        // interstitial
                "10=loaded,showed,videoFinish,reward,closed",    // full-screen video
                "12=loaded,showed,videoFinish,reward,closed", "13=loaded,showed,videoFinish,stimulate,reward,closed",
                "23=loaded,showed,videoFinish,stimulate,reward,closed"); // reward video
    }

    @Test
    public void sigmobKinds() throws Exception {
        check("Sigmob",
                "1=loaded,showed,clicked,reward,closed",         // splash
                "2=loaded,showed,videoFinish,stimulate,reward,closed", // reward video
                "3=loaded,showed,videoFinish,reward,closed",     // interstitial
                "4=loaded,showed,clicked");                      // native
    }

    @Test
    public void kuaishouKinds() throws Exception {
        check("Kuaishou",
                "1=loaded,showed,clicked,skipped,reward,closed", // reward video
                "2=loaded,showed,clicked,skipped,reward,closed", "10=loaded,showed,clicked,skipped,reward,closed",
                "3=loaded,showed,clicked", "4=loaded,showed,clicked", "11=loaded,showed", // native / feed
                "5=loaded,showed,clicked",                       // draw
                "7=loaded,showed,clicked,closed",                // splash
                "9=loaded,showed,clicked,skipped,closed");       // interstitial
    }

    /** A source that fails hands on to the next one of the position; the next one's ad is shown. */
    @Test
    public void failedSourceFallsThrough() throws Exception {
        assertEquals("loaded,showed,clicked,closed", String.join(",", run("ad~Baidu~6~7")));
    }
}
