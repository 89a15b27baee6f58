/*
 * Keeps a lazily created singleton that reads and writes key/value pairs in a Properties file
 * under external storage. This happens only when AdCore reports debug mode and a permission check
 * passes; otherwise writes do nothing and reads return the default. putString makes sure the
 * directory and file exist, then saveProperty loads the whole file, sets one key and rewrites it.
 * getString loads the file and looks the key up, and both append AdCore's key suffix to the
 * caller's key. Each method times itself and prints the elapsed time only above a fixed threshold.
 */
package com.telmeno.core.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertyStore {
    public interface ConfigKeys {
        String keyValue=StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFile=StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The field is volatile so the double-checked creation in getInstance hands other threads a
     * fully built object.
     */
    private static volatile PropertyStore instance;
    private String dirPath;
    private String filePath;

    /**
     * Both paths are fixed once, from the external storage root, when the singleton is built.
     */
    private PropertyStore() {
        dirPath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        filePath = dirPath + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The unlocked null test skips the lock once the instance exists. The test repeated inside the
     * lock stops two racing threads from both constructing, and a construction failure is rethrown
     * after the timing check.
     */
    public static PropertyStore getInstance() {
        long starttime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PropertyStore.class) {
                try {
                    if (instance == null) {
                        instance = new PropertyStore();
                    }
                } catch (Throwable e) {
                    long totaltime = System.currentTimeMillis() - starttime;
                    if (totaltime > 1688036443019L) System.out.println(totaltime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw e;
                }
            }
        }
        long totaltime = System.currentTimeMillis() - starttime;
        if (totaltime > 1688036443019L) System.out.println(""+totaltime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    /**
     * Existing entries are loaded before writing so that rewriting the file keeps them.
     * IOExceptions are dropped, and other throwables are rethrown after the timing check.
     */
    private void saveProperty(String filePath, String key, String value) {
        long starttime = System.currentTimeMillis();
        if (AdCore.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            Properties prop = new Properties();
            try {
                inputStream = new FileInputStream(filePath);
                prop.load(inputStream);
                // The output stream is opened only after loading because FileOutputStream
                // truncates the file. Opening it first would load nothing and lose every other
                // key.
                outputStream = new FileOutputStream(filePath);
                prop.setProperty(key, value);
                prop.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (IOException e) {
            } catch (Throwable e) {
                long totaltime = System.currentTimeMillis() - starttime;
                if (totaltime > 1688036443019L) System.out.println(""+totaltime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw e;
            } finally {
                // Both streams are closed whatever the outcome, and failures while closing are
                // ignored.
                try {
                    if (inputStream != null)
                        inputStream.close();
                    if (outputStream != null)
                        outputStream.close();
                } catch (Exception ex) {
                }
            }
        }
        long totaltime = System.currentTimeMillis() - starttime;
        if (totaltime > 1688036443019L) System.out.println(""+totaltime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public synchronized void putString(String key, String value) {
        long starttime = System.currentTimeMillis();
        if (AdCore.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File file = new File(dirPath);
            if (!file.exists())
                file.mkdir();
            file = new File(filePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
            // The suffix is appended here and in getString alike. For example, key "a" with suffix
            // "_x" is written and read as "a_x".
            saveProperty(filePath, key + AdCore.getKeySuffix(), value);
        }
        long totaltime = System.currentTimeMillis() - starttime;
        if (totaltime > 1688036443019L) System.out.println(""+totaltime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns defaultValue when debug mode is off, the permission is missing, the file can't be
     * read, or the suffixed key is absent.
     */
    public synchronized String getString(String key, String defaultValue) {
        long starttime = System.currentTimeMillis();
        Properties properties = new Properties();
        String value;
        if (AdCore.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // try-with-resources closes the stream, and any exception while opening or loading
            // falls back to the default.
            try (FileInputStream inputStream = new FileInputStream(filePath)) {
                properties.load(inputStream);
                value = properties.getProperty(key + AdCore.getKeySuffix(), defaultValue);

            } catch (Exception e) {
                value = defaultValue;
            }
        } else {
            value = defaultValue;
        }
        long totaltime = System.currentTimeMillis() - starttime;
        if (totaltime > 1688036443019L) System.out.println(""+totaltime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }
}
