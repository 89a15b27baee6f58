package com.syvetor.vipgift.application;

import android.app.Application;

import com.syvetor.business.router.app.AppProvider;

import unnamed.ServiceRouter;

/**
 * The app's Application: hands itself to the modules and runs the app's start ({@link AppInitializer}).
 */
public class VipgiftApplication extends Application {
    public static VipgiftApplication vipgiftApplication;

    private AppInitializer applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        vipgiftApplication = this;
        ServiceRouter.getInstance().setAppProvider(new AppProvider(this));
        applicationProxy = new AppInitializer(this);
        applicationProxy.init();
    }

    public AppInitializer getApplicationProxy() {
        return applicationProxy;
    }
}
