package com.syvetor.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void writesShowOnceAppliedAndFilesStayApart() {
        SpHelper settings = SpHelper.openSecondPrefs(app);
        settings.putString("day", "2024-03-01");
        settings.putInt("times", 2);
        assertTrue(settings.commitEdits());
        assertEquals("2024-03-01", SpHelper.openSecondPrefs(app).getString("day", ""));
        assertEquals(2, SpHelper.openSecondPrefs(app).getInt("times", -1));
        assertFalse(SpHelper.openThirdPrefs(app).hasKey("day"));
        settings.remove("day");
        assertFalse(settings.hasKey("day"));
    }

    @Test
    public void anotherKindOfValueUnderTheKeyGivesTheDefault() {
        SpHelper prefs = SpHelper.getInstance(app);
        prefs.putString("flag", "yes");
        prefs.commit();
        assertFalse(prefs.getBoolean("flag", false));
        assertEquals(7L, prefs.getLong("flag", 7L));
    }
}
