/*
 * Keeps one line per product id in a text file on external storage, and only while AdCore reports
 * debug mode. writeEntry resolves the file path once and caches it in a static field, then makes
 * sure the file exists. It reads every line, drops those that start with the current product id,
 * and rewrites the file with the kept lines followed by the new entry. Each call also measures its
 * elapsed time and prints it only when it exceeds a fixed threshold.
 */
package com.telmeno.core.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLogWriter {
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Null until the first debug-mode write, then cached for the life of the process, so the
     * storage location is looked up only once.
     */
    private static String logFilePath = null;

    // Replaces this product's line in the shared debug file with the given value
    public static void writeEntry(String value) {
        long bra = System.currentTimeMillis();

        if (!AdCore.isDebug()) {
            long ket = System.currentTimeMillis();
            if (ket - bra > 1688036443018L) {
                System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (logFilePath == null) {
            logFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Empty or null input writes nothing, but the timing check at the end still runs.
        if (!TextUtils.isEmpty(value)) {
            File file = new File(logFilePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    //nothing
                }
            }
            // Example: if the file holds a line for another product and a line for the current
            // one, result becomes just the other line plus a newline. The new entry is then
            // written last with no trailing newline. If reading fails partway through, the lines
            // gathered so far are still written back, because the writer truncates the file.
            String result = "";
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.startsWith(AdCore.getProductId())) {
                        result += line + "\n";
                    }
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
                writer.write(result);
                writer.write(AdCore.getProductId() + separator + value);
                writer.flush();
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long ket = System.currentTimeMillis();
        if (ket - bra > 1688036443018L) {
            System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
