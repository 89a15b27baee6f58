package com.telmeno.core.statistics;

import android.content.Context;

/**
 * The ad-error reporter under the short name part of the ad core calls it by ({@link StatisticsManager}).
 */
public final class b {
    private final StatisticsManager manager;

    private b(StatisticsManager manager) {
        this.manager = manager;
    }

    public static b a(Context context) {
        return new b(StatisticsManager.getInstance(context));
    }

    /** {@link StatisticsManager#reportAdError}. */
    public void a(int type, String positionId, String scene, String source, String message) {
        manager.reportAdError(type, positionId, scene, source, message);
    }
}
