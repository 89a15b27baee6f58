// Stand-in for the Sigmob SDK (not served): the SDK's entry point. Its token for server-side bidding is made
// on the device (random, once per process); no network.
package com.sigmob.windad;

import java.util.UUID;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    private final String sdkToken = UUID.randomUUID().toString();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public String getSDKToken() {
        return sdkToken;
    }
}
