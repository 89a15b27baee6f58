package com.telmeno.core.base.services;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * What the ad/statistics core needs to know of the host app (provided through ARouter by type).
 */
public interface IModuleSceneAdService extends IProvider {

    Application getApplication();

    /** The product id of the app. */
    String getPrdId();

    boolean isDebug();

    /** The Android id must not be read or sent (statistics uploads are held back too). */
    boolean isDisableAndroidId();

    /** Only the pre-initialisation ran (privacy not agreed yet): no permission-bound device data. */
    boolean isOnlyPreInit();

    /** Events whose upload is filtered out. */
    List<String> getFilterUploadEventList();

    int getAppVersionCode();

    /** The network environment of the requests. */
    int getNetMode();
}
