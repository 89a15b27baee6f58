/*
 * Persists string key/value pairs in a single java.util.Properties file at
 * StoragePaths.storagePathK, through a lazily created singleton. Every read and write is skipped
 * unless AppConfig.isEnabled() is true and PermissionUtils reports the permission named by a
 * StringDecoder result as granted. A skipped write does nothing and a skipped read returns the
 * default. putString creates the two storage directories and the file if they are absent, then
 * storeProperty loads the whole file, sets the key and rewrites it.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import com.syvetor.vipgift.StringDecoder;

import unnamed.AppConfig;
import unnamed.StoragePaths;

/**
 * Reads and writes small string values to a local file used for persisting settings.
 */
public class SettingsFileStore {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile SettingsFileStore sInstance;

    private SettingsFileStore() {
    }

    public static SettingsFileStore getInstance() {
        if (sInstance == null) {
            synchronized (SettingsFileStore.class) {
                if (sInstance == null) {
                    sInstance = new SettingsFileStore();
                }
            }
        }

        return sInstance;
    }

    private void storeProperty(String filePath, String key, String value) {
        if (!AppConfig.isEnabled()) return;
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        Properties properties = new Properties();
        InputStream input = null;
        OutputStream output = null;
        try {
            // The file is loaded before the FileOutputStream opens it, because opening it for
            // output truncates it; in the reverse order every other key would be lost. A missing
            // file throws FileNotFoundException here and nothing is written, which is why
            // putString creates the file first.
            input = new FileInputStream(filePath);
            properties.load(input);
            output = new FileOutputStream(filePath);
            properties.setProperty(key, value);
            // The second argument to store becomes a comment line at the top of the file, built
            // around the key.
            properties.store(output, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }

                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * synchronized on the singleton, so concurrent putString and getString calls cannot interleave
     * with the file's read-modify-write.
     */
    public synchronized void putString(String key, String value) {
        if (AppConfig.isEnabled() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File appMainPathFile = new File(StoragePaths.appStorageDir);
            if (!appMainPathFile.exists()) {
                // mkdir creates only one level and its result is ignored; a failure shows up later
                // as a printed IOException in storeProperty.
                appMainPathFile.mkdir();
            }

            File mediaPathFile = new File(StoragePaths.mediaStorageDir);
            if (!mediaPathFile.exists()) {
                mediaPathFile.mkdir();
            }

            File storeFile = new File(StoragePaths.storagePathK);
            if (!storeFile.exists()) {
                try {
                    storeFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            this.storeProperty(StoragePaths.storagePathK, key, value);
        }
    }

    public synchronized String getString(String key, String defaultValue) {
        if (AppConfig.isEnabled() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Properties properties = new Properties();

            try (FileInputStream propIn = new FileInputStream(StoragePaths.storagePathK)) {
                properties.load(propIn);
                // A missing key yields defaultValue, and a missing or unreadable file also returns
                // it through the catch.
                return properties.getProperty(key, defaultValue);
            } catch (Exception e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }
}
