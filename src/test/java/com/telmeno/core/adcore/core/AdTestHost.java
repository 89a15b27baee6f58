package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.net.EnvironmentSwitcher;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the ad tests share: a local ad server on 127.0.0.1 (chosen by the app's host setting) that builds a position's
 * config from the position id the request carries, "ad~network~item[~item...]" (after the app id and channel), one
 * source per item, in that order: an item is an ad type, or "{adType}b{floor}" for a bidding source (property 5) with
 * that floor price. Other requests are kept in {@link #hits} and answered by {@link #other}. Then a position is
 * loaded, shown, clicked and closed through AdWorker in a running activity.
 */
public final class AdTestHost {
    /** Answers a request that is not a position config. */
    public interface Answer {
        byte[] answer(HttpExchange exchange, byte[] body) throws Exception;
    }

    public final HttpServer server;
    public final Activity activity;
    /** Path and query of the requests that were not position configs, in order. */
    public final List<String> hits = Collections.synchronizedList(new ArrayList<>());
    public volatile Answer other = (exchange, body) -> new byte[0];
    /** The worker of the last {@link #run}. */
    public AdWorker worker;

    public AdTestHost() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes;
            try {
                String path = exchange.getRequestURI().getPath();
                String last = path.substring(path.lastIndexOf('/') + 1);
                if (last.contains("~")) {
                    bytes = config(path, last.split("~")).toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    byte[] body = exchange.getRequestBody().readAllBytes();
                    String query = exchange.getRequestURI().getRawQuery();
                    hits.add(query == null ? path : path + "?" + query);
                    bytes = other.answer(exchange, body);
                }
            } catch (Exception e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // the app's host setting points the app at the server; the core starts once the privacy terms are accepted
        EnvironmentSwitcher.getInstance().switchTo(url());
        j.a(j.j(), AdCore.getConfig());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static JSONObject config(String path, String[] parts) throws Exception {
        JSONArray items = new JSONArray();
        for (int k = 2; k < parts.length; k++) {
            String[] typeAndFloor = parts[k].split("b");
            int adType = Integer.parseInt(typeAndFloor[0]);
            JSONObject item = new JSONObject().put("sourceType", parts[1]).put("adType", adType)
                    .put("adId", String.valueOf(9000 + adType)).put("ecpm", 10 + k);
            if (typeAndFloor.length > 1) {
                item.put("property", 5).put("ecpm", Double.parseDouble(typeAndFloor[1]));
            }
            items.put(item);
        }
        // the config sits under the response's (hidden) config key
        return new JSONObject().put("", new JSONObject().put("positionId", path).put("adConfig", items));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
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

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int n = 0; n < 500 && !done.getAsBoolean(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Loads the position, shows it, clicks what it put on screen, lets it run out; returns the events heard. */
    public List<String> run(String position) throws Exception {
        Events events = new Events();
        FrameLayout container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        worker = new AdWorker(activity, new SceneAdRequest(position), params, events);
        worker.load();
        waitFor(() -> !events.list.isEmpty());
        worker.show(activity);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View clickable = findClickable(container);
        if (clickable != null) {
            clickable.performClick();
        }
        // a full-screen ad the network shows in its own window: click it, then its close mark (the last one)
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<View> views = new ArrayList<>();
            collectClickable(dialog.getWindow().getDecorView(), views);
            views.get(0).performClick();
            views.get(views.size() - 1).performClick();
        }
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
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
}
