package com.telmeno.core.base.services;

public class ModuleServices {

    public static <T> T getService(Class<? extends T> service) {
        return a.a(service);
    }
}
