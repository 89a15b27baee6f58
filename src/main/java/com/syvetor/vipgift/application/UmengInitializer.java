/*
 * Performs the Umeng pre-initialisation and installs a logger that prints nothing. AppInitializer
 * runs this through super.init() and finishes the Umeng set-up later in initUmengSdk.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.AppConfig;
import unnamed.BaseLogger;
import unnamed.ChannelUtil;
import unnamed.LogConfig;
import unnamed.LogFactory;

public class UmengInitializer extends BaseInitializer {
    private final boolean preloadEnabled;

    public UmengInitializer(Application application) {
        super(application);
        this.preloadEnabled = false;
    }

    @Override
    public void init() {
        // This sets the global debug flag to false, so later isDebugMode() checks in
        // AppInitializer read false.
        AppConfig.setDebugMode(false);
        UMConfigure.setLogEnabled(AppConfig.isDebugMode());
        String metaDataInApp = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String valueOf = String.valueOf(ChannelUtil.getChannel(this.application));
        // preInit only records the app key and channel from the manifest, and the full start waits
        // for UMConfigure.init.
        UMConfigure.preInit(this.application, metaDataInApp, valueOf);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // The config is built with enabled set to false, level 0, depth 7 and a decoded tag.
        LogConfig logConfig = LogConfig.builder()
                .setEnabled(false)
                .setLevel(0)
                .setDepth(7)
                .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        // logger that suppresses all output
        LogFactory.setLogger(new BaseLogger(logConfig) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority and tag silences output even if the config
                // above were enabled.
                return false;
            }
        });
    }
}
