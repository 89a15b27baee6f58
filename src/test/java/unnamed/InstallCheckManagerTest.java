package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCore;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 24: an app whose ad was clicked is watched until it is installed, then reported and dropped. */
@RunWith(RobolectricTestRunner.class)
public class InstallCheckManagerTest {

    @SuppressWarnings("unchecked")
    private static Map<String, ?> pending() throws Exception {
        Field field = InstallCheckManager.class.getDeclaredField("pendingMap");
        field.setAccessible(true);
        return (Map<String, ?>) field.get(InstallCheckManager.getInstance());
    }

    @Test
    public void clickedAppIsNoticedOnceInstalled() throws Exception {
        VipgiftApplication.vipgiftApplication.getApplicationProxy().onPrivacyAccepted();
        assertTrue("the ad core runs once the privacy terms are accepted", AdCore.isEnabled());
        // the store's (hidden) id and key are those the ad revenue statistics write to: start with no pending list
        MmkvStore.openStore("").putString("", "");
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdAppPackageName("com.example.clicked");

        InstallCheckManager.getInstance().addPending(InstallCandidate.create(bean));
        Thread.sleep(200);
        assertTrue("not installed yet: still watched", pending().containsKey("com.example.clicked"));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.clicked";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        InstallCheckManager.getInstance().scheduleIfPending();
        for (int i = 0; i < 250 && pending().containsKey("com.example.clicked"); i++) {
            Thread.sleep(20);
        }
        assertEquals(0, pending().size());
    }
}
