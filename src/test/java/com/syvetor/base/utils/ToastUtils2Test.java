package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToastUtils2Test {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void toastsShowTheirText() {
        ToastUtils2.showShortToast(app, "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        ToastUtils2.makeText(app, "copied", 1).show();
        assertEquals("copied", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void appLauncherStartsTheIntentOrReportsFailure() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(AppLauncher.startActivitySafely(app, intent));
        assertEquals(intent, shadowOf(app).getNextStartedActivity());
        assertFalse(AppLauncher.openUri(app, ""));
        assertFalse(AppLauncher.launchPackage(app, "not.installed.app"));
    }

    @Test
    public void statusBarTextGoesDarkOnLightColours() {
        assertTrue(StatusBarHelper.isColorDarkerThan(0xFF202020, 50));
        assertFalse(StatusBarHelper.isColorDarkerThan(0xFFFFFFFF, 50));
        assertEquals(0, NotchUtils.getNotchHeight(null));
    }

    @Test
    public void navigationBarHeightIsTheNavigationBars() {
        android.content.res.Resources res = app.getResources();
        int navBar = res.getDimensionPixelSize(res.getIdentifier("navigation_bar_height", "dimen", "android"));
        assertEquals(navBar, unnamed.StatusBarHelper.getNavigationBarHeight(res));
    }

    @Test
    public void clearImmersiveTakesOffTheFullScreenLayout() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        unnamed.StatusBarHelper.makeImmersive(activity);
        unnamed.StatusBarHelper.clearImmersive(activity);
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility()
                & android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
