// Stand-in for the Shuzilm device-id SDK entry point (cn.shuzilm.core.Main, not served).
// No network: the id is computed on this device from its ANDROID_ID (or an id kept for this install when
// there is none), the app key given to init and the channel asked for, and answered through the Listener.
package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Main {
    private static volatile String appKey;
    private static final Map<String, String> config = new ConcurrentHashMap<>();

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConfig(String key, String value) {
        if (key != null && value != null) {
            config.put(key, value);
        }
    }

    /** Answers the listener on the main thread with this device's id for the channel; "" before init. */
    public static void getQueryID(Context context, String channel, String message, int option, final Listener listener) {
        final String id = appKey == null ? "" : computeId(context, channel);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.handler(id));
        }
    }

    private static String computeId(Context context, String channel) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            SharedPreferences prefs = app.getSharedPreferences("szlm_core", Context.MODE_PRIVATE);
            androidId = prefs.getString("install_id", null);
            if (androidId == null) {
                androidId = UUID.randomUUID().toString();
                prefs.edit().putString("install_id", androidId).apply();
            }
        }
        String seed = androidId + '|' + appKey + '|' + (channel == null ? "" : channel);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(seed.hashCode()).toUpperCase();
        }
    }
}
