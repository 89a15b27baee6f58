package com.syvetor.business.scenead;

import com.blankj.utilcode.util.AppUtils;

import unnamed.RunnableInterceptor;

/**
 * Checks an ad SDK page may be opened now: while the app is in the background the launch is held back.
 */
public class ADSdkPageLaunchChecker implements RunnableInterceptor<Runnable> {
    public ADSdkPageLaunchChecker() {
    }

    @Override
    public boolean interceptRun(Runnable launch) {
        return !AppUtils.isAppForeground();
    }
}
