package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

import unnamed.EventFilterFactory;
import unnamed.StatCacheManager;

/**
 * Entry of the core's own statistics: events pass the upload filters, are cached and go to the statistics server in
 * batches (StatCacheManager).
 */
public class StatisticsController {
    private static volatile StatisticsController instance;
    private final StatCacheManager cacheManager;

    private StatisticsController(Context context) {
        cacheManager = StatCacheManager.getInstance(context.getApplicationContext());
        cacheManager.init(new StatFilter(new EventFilterFactory().createFilter()));
    }

    public static StatisticsController getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsController.class) {
                if (instance == null) {
                    instance = new StatisticsController(context);
                }
            }
        }
        return instance;
    }

    public void uploadEvent(String eventName, JSONObject payload) {
        cacheManager.record(eventName, payload != null ? payload : new JSONObject());
    }
}
