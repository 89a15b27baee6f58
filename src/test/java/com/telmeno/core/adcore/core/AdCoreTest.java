package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.net.EnvironmentSwitcher;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Device activation: the app's nature check has the last word on the server's guess whether the install is natural. */
@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        DeviceActivateManager.getInstance().setDeviceActivateBean(null);
    }

    @Test
    public void appsNatureCheckDecidesOverTheServersGuess() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = "{\"code\":200,\"isNatureChannel\":false}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        EnvironmentSwitcher.getInstance().switchTo("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // the app's own answer (its user config says natural)
        NatureChannelChecker.setNature(true);
        AtomicReference<DeviceActivateBean> answer = new AtomicReference<>();
        AdCore.activateDevice(1, answer::set);
        AdTestHost.waitFor(() -> answer.get() != null);
        assertTrue(answer.get().isNature());
        assertTrue(DeviceActivateManager.getInstance().isNatureChannel());
    }
}
