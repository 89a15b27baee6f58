package com.telmeno.core.csjcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * The Pangle/CSJ network with the app id it is set up with.
 */
public class CsjSource extends AdSource {
    public CsjSource(String sourceType, String appId) {
        super(sourceType, appId);
    }
}
