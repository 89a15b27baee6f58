package com.syvetor.business.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The activity on top of the app's stack (tracked by utilcode's activity lifecycle callbacks).
 */
public class TopActivityHolder {
    private static final TopActivityHolder INSTANCE = new TopActivityHolder();

    public static TopActivityHolder getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public String getTopActivityClassName() {
        Activity activity = getTopActivity();
        return activity == null ? "" : activity.getClass().getName();
    }

    /**
     * The label of the top activity, or its simple class name when it has none.
     */
    public String getTopActivityName() {
        Activity activity = getTopActivity();
        if (activity == null) {
            return "";
        }
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            CharSequence label = info.loadLabel(activity.getPackageManager());
            if (label != null && label.length() > 0) {
                return label.toString();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return activity.getClass().getSimpleName();
    }
}
