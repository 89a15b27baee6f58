package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.business.net.HostSettings;
import com.syvetor.business.utils.AppUtils2;
import com.telmeno.core.debugtools.DebugPanelActivity;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app's debug menus in the debug panel page: the rows they list, a button's action, the environment switch;
 * the main menu page opened through the app's launcher, where a switch flips its setting; the device panel's rows. */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void panelListsTheMenuAndAButtonRunsItsAction() {
        LinearLayout rows = show(new DebugMenuFactory().createDebugModel(activity)).getList();
        assertEquals(4, rows.getChildCount() / 2);

        rows.getChildAt(2 * 3).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DebugAdShowActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void launcherOpensThePanelAndASwitchChangesItsSetting() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(app).clearNextStartedActivities();
        new DebugPanelLauncher(activity).launch();
        ShadowLooper.idleMainLooper();
        DebugPanelActivity panel = Robolectric.buildActivity(DebugPanelActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(7, panel.getList().getChildCount() / 2);

        panel.getList().getChildAt(2 * 6).performClick();
        DebugPanelActivity main = Robolectric.buildActivity(DebugPanelActivity.class, shadowOf(panel).getNextStartedActivity()).setup().get();
        assertEquals(7, main.getList().getChildCount() / 2);
        TextView dialogSwitch = (TextView) main.getList().getChildAt(2 * 2);
        assertTrue(dialogSwitch.getText().toString().endsWith("OFF"));
        dialogSwitch.performClick();
        assertTrue(dialogSwitch.getText().toString().endsWith("ON"));
    }

    @Test
    public void devicePanelOpensWithTheAndroidIdRow() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(app).clearNextStartedActivities();
        BasicDebugPanel.showDebugPanel(activity);
        ShadowLooper.idleMainLooper();
        DebugPanelActivity panel = Robolectric.buildActivity(DebugPanelActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        panel.getList().getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        DebugPanelActivity device = Robolectric.buildActivity(DebugPanelActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        device.getList().getChildAt(0).performClick();
        DebugPanelActivity rows = Robolectric.buildActivity(DebugPanelActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) rows.getList().getChildAt(0)).getText().toString().endsWith("a1b2c3d4e5f60718"));
    }

    @Test
    public void mainMenuHoldsItsTenSettings() {
        assertEquals(10, DebugMenu.buildDebugModel(activity).getItems().size());
    }

    @Test
    public void choosingTheEnvironmentInUseNeitherSwitchesNorRestarts() {
        HostSettings.getInstance().setCustomHost("");
        DebugModelItemChangeFac.DebugModelItemChange<String> env =
                (DebugModelItemChangeFac.DebugModelItemChange<String>) DebugMenu.buildEnvSwitchItem(activity);
        shadowOf(app).clearNextStartedActivities();
        env.choose(activity, env.getChoices().get(0));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals("", HostSettings.getInstance().getCustomHost());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private DebugPanelActivity show(DebugModel model) {
        shadowOf(app).clearNextStartedActivities();
        com.telmeno.core.debugtools.b.a(AppUtils2.getApplication()).a(model).c();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(DebugPanelActivity.class, intent).setup().get();
    }
}
