package com.telmeno.core.statistics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatisticsReporter;

/**
 * Reports ad errors of the ad core: a source failing to load or show.
 */
public class StatisticsManager {
    static final String EVENT_AD_ERROR = "ad_error";
    static final String KEY_TYPE = "error_type";
    static final String KEY_POSITION = "position_id";
    static final String KEY_SCENE = "scene";
    static final String KEY_SOURCE = "source";
    static final String KEY_MESSAGE = "message";

    private static volatile StatisticsManager instance;

    private StatisticsManager() {
    }

    /** The reporter; the events go out through the ad core's statistics, which hold their own context. */
    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param type       what failed (1 an ad's own error, 3 a position's load)
     * @param positionId the ad position or placement
     * @param scene      the scene the ad was for ("" when none)
     * @param source     the ad source ("" when none)
     * @param message    the error
     */
    public void reportAdError(int type, String positionId, String scene, String source, String message) {
        JSONObject event = new JSONObject();
        try {
            event.put(KEY_TYPE, type);
            event.put(KEY_POSITION, positionId);
            event.put(KEY_SCENE, scene);
            event.put(KEY_SOURCE, source);
            event.put(KEY_MESSAGE, message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.reportJson(EVENT_AD_ERROR, event);
    }
}
