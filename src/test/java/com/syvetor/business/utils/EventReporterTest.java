package com.syvetor.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.data.adapter.DbAdapter;
import com.sensorsdata.analytics.android.sdk.data.adapter.DbParams;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.syvetor.vipgift.application.VipgiftApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: an event the app reports reaches SensorsData once the user has accepted the privacy terms, not before. */
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {
    private final List<JSONObject> tracked = new CopyOnWriteArrayList<>();
    private final SAEventListener listener = new SAEventListener() {
        @Override
        public void trackEvent(JSONObject event) {
            tracked.add(event);
        }

        @Override
        public void login() {
        }

        @Override
        public void logout() {
        }

        @Override
        public void identify() {
        }

        @Override
        public void resetAnonymousId() {
        }
    };

    @After
    public void tearDown() {
        SensorsDataAPI.sharedInstance().removeEventListener(listener);
    }

    private JSONObject find(String event) {
        for (JSONObject json : tracked) {
            if (event.equals(json.optString("event"))) {
                return json;
            }
        }
        return null;
    }

    private JSONObject awaitEvent(String event) throws InterruptedException {
        for (int i = 0; i < 250 && find(event) == null; i++) {
            Thread.sleep(20);
        }
        return find(event);
    }

    @Test
    public void eventReachesSensorsDataOnlyAfterPrivacyAccepted() throws Exception {
        SensorsDataAPI.sharedInstance().addEventListener(listener);

        EventReporter.report("before_privacy", new JSONObject().put("coin", 1));
        assertEquals(null, awaitEvent("before_privacy"));

        VipgiftApplication.vipgiftApplication.getApplicationProxy().onPrivacyAccepted();
        EventReporter.report("after_privacy", new JSONObject().put("coin", 2));
        JSONObject event = awaitEvent("after_privacy");
        assertTrue(event != null);
        assertEquals(2, event.getJSONObject("properties").getInt("coin"));
        // and kept in SensorsData's store (its content provider) until it is sent
        for (int i = 0; i < 250 && !stored().contains("after_privacy"); i++) {
            Thread.sleep(20);
        }
        assertTrue(stored().contains("after_privacy"));
    }

    private static String stored() {
        String[] events = DbAdapter.getInstance().generateDataString(DbParams.TABLE_EVENTS, 100);
        return events == null ? "" : events[1];
    }
}
