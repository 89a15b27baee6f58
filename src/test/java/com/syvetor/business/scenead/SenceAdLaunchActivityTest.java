package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 10: the scene-ad launch screen takes its type and param as ARouter puts them in the intent (the autowired keys
 * are hidden strings, so both sit under ""), hands the payload to the ad core's jump and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class SenceAdLaunchActivityTest {
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final Application app = RuntimeEnvironment.getApplication();

    private SenceAdLaunchActivity launch(Intent intent) {
        return Robolectric.buildActivity(SenceAdLaunchActivity.class, intent).setup().get();
    }

    @Test
    public void opensThePageTheParamAsksForAndFinishes() {
        Intent intent = new Intent(app, SenceAdLaunchActivity.class);
        // what ARouter's withString(...) leaves in the extras: a jump whose flag asks for the core's page
        intent.putExtra(KEY, "{\"\":true}");
        SenceAdLaunchActivity activity = launch(intent);

        assertTrue(activity.isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void withoutParamOrWithAParamThatAsksNothingItOnlyFinishes() {
        assertTrue(launch(new Intent(app, SenceAdLaunchActivity.class)).isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent intent = new Intent(app, SenceAdLaunchActivity.class);
        intent.putExtra(KEY, "{\"\":false}");
        assertTrue(launch(intent).isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
