package com.telmeno.core.adcore.core;

import unnamed.CdidCallback;

/**
 * The ad core's configuration as its parts read it. The app builds it with {@link i#N()}.
 */
public class AdConfig {
    String appKey;
    boolean debug;
    Class<?> jumpActivityClass;
    Class<?> runnableInterceptorClass;
    boolean closeTrackerFileInfo;
    String cdidAppKey;
    CdidCallback cdidCallback;

    /** The app's key on the ad server. */
    public String getAppId() {
        return appKey;
    }

    public boolean isDebug() {
        return debug;
    }

    /** The app's page that ad jumps lead back to. */
    public Class<?> getJumpActivityClass() {
        return jumpActivityClass;
    }

    /** Same page as {@link #getJumpActivityClass()}. */
    public Class<?> getActivityClass() {
        return jumpActivityClass;
    }

    /** Class of the {@code unnamed.RunnableInterceptor} that may hold back ad pages. */
    public Class<?> getRunnableInterceptorClass() {
        return runnableInterceptorClass;
    }

    /** Whether the tracker leaves out its file info; the app does not turn it on. */
    public boolean closeTrackerFileInfo() {
        return closeTrackerFileInfo;
    }

    /** Key of the CDID service; the app's build sets none, so CDID stays off. */
    public String getCdidAppKey() {
        return cdidAppKey;
    }

    public CdidCallback getCdidCallback() {
        return cdidCallback;
    }
}
