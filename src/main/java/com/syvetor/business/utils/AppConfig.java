/*
 * Singleton that keeps app settings in two places: a per-instance HashMap for values that last
 * only while the process runs, each with its own default when the key is absent, and persisted
 * values that every accessor reads or writes by opening SpHelper.openSecondPrefs on the
 * application afresh, plus one number kept in SettingsFileStore. Keys come from
 * StringDecoder.decode, either in fields or inline at each call. Some getters combine others:
 * shouldShowGuide depends on isLoggedIn and consumeFirstRun, and consumeFirstRun reads its flag
 * only after isFirstRun is true.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.vipgift.StringDecoder;
import unnamed.AppConfigKeys;
import unnamed.RunnableInterceptor;

public class AppConfig {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile AppConfig instance;
    private final String optInKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String enabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String promptEnabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds Boolean, String and Integer values under the key fields below, and readers cast on the
     * way out, so each key has to be written with only one type.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();
    private final String cachedTokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private RunnableInterceptor listener;
    private static final String retryCountKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static AppConfig getInstance() {
        if (instance == null)
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        return instance;
    }

    // True when the character code of the device id's last character is even.
    public static boolean isEvenDeviceId(Context context) {
        String deviceId = RequestParamBuilder.getDeviceId(context);
        // charAt yields a char, so Integer.valueOf receives its character code: a trailing '4'
        // (52) gives true, 'a' (97) gives false; a null or empty id returns false before charAt is
        // reached.
        return !TextUtils.isEmpty(deviceId) && Integer.valueOf(deviceId.charAt(deviceId.length() - 1)).intValue() % 2 == 0;
    }

    public RunnableInterceptor getListener() {
        return listener;
    }

    public void setListener(RunnableInterceptor listener) {
        this.listener = listener;
    }

    /**
     * An absent key means false here, while the two flags below default to true.
     */
    public boolean isOptedIn() {
        if (memoryCache.containsKey(optInKey)) {
            return (boolean) memoryCache.get(optInKey);
        }
        return false;
    }

    public boolean isEnabled() {
        if (memoryCache.containsKey(enabledKey)) {
            return (boolean) memoryCache.get(enabledKey);
        }
        return true;
    }

    public void setEnabled(boolean enabled) {
        memoryCache.put(enabledKey, enabled);
    }

    public boolean isPromptEnabled() {
        if (memoryCache.containsKey(promptEnabledKey)) {
            return (boolean) memoryCache.get(promptEnabledKey);
        }
        return true;
    }

    /**
     * This setter and most below write with commitEdits; only setStoredAccount uses applyEdits.
     */
    public void setPrefFlag(boolean flag) {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        spHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        spHelper.commitEdits();
    }

    /**
     * Returns false unless isFirstRun is true; only then is the second stored flag read,
     * defaulting to true when never written. Nothing is cleared here, so repeated calls give the
     * same answer.
     */
    public boolean consumeFirstRun() {
        if (isFirstRun()) {
            SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
            return spHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        return false;
    }

    /**
     * Example: logged in with isFirstRun false makes consumeFirstRun false, so this returns true;
     * when not logged in, && stops early and the first-run flags are never read.
     */
    public boolean shouldShowGuide() {
        return getInstance().isLoggedIn() && !getInstance().consumeFirstRun();
    }

    /**
     * Example: stored "3" returns 3; an empty string or "0" both become
     * AppConfigKeys.defaultRetryCount, so zero cannot be kept as a setting; a non-numeric value
     * makes parseInt throw NumberFormatException.
     */
    public int getRetryCount() {
        String value = SettingsFileStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        int count = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        if (count == 0) {
            count = AppConfigKeys.defaultRetryCount;
        }
        return count;
    }

    public void setRetryCount(int retryCount) {
        SettingsFileStore settings = SettingsFileStore.getInstance();
        // Stored as a decimal string to match the parse in getRetryCount.
        settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(retryCount));
    }

    public String getStoredAccount() {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        // null when no account was saved.
        return spHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public void setStoredAccount(final String account) {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        spHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
        spHelper.applyEdits();
    }


    /**
     * Returns "" when unset; after setCachedToken(null) the key exists, so null is returned
     * instead.
     */
    public String getCachedToken() {
        if (memoryCache.containsKey(cachedTokenKey)) {
            return (String) memoryCache.get(cachedTokenKey);
        }
        return "";
    }


    public void setCachedToken(String token) {
        memoryCache.put(cachedTokenKey, token);
    }


    public boolean isPrivacyAccepted() {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        return spHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }


    public boolean isPrivacyDeclined() {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        return spHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }


    public void markPrivacyAccepted() {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        spHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        spHelper.commitEdits();
    }


    public boolean isLoggedIn() {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        // Only the key's presence counts, whatever value is stored under it.
        return spHelper.hasKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public boolean isFirstRun() {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        return spHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }


    public void setSwitchEnabled(boolean enabled) {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        spHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        spHelper.commitEdits();
    }

    /**
     * Moves a stored marker forward: if empty it is set to a first value, if it equals one
     * specific value it is replaced by another, and any other value is left as is. Each write is
     * committed before logging.
     */
    public void checkFirstVersion() {
        SpHelper prefs = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        String firstFlag = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(firstFlag)) {
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.commitEdits();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(firstFlag)) {
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.commitEdits();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isVersionChanged() {
        SpHelper prefs = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        String firstFlag = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Returns false only when the marker equals one specific value; an empty marker, a missing
        // key or any other value counts as changed.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(firstFlag)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    public void setLaunchCount(final int launchCount) {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        spHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), launchCount);
        spHelper.commitEdits();
    }

    public int getLaunchCount() {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        // Defaults to 0 before setLaunchCount is first called.
        return spHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public void setStoredSession(final String session) {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        spHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), session);
        spHelper.commitEdits();
    }

    public String getStoredSession() {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        // "" when no session was saved, unlike getStoredAccount, which gives null.
        return spHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }


    // Expired when either date is missing or more than 55 days lie between them.
    public boolean isSessionExpired() {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        String date = spHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String today = DateUtils.formatDate(new Date());
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(today)) {
            // Strictly greater: a gap of 56 days expires, 55 does not. Only the expired case is
            // logged.
            boolean isExpired = DateUtils.daysBetween(today, date) > 55;
            if (isExpired) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isExpired;
        }
        // Also reached when formatDate yields an empty string, so failing to format today counts
        // as expired.
        return true;
    }

    public void setCachedRetryCount(int retryCount) {
        memoryCache.put(retryCountKey, retryCount);
    }

    /**
     * Defaults to 600 (10 * 60) when the key is absent, holds null, or holds a non-Integer, whose
     * cast throws ClassCastException and is caught. Unlike getRetryCount, a stored 0 is returned
     * as is.
     */
    public int getCachedRetryCount() {
        int execInterval = 10 * 60;
        if (memoryCache.containsKey(retryCountKey)) {
            Object cacheVal = memoryCache.get(retryCountKey);
            if (cacheVal != null) {
                try {
                    return (int) cacheVal;
                } catch (Exception e) {
                    return execInterval;
                }
            }
        }
        return execInterval;
    }

    public boolean isDisabled() {
        // Constant false; no state is consulted.
        return false;
    }
}
