package com.syvetor.base.utils;

/** The time the app's date rules go by; no server time is handed to it, so it is the device's clock. */
public class ServerTimeManager {
    private static final ServerTimeManager INSTANCE = new ServerTimeManager();

    public static ServerTimeManager getInstance() {
        return INSTANCE;
    }

    public long getServerTime() {
        return System.currentTimeMillis();
    }

    public long getCurrentTime() {
        return getServerTime();
    }

    public long getTime() {
        return getServerTime();
    }
}
