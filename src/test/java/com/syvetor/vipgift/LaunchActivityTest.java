package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.CoreParamsHolder;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1-2: the app's start and the launch flow, through the Application named in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @After
    public void forgetActivation() {
        DeviceActivateManager.getInstance().setDeviceActivateBean(null);
    }

    @Test
    public void appStartRunsTheInitializer() {
        VipgiftApplication app = (VipgiftApplication) RuntimeEnvironment.getApplication();
        assertSame(app, VipgiftApplication.vipgiftApplication);
        assertNotNull(app.getApplicationProxy());
        assertSame(app, AppUtils2.getApplication());
        // the ad core got its configuration, with the page ad jumps lead back to
        assertNotNull(CoreParamsHolder.getParams());
        assertNotNull(CoreParamsHolder.getParams().getJumpActivityClass());
    }

    @Test
    public void failedActivationShowsTheFailDialog() {
        DeviceActivateBean refused = new DeviceActivateBean();
        refused.code = 500;
        DeviceActivateManager.getInstance().setDeviceActivateBean(refused);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        AlertDialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    private static Intent waitForStartedActivity() {
        for (int i = 0; i < 200; i++) {
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
