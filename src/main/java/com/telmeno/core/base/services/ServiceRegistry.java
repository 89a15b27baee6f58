package com.telmeno.core.base.services;

public class ServiceRegistry {

    public static <T> T getService(Class<? extends T> service) {
        return a.a(service);
    }
}
