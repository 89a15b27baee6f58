package com.telmeno.core.common;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.syvetor.business.utils.AppUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports how long the tracked page was shown and how often it was shown today (run off the main thread).
 */
public class a implements Runnable {
    private final long stayDuration;
    private final int dailyCount;

    public a(long stayDuration, int dailyCount) {
        this.stayDuration = stayDuration;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stayDuration);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        } catch (JSONException e) {
            return;
        }
        StatisticsController.getInstance(AppUtils2.getApplication())
                .uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }
}
