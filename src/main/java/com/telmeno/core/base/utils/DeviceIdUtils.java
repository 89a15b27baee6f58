package com.telmeno.core.base.utils;

import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.utils.AppUtils2;

public class DeviceIdUtils {

    /** The device id the requests carry. */
    public static String getDeviceId() {
        return RequestParamBuilder.getDeviceId(AppUtils2.getApplication());
    }
}
