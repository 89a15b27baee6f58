package unnamed;

import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

/**
 * Keeps the device token last obtained (with the time it was saved) and the delay to wait for a new one.
 */
public final class KeyValueStore {
    private static final String STORE = "device_token";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOKEN_TIME = "token_time";
    private static final String KEY_LAST_TIME = "last_time";

    private KeyValueStore() {
    }

    private static MMKV store() {
        return MmkvUtils.getMmkv(STORE);
    }

    public static void setToken(String token) {
        store().putString(KEY_TOKEN, token);
        store().putLong(KEY_TOKEN_TIME, System.currentTimeMillis());
    }

    public static String getToken() {
        return store().getString(KEY_TOKEN, "");
    }

    /** When the token was saved (0 if never). */
    public static long getTimestamp() {
        return store().getLong(KEY_TOKEN_TIME, 0L);
    }

    public static void setLastTime(long time) {
        store().putLong(KEY_LAST_TIME, time);
    }

    public static long getLastTime() {
        return store().getLong(KEY_LAST_TIME, 0L);
    }
}
