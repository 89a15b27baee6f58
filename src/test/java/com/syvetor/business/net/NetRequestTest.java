package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.NoCache;
import com.sun.net.httpserver.HttpServer;
import com.telmeno.core.encode.EncodeUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.OkHttpStack;

/** Job 18: a signed, compressed and encrypted request round-trips through a local server that uses the same scheme. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {
    private HttpServer server;
    private RequestQueue queue;
    private final AtomicReference<String> receivedBody = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = read(exchange.getRequestBody());
            receivedBody.set(body);
            String answer;
            int status = 200;
            try {
                JSONObject request = new JSONObject(EncodeUtils.d(body));
                answer = EncodeUtils.c(new JSONObject().put("echo", request).toString());
            } catch (Exception e) {
                answer = "not encoded";
                status = 400;
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new OkHttpStack(new OkHttpClient())), 1,
                new ExecutorDelivery(Runnable::run));
        queue.start();
    }

    @After
    public void tearDown() {
        queue.stop();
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

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @Test
    public void encryptedRequestIsDecodedByServerAndAnswerDecodedBack() throws Exception {
        JSONObject params = NetUtils.wrapParams(new JSONObject().put("coin", 5), "key");
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        NetRequest request = new NetRequest(url(), params, response -> {
            answer.set(response);
            done.countDown();
        }, error -> done.countDown());
        request.setEncrypt(true);
        queue.add(request);

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotEquals("the body is not sent in clear", params.toString(), receivedBody.get());
        assertEquals(params.toString(), answer.get().getJSONObject("echo").toString());
    }

    @Test
    public void plainRequestIsRefusedByEncodingServerAndReportedAsError() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        NetRequest request = new NetRequest(url(), new JSONObject().put("a", 1), response -> done.countDown(),
                error -> {
                    failure.set(error);
                    done.countDown();
                });
        queue.add(request);

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(400, failure.get().networkResponse.statusCode);
    }

    @Test
    public void answerNotInTheSchemeIsAParseError() throws Exception {
        server.removeContext("/");
        server.createContext("/", exchange -> {
            byte[] bytes = "{\"plain\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        NetRequest request = new NetRequest(url(), new JSONObject(), response -> done.countDown(), error -> {
            failure.set(error);
            done.countDown();
        });
        request.setEncrypt(true);
        queue.add(request);

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(failure.get() instanceof com.android.volley.ParseError);
    }
}
