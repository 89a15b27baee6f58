package com.syvetor.business.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;

/**
 * The server host chosen in place of the built-in one (debug builds and test runs point the requests at another
 * server with it). Kept in the app's preferences; "" means none.
 */
public class HostSettings {
    private static final String PREFS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_CUSTOM_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static volatile HostSettings instance;

    private HostSettings() {
    }

    public static HostSettings getInstance() {
        if (instance == null) {
            synchronized (HostSettings.class) {
                if (instance == null) {
                    instance = new HostSettings();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        Context context = AppUtils2.getApplication();
        return context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }

    /** @return the custom host, never null */
    public String getCustomHost() {
        SharedPreferences prefs = prefs();
        String host = prefs != null ? prefs.getString(KEY_CUSTOM_HOST, "") : "";
        return host != null ? host : "";
    }

    public void setCustomHost(String host) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_CUSTOM_HOST, host != null ? host : "").apply();
        }
    }
}
