package com.telmeno.core.base.services;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Finds a core service by its interface (ARouter provider lookup by type). Null when none is registered.
 */
public class a {

    public static <T> T a(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }
}
