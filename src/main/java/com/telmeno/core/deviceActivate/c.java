package com.telmeno.core.deviceActivate;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device activation state: the activation result, and the attribution nodes (ad revenue milestones) reported for it.
 */
public class c {
    private static final c INSTANCE = new c();

    private c() {
    }

    public static c a() {
        return INSTANCE;
    }

    /** Reports an attribution node: the statistics code of its kind and its value. */
    public void a(int code, String node) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), node);
        } catch (JSONException e) {
            return;
        }
        StatisticsController.getInstance(AppUtils2.getApplication())
                .uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    /** The activation result, null before the device was activated. */
    public DeviceActivateBean d() {
        return DeviceActivateManager.getInstance().getDeviceActivateBean();
    }
}
