package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 10: a scene-ad request's type picks its handler (the type names are hidden strings, so "" picks the first,
 * the event report); the scheme handler hands the deep link the param carries to ARouter, the event report hands
 * the param to the ad core's jump.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneAdNavigatorTest {
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final Application app = RuntimeEnvironment.getApplication();

    private static JSONObject param(Object value) {
        JSONObject param = new JSONObject();
        param.put(KEY, value);
        return param;
    }

    @Test
    public void theTypePicksTheHandler() {
        SceneAdNavigator navigator = new SceneAdNavigator();
        assertNull(navigator.createHandler(null));
        assertNull(navigator.createHandler(new SceneAdRequest2()));
        assertNull(navigator.createHandler(new SceneAdRequest2("unknown", null)));
        assertTrue(navigator.createHandler(new SceneAdRequest2(KEY, null)) instanceof EventReportHandler);
    }

    @Test
    public void theSchemeHandlerSkipsAMissingLinkAndALinkWithNoRouteIsLost() {
        SchemeHandler handler = new SchemeHandler();
        handler.handle(app, new SceneAdRequest2(KEY, param("")));
        handler.handle(app, new SceneAdRequest2(KEY, null));
        handler.handle(app, new SceneAdRequest2(KEY, param("vipgift://app/nowhere/page")));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theEventReportHandsTheParamToTheJump() {
        new EventReportHandler().handle(app, new SceneAdRequest2(KEY, param(true)));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
