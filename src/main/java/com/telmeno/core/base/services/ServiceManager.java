package com.telmeno.core.base.services;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.concurrent.ConcurrentHashMap;

/** Finds the ad core's services by their interface: those registered here first, then ARouter's providers. */
public class ServiceManager {

    private static final ConcurrentHashMap<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service != null) {
            return type.cast(service);
        }
        try {
            return ARouter.getInstance().navigation(type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
