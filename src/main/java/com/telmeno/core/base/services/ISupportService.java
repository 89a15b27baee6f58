package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * Support pages of the core SDK that jump handlers open.
 */
public interface ISupportService {
    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int alertType, String iconUrl, SceneAdPath adPath);
}
