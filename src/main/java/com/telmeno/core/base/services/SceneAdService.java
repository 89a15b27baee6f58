package com.telmeno.core.base.services;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.base.utils.VersionUtils;
import com.syvetor.business.utils.AppUtils2;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.i;

import java.util.Collections;
import java.util.List;

/**
 * The host app as the ad/statistics core sees it, answered from the configuration the app started the ad core with
 * ({@link AdCore}). Registered as an ARouter provider, so the core finds it by its interface.
 */
public class SceneAdService implements IModuleSceneAdService, IProvider {
    public static final String PATH = "/core/sceneAdService";

    @Override
    public void init(Context context) {
    }

    @Override
    public Application getApplication() {
        Application application = AdCore.getApplication();
        return application != null ? application : AppUtils2.getApplication();
    }

    @Override
    public String getPrdId() {
        return AdCore.getProductId();
    }

    @Override
    public boolean isDebug() {
        return AdCore.isDebug();
    }

    /** The app's configuration does not ask to keep the Android id back. */
    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    /** Until the ad core runs fully (privacy terms accepted) only its pre-initialisation has run. */
    @Override
    public boolean isOnlyPreInit() {
        return !AdCore.isEnabled();
    }

    /** The app's configuration names no events to hold back. */
    @Override
    public List<String> getFilterUploadEventList() {
        return Collections.emptyList();
    }

    @Override
    public int getAppVersionCode() {
        i config = AdCore.getConfig();
        if (config != null && config.getVersionCode() > 0) {
            return config.getVersionCode();
        }
        Application application = getApplication();
        return VersionUtils.getVersionCode(application, application.getPackageName());
    }

    /** 0 test, 1 production, 2 staging (the environment the ad core was started with; production by default). */
    @Override
    public int getNetMode() {
        i config = AdCore.getConfig();
        return config != null ? config.getEnvironment() : 1;
    }
}
