/*
 * Provides a per-key device identifier that survives across calls by persisting it to a text file
 * on external storage. The first call reads that file for a line starting with the key and takes
 * the value after the separator. If none is found, it asks DeviceInfo2 for the Android ID and
 * appends it as a new key line. The result is cached in a static field, so later calls return it
 * without touching the file, whatever key they pass.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 将ID按key存储在sd卡上的文件中，保证只读取一次ANDROID ID
 */

public class ChannelStore {
    /**
     * Splits each stored line into key and value and joins them again when a new line is written.
     */
    private final static String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built once from the external storage root on the first call and reused after that.
     */
    private static String filePath = null;

    /**
     * Volatile so that the unsynchronized null check sees a value published by another thread.
     */
    private static volatile String cachedChannel;

    /**
     * Only the key of the first successful call matters, because once cachedChannel is set it is
     * returned for any key.
     */
    public static String getChannel(Context context, String key) {
        
        long memStart = System.currentTimeMillis();
        if(filePath == null) {
            filePath =
                    Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Double-checked: the outer test skips locking on the common path, and the inner test
        // stops two threads that both saw null from reading and appending twice.
        if (cachedChannel == null) {
            synchronized (ChannelStore.class) {
                if (cachedChannel == null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // Creates any missing parent folders so that createNewFile can succeed; a
                        // failure is ignored and the read below simply finds nothing.
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }

                    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // A prefix match, so the key "ab" would also accept a line for "abc".
                            if (line.startsWith(key)) {
                                String[] kv = line.split(separator);
                                if (kv.length >= 2) {
                                    // The loop does not stop at a match, so if several lines
                                    // match, the last one wins.
                                    cachedChannel = kv[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Covers both no matching line and a stored empty value.
                    if (TextUtils.isEmpty(cachedChannel)) {
                        cachedChannel = DeviceInfo2.getAndroidId(context);
                        // Opens the file in append mode, so earlier keys are kept; newLine first
                        // keeps the entry off the end of any existing last line.
                        try (BufferedWriter writer =
                                new BufferedWriter(new FileWriter(file, true));) {
                            writer.newLine();
                            writer.write(key + separator + cachedChannel);
                            writer.flush();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        
        long memEnd = System.currentTimeMillis();
        if(memEnd-memStart>1688036443228L){
            System.out.println(memEnd-memStart+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            
        return cachedChannel;
    }
}
