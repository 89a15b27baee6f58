package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * The app's preference files. Reads go to the file; writes gather in one editor until
 * {@link #apply()}/{@link #applyEdits()} (in the background) or {@link #commit()}/{@link #commitEdits()} (at once).
 */
public class SpHelper {
    private static final String FILE_DEFAULT = "vipgift_default";
    private static final String FILE_SETTINGS = "vipgift_settings";
    private static final String FILE_FLAGS = "vipgift_flags";
    private static final String FILE_ACCOUNT = "vipgift_account";
    private static final String FILE_COMMON = "vipgift_common";
    private static final String[] ALL_FILES = {FILE_DEFAULT, FILE_SETTINGS, FILE_FLAGS, FILE_ACCOUNT, FILE_COMMON};

    private static final Map<String, SpHelper> INSTANCES = new HashMap<>();

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private SpHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private static SpHelper open(Context context, String file) {
        synchronized (INSTANCES) {
            SpHelper helper = INSTANCES.get(file);
            if (helper == null) {
                helper = new SpHelper(context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE));
                INSTANCES.put(file, helper);
            }
            return helper;
        }
    }

    /** The app's general preferences. */
    public static SpHelper getInstance(Context context) {
        return open(context, FILE_DEFAULT);
    }

    /** The app's general preferences (the file the debug panel clears). */
    public static SpHelper openPrefs(Context context) {
        return open(context, FILE_DEFAULT);
    }

    /** The app's settings: privacy, session, user state. */
    public static SpHelper openSecondPrefs(Context context) {
        return open(context, FILE_SETTINGS);
    }

    /** On/off flags. */
    public static SpHelper openThirdPrefs(Context context) {
        return open(context, FILE_FLAGS);
    }

    /** The signed-in account. */
    public static SpHelper getAccountPrefs(Context context) {
        return open(context, FILE_ACCOUNT);
    }

    /** Values shared by the modules. */
    public static SpHelper getCommonPrefs(Context context) {
        return open(context, FILE_COMMON);
    }

    /** Loads every preference file ahead of use (run off the main thread at start). */
    public static void initAll() {
        Context context = AppUtils2.getApplication();
        for (String file : ALL_FILES) {
            open(context, file).prefs.getAll();
        }
    }

    private synchronized SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    private synchronized SharedPreferences.Editor takeEditor() {
        SharedPreferences.Editor e = editor;
        editor = null;
        return e;
    }

    /** Reads a value; where another kind of value is kept under the key, the default. */
    private static <T> T read(Supplier<T> getter, T defValue) {
        try {
            return getter.get();
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public String getString(String key, String defValue) {
        return read(() -> prefs.getString(key, defValue), defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return read(() -> prefs.getBoolean(key, defValue), defValue);
    }

    public int getInt(String key, int defValue) {
        return read(() -> prefs.getInt(key, defValue), defValue);
    }

    public long getLong(String key, long defValue) {
        return read(() -> prefs.getLong(key, defValue), defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        Set<String> value = read(() -> prefs.getStringSet(key, defValue), defValue);
        return value == null ? null : new HashSet<>(value);
    }

    public boolean hasKey(String key) {
        return prefs.contains(key);
    }

    public void putString(String key, String value) {
        edit().putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value);
    }

    public void putLong(String key, long value) {
        edit().putLong(key, value);
    }

    public void putStringSet(String key, Set<String> value) {
        edit().putStringSet(key, value == null ? null : new HashSet<>(value));
    }

    public void remove(String key) {
        edit().remove(key).apply();
        takeEditor();
    }

    /** Removes every value of this file at once. */
    public void clearPrefs() {
        takeEditor();
        prefs.edit().clear().commit();
    }

    public void apply() {
        SharedPreferences.Editor e = takeEditor();
        if (e != null) {
            e.apply();
        }
    }

    public void applyEdits() {
        apply();
    }

    public boolean commit() {
        SharedPreferences.Editor e = takeEditor();
        return e == null || e.commit();
    }

    public boolean commitEdits() {
        return commit();
    }
}
