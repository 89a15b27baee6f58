package com.telmeno.core.adcore.ad.loader.config;

import static org.junit.Assert.assertEquals;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdTestHost;
import com.telmeno.core.adcore.core.j;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The core's start fetches the app's global ad config (no position) from the ad server; the ad reports read it. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {

    @Test
    public void coreStartFetchesTheGlobalConfig() throws Exception {
        AdTestHost host = new AdTestHost();
        try {
            // the config sits under the response's (hidden) config key
            host.other = (exchange, body) -> "{\"\":{\"configId\":\"cfg-7\",\"screeningEcpm\":35.5,\"screenShotOpen\":true}}"
                    .getBytes(StandardCharsets.UTF_8);
            j.a(j.j(), AdCore.getConfig());
            AdTestHost.waitFor(() -> "cfg-7".equals(AdConfigManager.getInstance().getConfigId()));
            assertEquals("cfg-7", AdConfigManager.getInstance().getConfigId());
            assertEquals(35.5, AdConfigManager.getScreeningEcpm(), 0.001);
        } finally {
            host.stop();
        }
    }
}
