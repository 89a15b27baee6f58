// Stand-in for Tongdun's device fingerprint agent (cn.tongdun.android.shell.FMAgent, not served).
// No network: the "black box" is computed on this device (a hash of its ANDROID_ID, or of an id kept for
// this install when there is none, and of the environment) and handed out through onEvent and the callback.
package cn.tongdun.android.shell;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import cn.tongdun.android.shell.inter.FMCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class FMAgent {
    private static volatile String blackBox;

    public static synchronized void init(Context context, TDOption option) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        blackBox = computeBlackBox(app, option.production);
        final FMCallback callback = option.callback;
        if (callback != null) {
            final String value = blackBox;
            new Handler(Looper.getMainLooper()).post(() -> callback.onEvent(value));
        }
    }

    /** The device's black box; empty before init. */
    public static String onEvent(Context context) {
        String value = blackBox;
        return value == null ? "" : value;
    }

    private static String computeBlackBox(Context context, boolean production) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            SharedPreferences prefs = context.getSharedPreferences("td_fm_agent", Context.MODE_PRIVATE);
            androidId = prefs.getString("install_id", null);
            if (androidId == null) {
                androidId = UUID.randomUUID().toString();
                prefs.edit().putString("install_id", androidId).apply();
            }
        }
        String seed = androidId + '|' + context.getPackageName() + '|' + (production ? "product" : "sandbox");
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(seed.hashCode());
        }
    }

    public static class Builder {
        private boolean production;
        private boolean collectInstalledPackages = true;
        private boolean collectSensors = true;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            this.collectInstalledPackages = false;
            return this;
        }

        public Builder disableSensor() {
            this.collectSensors = false;
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, collectInstalledPackages, collectSensors, callback);
        }
    }
}
