package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * Receives the ad core's statistics events to send them on to a third party.
 */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String eventName, JSONObject properties);
}
