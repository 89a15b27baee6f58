// Stand-in for the GDT / Tencent Ads SDK (not served): the SDK manager. Its buyer id for server-side bidding
// is made on the device (random, once per process); no network.
package com.qq.e.comm.managers;

import java.util.Map;
import java.util.UUID;

public class GDTAdSdk {
    private static final GDTAdSdk MANAGER = new GDTAdSdk();

    private final String buyerId = UUID.randomUUID().toString();

    public static GDTAdSdk getGDTAdManger() {
        return MANAGER;
    }

    public String getBuyerId(Map<String, Object> options) {
        return buyerId;
    }
}
