package com.syvetor.business.net.webviewcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.webkit.WebResourceResponse;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ren.yale.android.cachewebviewlib.CacheType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyWebViewCacheInterceptorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void servesPageResourcesFromTheResourceFolder() throws Exception {
        File resources = new File(app.getCacheDir(), "res");
        File script = new File(resources, "game/main.js");
        script.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(script)) {
            out.write("run()".getBytes(StandardCharsets.UTF_8));
        }
        MyWebViewCacheInterceptor interceptor = new MyWebViewCacheInterceptor.Builder(app)
                .setCacheDir(new File(app.getCacheDir(), "cache"))
                .setResourceDir(resources)
                .setCacheType(CacheType.FORCE)
                .build();

        WebResourceResponse response = interceptor.interceptRequest("https://game.host.test/game/main.js", null);
        assertNotNull(response);
        assertEquals("run()", new String(response.getData().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void leavesMediaAndOtherSchemesToTheWebView() {
        MyWebViewCacheInterceptor interceptor = new MyWebViewCacheInterceptor.Builder(app).build();
        assertNull(interceptor.interceptRequest("https://game.host.test/intro.mp4", null));
        assertNull(interceptor.interceptRequest("file:///android_asset/index.html", null));
        assertNull(WebCacheManager.getInstance().getResponse((String) null));
    }

    @Test
    public void twoRequestsForOneUrlAtOnceEachKeepTheWholeResource() throws Exception {
        // the first answer sends "abc", the second "ab"; each waits for its latch, then sends the rest of "abcdef"
        CountDownLatch[] finish = {new CountDownLatch(1), new CountDownLatch(1)};
        AtomicInteger requests = new AtomicInteger();
        ExecutorService threads = Executors.newCachedThreadPool();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(threads);
        server.createContext("/", exchange -> {
            int n = requests.getAndIncrement();
            exchange.sendResponseHeaders(200, 6);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("abcdef".substring(0, 3 - n).getBytes(StandardCharsets.UTF_8));
                out.flush();
                finish[n].await();
                out.write("abcdef".substring(3 - n).getBytes(StandardCharsets.UTF_8));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        server.start();
        File cacheDir = new File(app.getCacheDir(), "shared");
        MyWebViewCacheInterceptor interceptor = new MyWebViewCacheInterceptor.Builder(app).setCacheDir(cacheDir).build();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game/main.js";
        try {
            Future<WebResourceResponse> first = threads.submit(() -> interceptor.interceptRequest(url, null));
            waitForAFileOf(cacheDir, 3);
            Future<WebResourceResponse> second = threads.submit(() -> interceptor.interceptRequest(url, null));
            waitForAFileOf(cacheDir, 2);
            finish[0].countDown();
            assertEquals("abcdef", new String(first.get().getData().readAllBytes(), StandardCharsets.UTF_8));
            finish[1].countDown();
            assertEquals("abcdef", new String(second.get().getData().readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            server.stop(0);
        }
    }

    private static void waitForAFileOf(File dir, long length) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            File[] files = dir.listFiles();
            for (File f : files == null ? new File[0] : files) {
                if (f.length() == length) {
                    return;
                }
            }
            Thread.sleep(10);
        }
    }
}
