package com.telmeno.core.baiducore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * The Baidu network with the app id it is set up with.
 */
public class BaiduSource extends AdSource {
    public BaiduSource(String sourceType, String appId) {
        super(sourceType, appId);
    }
}
