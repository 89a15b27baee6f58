package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.telmeno.core.base.services.IModuleSceneAdService;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfo2Test {

    @Test
    @SuppressWarnings("unchecked")
    public void deviceIdIsTheAndroidIdWhenNoAdServiceIsFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        Field cached = DeviceInfo2.class.getDeclaredField("androidId");
        cached.setAccessible(true);
        cached.set(null, null);
        // the ad service's lookup finds nothing: its entry is taken out of ARouter's provider index
        Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
        index.setAccessible(true);
        Map<String, Object> providers = (Map<String, Object>) index.get(null);
        Object entry = providers.remove(IModuleSceneAdService.class.getName());
        try {
            assertEquals("android-id-1", DeviceInfo2.getDeviceId(app));
        } finally {
            providers.put(IModuleSceneAdService.class.getName(), entry);
            cached.set(null, null);
        }
    }

    @Test
    public void subscriberIdIsNotReadFromApi29() {
        Application app = RuntimeEnvironment.getApplication();
        // the app holds the (hidden-named) phone-state permission; from API 29 the platform still refuses the read
        org.robolectric.Shadows.shadowOf(app).grantPermissions("");
        org.robolectric.Shadows.shadowOf(app.getSystemService(android.telephony.TelephonyManager.class))
                .setReadPhoneStatePermission(false);
        assertEquals("", DeviceInfo2.getSubscriberId2(app));
    }
}
