package com.telmeno.core.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogController;
import com.telmeno.core.debugtools.DebugPanelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The log switches panel: the core start applies the kept choice; a switch turns its log on or off and the
 * choice kept is what the rows show. */
@RunWith(RobolectricTestRunner.class)
public class DebugLogSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void coreStartAppliesTheKeptSwitchesAndASwitchKeepsWhatTheRowsShow() {
        ((VipgiftApplication) app).getApplicationProxy().onPrivacyAccepted();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        new DebugLogSettings(activity).showLogSwitches();
        Intent intent = shadowOf(app).getNextStartedActivity();
        LinearLayout rows = Robolectric.buildActivity(DebugPanelActivity.class, intent).setup().get().getList();
        assertEquals(15, rows.getChildCount() / 2);

        String tag = LogConfigE.NET_REQUEST.getValue();
        boolean before = LogController.getInstance().isDisabled(tag);
        rows.getChildAt(2 * 4).performClick();
        assertNotEquals(before, LogController.getInstance().isDisabled(tag));
        LogConfigE[] kept = DebugLogSettings.getEnabledLogConfigs();
        for (LogConfigE config : LogConfigE.values()) {
            String row = ((TextView) rows.getChildAt(2 * config.ordinal())).getText().toString();
            assertEquals(row, contains(kept, config), row.endsWith("ON"));
        }

        rows.getChildAt(2 * 4).performClick();
        assertEquals(before, LogController.getInstance().isDisabled(tag));
    }

    private static boolean contains(LogConfigE[] configs, LogConfigE config) {
        for (LogConfigE c : configs) {
            if (c == config) {
                return true;
            }
        }
        return false;
    }
}
