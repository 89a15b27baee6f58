package com.syvetor.business.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syvetor.vipgift.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 28: a restart goes through the phoenix screen, which starts the launch screen again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProcessPhoenixTest {

    @Test
    public void restartStartsTheLaunchActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(app, LaunchActivity.class);
        ProcessPhoenix.restartWithIntent(app, launch);

        Intent phoenix = shadowOf(app).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), phoenix.getComponent().getClassName());

        ProcessPhoenix screen = Robolectric.buildActivity(ProcessPhoenix.class, phoenix).create().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
    }
}
