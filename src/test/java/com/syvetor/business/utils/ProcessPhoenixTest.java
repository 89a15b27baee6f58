package com.syvetor.business.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.syvetor.main.debug.DebugPanelLauncher;
import com.syvetor.vipgift.LaunchActivity;
import com.telmeno.core.debugtools.DebugPanelActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 28: a switch of the debug menu restarts the app through the phoenix screen, which starts the launch screen. */
@RunWith(RobolectricTestRunner.class)
public class ProcessPhoenixTest {

    @Test
    public void debugMenuSwitchRestartsTheLaunchScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DebugPanelLauncher(activity).launch();
        ShadowLooper.idleMainLooper();
        DebugPanelActivity panel = Robolectric.buildActivity(DebugPanelActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        panel.getList().getChildAt(2 * 5).performClick();
        DebugPanelActivity menu = Robolectric.buildActivity(DebugPanelActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        menu.getList().getChildAt(2 * 2).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Intent phoenix = shadowOf(app).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), phoenix.getComponent().getClassName());
        ProcessPhoenix screen = Robolectric.buildActivity(ProcessPhoenix.class, phoenix).create().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
    }
}
