package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches how a video ad is shown, for statistics: whether the ad's own screen came up (startMonitor notes the
 * top activity, stopMonitor tells whether another one came up since), whether the same ad resource was shown
 * twice in a row, and whether the same ad was clicked twice.
 */
public final class AdActionControl {
    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, Activity> monitors = new HashMap<>();
    private final Map<String, String> lastResourceIds = new HashMap<>();
    private String lastClicked;
    private String current;

    private AdActionControl() {
    }

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /** Starts watching a show: the activity on top now and the ad's resource ids. */
    public synchronized void startMonitor(String tag, List<String> resourceIds) {
        monitors.put(tag, ActivityUtils.getTopActivity());
        current = tag + (resourceIds == null ? "" : resourceIds.toString());
    }

    /** Ends watching a show: whether the ad came up in a screen of its own. */
    public synchronized boolean stopMonitor(String tag) {
        if (!monitors.containsKey(tag)) {
            return false;
        }
        Activity before = monitors.remove(tag);
        Activity now = ActivityUtils.getTopActivity();
        return now != null && now != before;
    }

    /** Notes the resource shown under a key: whether it is the same as the last one. */
    public synchronized boolean saveResuourceId(String key, String resourceId) {
        String last = lastResourceIds.put(key, resourceId);
        return resourceId != null && resourceId.equals(last);
    }

    /** Whether the ad clicked now is the one clicked last. */
    public synchronized boolean isClickSame() {
        boolean same = current != null && current.equals(lastClicked);
        lastClicked = current;
        return same;
    }
}
