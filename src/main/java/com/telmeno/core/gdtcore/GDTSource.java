package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * The GDT network with the app id it is set up with.
 */
public class GDTSource extends AdSource {
    public GDTSource(String sourceType, String appId) {
        super(sourceType, appId);
    }
}
