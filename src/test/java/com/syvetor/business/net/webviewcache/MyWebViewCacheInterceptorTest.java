package com.syvetor.business.net.webviewcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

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
}
