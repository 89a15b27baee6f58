package com.telmeno.core.statistics;

import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatisticsReporter;

/**
 * Statistics of scene-ad launches: where a launch came from, and the extra a scene-ad page is opened with.
 */
public final class StatisticsHelper {
    static final String EVENT_SCENE_AD_LAUNCH = "scene_ad_launch";
    static final String KEY_SOURCE = "source";
    static final String KEY_PATH = "path";
    static final String KEY_ACTIVITY_ENTRANCE = "activity_entrance";
    static final String KEY_ACTIVITY_SOURCE = "activity_source";

    private StatisticsHelper() {
    }

    /** Reports that a scene ad was launched from source; a launch without a source is not counted. */
    public static void record(String source) {
        if (TextUtils.isEmpty(source)) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put(KEY_SOURCE, source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.reportJson(EVENT_SCENE_AD_LAUNCH, event);
    }

    /** The page path with the entrance and source it was opened from, as JSON text. */
    public static String buildSceneAdExtra(String path, SceneAdPath sceneAdPath) {
        JSONObject extra = new JSONObject();
        try {
            extra.put(KEY_PATH, path == null ? "" : path);
            if (sceneAdPath != null) {
                extra.put(KEY_ACTIVITY_ENTRANCE, sceneAdPath.getActivityEntrance());
                extra.put(KEY_ACTIVITY_SOURCE, sceneAdPath.getActivitySource());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extra.toString();
    }
}
