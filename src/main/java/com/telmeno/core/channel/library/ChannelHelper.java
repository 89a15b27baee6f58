package com.telmeno.core.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * The channel library: reads the channel written into the installed package's zip comment by the
 * channel packaging step ("" when the package carries none).
 */
public final class ChannelHelper {
    /** End-of-central-directory record: signature, then 18 bytes, then the comment length (2 bytes). */
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int MAX_COMMENT = 0xFFFF;

    private static String cachedChannel;

    private ChannelHelper() {
    }

    public static synchronized String getChannel(Context context) {
        if (cachedChannel != null) {
            return cachedChannel;
        }
        ApplicationInfo info = context.getApplicationInfo();
        String channel = info == null || info.sourceDir == null ? "" : readZipComment(new File(info.sourceDir));
        cachedChannel = channel;
        return channel;
    }

    static String readZipComment(File file) {
        if (!file.isFile() || file.length() < EOCD_MIN_SIZE) {
            return "";
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long length = raf.length();
            long start = Math.max(0, length - EOCD_MIN_SIZE - MAX_COMMENT);
            for (long pos = length - EOCD_MIN_SIZE; pos >= start; pos--) {
                raf.seek(pos);
                if (Integer.reverseBytes(raf.readInt()) != EOCD_SIGNATURE) {
                    continue;
                }
                raf.seek(pos + 20);
                int commentLength = Short.toUnsignedInt(Short.reverseBytes(raf.readShort()));
                if (pos + EOCD_MIN_SIZE + commentLength != length) {
                    continue;
                }
                byte[] comment = new byte[commentLength];
                raf.readFully(comment);
                return new String(comment, StandardCharsets.UTF_8).trim();
            }
        } catch (IOException e) {
            return "";
        }
        return "";
    }
}
