package com.syvetor.base.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilsTest {

    @Test
    public void channelNotCreatedYetCountsAsEnabled() {
        assertTrue(NotificationUtils.isChannelEnabled(RuntimeEnvironment.getApplication(), "not_created_yet"));
    }
}
