package com.syvetor.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.scenead.SceneAdRequest2;
import com.syvetor.business.scenead.SchemeHandler;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Screen navigation: a route registered as ARouter's generated tables register it is opened by its link, from a
 * page (RouterUtils.navigateTo) and from a scene-ad scheme link (SchemeHandler), with the link handed to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterUtilsTest {
    private static final String LINK = "vipgift://app/tview/page?from=test";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void registerRoute() {
        assertTrue(ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/tview/page",
                RouteMeta.build(RouteType.ACTIVITY, CommonWebViewActivity.class, "/tview/page", "tview", null, -1, Integer.MIN_VALUE))));
    }

    private static void assertOpened(Intent intent) {
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(LINK, intent.getStringExtra(ARouter.RAW_URI));
    }

    @Test
    public void aLinkFromAPageOpensItsScreen() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RouterUtils.navigateTo(LINK, page);
        assertOpened(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aSchemeLinkOpensItsScreenFromTheApp() {
        JSONObject param = new JSONObject();
        param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LINK);
        new SchemeHandler().handle(app, new SceneAdRequest2("", param));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertOpened(intent);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
