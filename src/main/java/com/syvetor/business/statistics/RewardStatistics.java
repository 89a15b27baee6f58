package com.syvetor.business.statistics;

import com.syvetor.business.utils.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Events of the reward ad the launch flow loads: how it ended.
 */
public final class RewardStatistics {
    static final String EVENT_AD_FINISHED = "reward_ad_finished";
    static final String EVENT_AD_DISMISSED = "reward_ad_dismissed";
    static final String KEY_SUCCESS = "success";

    private RewardStatistics() {
    }

    /** The ad was loaded (or its loading ended) with the given result. */
    public static void trackAdFinished(boolean success) {
        EventReporter.report(EVENT_AD_FINISHED, result(success));
    }

    /** The ad was dismissed before it ended. */
    public static void trackAdDismissed(boolean success) {
        EventReporter.report(EVENT_AD_DISMISSED, result(success));
    }

    private static JSONObject result(boolean success) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_SUCCESS, success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
