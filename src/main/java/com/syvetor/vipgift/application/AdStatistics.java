/*
 * Receives third-party statistics events and forwards some of them to a server as signed JSON.
 * execUpload filters each event by name against EVENTS, logs the payload, and posts the JSON
 * object through SignedJsonRequester. The success callback logs the response, and if the response
 * holds a non-empty string under a decoded key, that string is stored through MmkvStore. Failures
 * are only logged and never retried.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.MmkvStore;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.SignedJsonRequester;

public class AdStatistics implements IThirdPartyStatistics {

    /**
     * Event names that may be uploaded; Arrays.asList returns a fixed-size list, so names can only
     * be set here and not added at runtime.
     */
    private static final List<String> EVENTS = Arrays.asList(
            new String[]{
            });

    @Override
    public void execUpload(Context context, final String eventName, final JSONObject jsonObject) {
        // Events missing from EVENTS are dropped here without being logged or uploaded.
        if (!EVENTS.contains(eventName)) {
            return;
        }

        // This catch covers only exceptions thrown while logging or queueing the request, such as
        // a null jsonObject; failures of the request itself reach the error callback instead.
        try {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            SignedJsonRequester.getInstance().postSigned(jsonObject,
                    response -> {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString());
                        // optString returns an empty string for a missing key, so a missing and a
                        // blank value are treated alike and the stored value is left unchanged.
                        String savedAdvertisingId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(savedAdvertisingId)) {
                            MmkvStore.saveValue(savedAdvertisingId);
                        }
                    },
                    error -> LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), (Throwable) error, new Object[0]));
        } catch (Exception e) {
            // The event is lost here; nothing retries it.
            e.printStackTrace();
        }
    }
}
