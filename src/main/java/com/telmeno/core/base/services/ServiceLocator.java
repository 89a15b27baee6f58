package com.telmeno.core.base.services;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Finds a module's service by its interface through the router.
 */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static <T> T get(Class<T> service) {
        return ARouter.getInstance().navigation(service);
    }
}
