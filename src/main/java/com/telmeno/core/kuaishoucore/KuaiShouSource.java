package com.telmeno.core.kuaishoucore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * The Kuaishou network with the app id it is set up with.
 */
public class KuaiShouSource extends AdSource {
    public KuaiShouSource(String sourceType, String appId) {
        super(sourceType, appId);
    }
}
