package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void scalesByTheFractionalRatioToTheDefaultDesign() {
        // init() runs only once per process, so load this screen's metrics directly
        DisplayUtils.loadMetrics(RuntimeEnvironment.getApplication());
        assertEquals(1080, DisplayUtils.getScreenWidth());
        assertEquals(225, DisplayUtils.scaleWidth(100)); // 1080 / 480 = 2.25
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void landscapeWithoutASideNavigationBarIsLandscape() {
        DisplayUtils.loadMetrics(RuntimeEnvironment.getApplication());
        assertEquals(DisplayUtils.ORIENTATION_LANDSCAPE, DisplayUtils.getOrientation());
    }
}
