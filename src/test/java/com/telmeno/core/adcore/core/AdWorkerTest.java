package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.ad.view.style.as;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.NativeAdContainerWrapper;
import unnamed.SigmobNativeAdWorker;

/**
 * Job 7: ads of each network load, show, are clicked and closed through AdWorker; the position's config comes from
 * the local ad server of {@link AdTestHost}: "ad~network~adType[~adType...]" gives one source per ad type.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {
    private AdTestHost host;

    @Before
    public void setUp() throws Exception {
        host = new AdTestHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Runs each "adType=events" case of the network and checks what the listener heard. */
    private void check(String network, String... cases) throws Exception {
        for (String c : cases) {
            String[] kv = c.split("=");
            assertEquals(network + " type " + kv[0], kv[1], String.join(",", host.run("ad~" + network + "~" + kv[0])));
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

    /** GDT's native ad container takes the ad's place among its siblings, with its size rules. */
    @Test
    public void gdtContainerTakesTheAdsPlace() {
        LinearLayout page = new LinearLayout(host.activity);
        page.addView(new View(host.activity));
        FrameLayout ad = new FrameLayout(host.activity);
        LinearLayout.LayoutParams rules = new LinearLayout.LayoutParams(300, 200);
        page.addView(ad, rules);
        page.addView(new View(host.activity));
        View wrapped = new NativeAdContainerWrapper(new as(host.activity, ad)).getContainer();
        assertSame(wrapped, page.getChildAt(1));
        assertSame(rules, wrapped.getLayoutParams());
    }

    @Test
    public void sigmobKinds() throws Exception {
        check("Sigmob",
                "1=loaded,showed,clicked,reward,closed",         // splash
                "2=loaded,showed,videoFinish,stimulate,reward,closed", // reward video
                "3=loaded,showed,videoFinish,reward,closed",     // interstitial
                "4=loaded,showed,clicked");                      // native
    }

    /** A native item's own media view (Sigmob's) is shown: its isVideo flags an app download, not a video. */
    @Test
    public void nativeItemsOwnMediaViewIsShown() throws Exception {
        host.run("ad~Sigmob~4");
        assertTrue(holds(host.activity.findViewById(android.R.id.content), MediaViewLayout.class));
    }

    private static boolean holds(View v, Class<?> type) {
        boolean found = type.isInstance(v);
        for (int k = 0; !found && v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            found = holds(((ViewGroup) v).getChildAt(k), type);
        }
        return found;
    }

    /** A loaded splash the network fails to show (no container given) tells the listener its show failed. */
    @Test
    public void sigmobSplashShowErrorIsHeard() throws Exception {
        List<String> heard = new ArrayList<>();
        IAdListener listener = (IAdListener) Proxy.newProxyInstance(IAdListener.class.getClassLoader(),
                new Class<?>[]{IAdListener.class}, (proxy, method, args) -> { heard.add(method.getName()); return null; });
        AdWorker worker = new AdWorker(host.activity, new SceneAdRequest("ad~Sigmob~1"), new AdWorkerParams(), listener);
        worker.load();
        AdTestHost.waitFor(() -> !heard.isEmpty());
        worker.show(null);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(List.of("onAdLoaded", "onAdShowFailed"), heard);
    }

    /** A native load the network answers with an error fails the source, which hands on. */
    @Test
    public void sigmobNativeLoadErrorFailsTheSource() throws Exception {
        host.run("ad~Sigmob~4");
        AdLoader loader = host.worker.getAdLoader();
        Field ad = SigmobNativeAdWorker.class.getDeclaredField("unifiedAd");
        ad.setAccessible(true);
        Field listener = WindNativeUnifiedAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((WindNativeUnifiedAd.WindNativeAdLoadListener) listener.get(ad.get(loader))).onAdError(new WindAdError(-1, "no fill"), "9004");
        assertTrue(loader.isFailed());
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

    @Test
    public void csjKinds() throws Exception {
        check("CSJ",
                "3=loaded,showed,clicked", "4=loaded,showed,clicked", "8=loaded,showed,clicked", "11=loaded,showed",
                "14=loaded,showed,clicked",                      // native / feed / express
                "5=loaded,showed,clicked",                       // draw
                "6=loaded,showed,clicked",                       // banner
                "7=loaded,showed,clicked,closed",                // splash
                "9=loaded,showed,clicked,closed",                // interstitial
                // full-screen and reward videos, closed before their end
                "2=loaded,showed,clicked,skipped,reward,closed", "10=loaded,showed,clicked,skipped,reward,closed",
                "12=loaded,showed,clicked,skipped,reward,closed", "13=loaded,showed,clicked,skipped,reward,closed",
                "16=loaded,showed,clicked,skipped,reward,closed");
    }

    /** A shown ad's statistics are kept under the app's position id, for the coins the ad earns (CoinServiceImpl). */
    @Test
    public void shownAdIsKeptForItsCoins() throws Exception {
        host.run("ad~GDT~6");
        StatisticsAdBean bean = AdCacheManager.getInstance().getStatisticsBean("ad~GDT~6");
        assertEquals("9006", bean.getPlacementId());
        assertEquals("GDT", bean.getSourceId());
        assertEquals("ad~GDT~6", bean.getAdPosId());
        assertEquals("the configured price: the ad carries none", 12, bean.getTrueEcpm(), 0);
    }

    /** A source that fails hands on to the next one of the position; the next one's ad is shown. */
    @Test
    public void failedSourceFallsThrough() throws Exception {
        assertEquals("loaded,showed,clicked,closed", String.join(",", host.run("ad~Baidu~6~7")));
    }
}
