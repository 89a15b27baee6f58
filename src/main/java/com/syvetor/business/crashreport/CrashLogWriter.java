/*
 * Writes diagnostic log entries as text files, one file per entry, under a dated folder on
 * external storage. logEventIfSevere and logJsonDebug filter by tag and by the app's log switch,
 * format a line, then call logInfo or logWarn, which pass a level label to writeLogToFile. Writing
 * runs on a background thread. It builds the file name from the label, the tag and the device
 * clock time, asks prepareLogDirectory for the day folder named from server time, and writes the
 * message there. prepareLogDirectory also deletes the oldest entries in the root so that at most
 * three remain before the day folder is created.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.ServerTimeManager;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.AppConfig;

/**
 * 日志文件输出
 */
public class CrashLogWriter{
    /**
     * Events whose level field is below this value are dropped by logEventIfSevere; 500 itself is
     * logged.
     */
    public static final int LOG_LEVEL_THRESHOLD = 500;
    /**
     * Tags whose extracted segment matches an entry here are skipped by both public filters; the
     * set is filled once in the static block.
     */
    private static final Set<String> IGNORED_TAGS = new HashSet<>();

    static {
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private CrashLogWriter() {}

    /**
     * Holder idiom: the JVM creates the instance lazily and thread-safely the first time
     * getInstance touches this class.
     */
    private static class InstanceHolder{
        private static final CrashLogWriter INSTANCE = new CrashLogWriter();
    }

    public static CrashLogWriter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 输出状态码不低于阈值的事件
     */
    public void logEventIfSevere(String tag, String message, JSONObject jobj){
        // The check uses only the segment extractTag cuts out of the tag, not the whole tag.
        if (IGNORED_TAGS.contains(extractTag(tag))) {
            return;
        }
        // optInt returns 0 when the field is missing or not numeric, so such events fall below the
        // threshold and are dropped.
        int level = jobj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Example: level 499 returns here and 500 goes on, and only when logging is switched on in
        // AppConfig.
        if (level < LOG_LEVEL_THRESHOLD || !AppConfig.isLogEnabled()) {
            return;
        }
        String content = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                tag, message, level);
        CrashLogWriter.getInstance().logInfo(tag, content);
    }

    /**
     * 输出事件的完整内容
     */
    public void logJsonDebug(String tag, String message, JSONObject jobj) {
        if (IGNORED_TAGS.contains(extractTag(tag))) {
            return;
        }

        // Unlike logEventIfSevere there is no level check; the full JSON text is embedded in the
        // formatted line.
        if (AppConfig.isLogEnabled()) {
            CrashLogWriter.getInstance().logWarn(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    tag, message, jobj.toString()));
        }
    }

    /**
     * logInfo and logWarn differ only in the label passed as type, and that label becomes the
     * start of the file name.
     */
    public void logInfo(String tag, String message) {
        writeLogToFile(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message);
    }

    public void logWarn(String tag, String message) {
        writeLogToFile(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message);
    }

    private String extractTag(String tag) {
        // Returns the text from six characters past the start marker up to the end marker, or null
        // unless both markers are found.
        int startIndex = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex == -1 || tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
            return null;
        }

        return tag.substring(startIndex + 6, tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Joins the label and the tag with a separator; if the tag holds both markers, only the part
     * from five characters after the first marker up to the end marker is kept.
     */
    private String formatMessage(String tag, String message) {
        int startIndex = message.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex != -1 && message.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) != -1) {
            message = message.substring(startIndex + 5, message.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
    }

    private void writeLogToFile(final String type, final String tag, final String message) {
        // Callers return at once; the formatting, folder work and file write all happen on a pool
        // thread.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String mTag = formatMessage(type, tag);
                // The folder date uses ServerTimeManager's time, while the time in the file name
                // below uses the device clock.
                String logDate = DateUtils.format(new Date(ServerTimeManager.getInstance().getCurrentTime()), DateStyle.YYYY_MM_DD);
                String outDir = prepareLogDirectory(logDate);
                if (outDir != null) {
                    String outLog = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), mTag, DateUtils.format(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));

                    FileUtils2.writeTextFile(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), outDir, sanitizeMessage(outLog)), message, false);
                }
            }
        });
    }

    /**
     * Applies one regex replacement to the built file name before it is joined to the folder path.
     */
    private String sanitizeMessage(String message) {
        return message.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private String prepareLogDirectory(String dirName) {
        //指定log文件输出位置
        String rootDir = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File rootDirFile = new File(rootDir);
        if (!rootDirFile.exists()) {
            rootDirFile.mkdirs();
        }

        // listFiles returns null when the root is not a readable directory, for example if mkdirs
        // failed, and then nothing is written.
        File[] failures = rootDirFile.listFiles();
        if(failures == null){
            return null;
        }
        // Sorts oldest first by last-modified time; comparing the sign of the long difference
        // avoids overflow from casting it to int.
        Arrays.sort(failures, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareByModified(((File) o1), ((File) o2));
            }

            public int compareByModified(File file1, File file2) {
                long diff = file1.lastModified() - file2.lastModified();
                if (diff > 0)
                    return 1;
                else if (diff == 0)
                    return 0;
                else
                    return -1;
            }
        });

        final int MAX_RETENTIONS = 3;
        int fCount = failures.length;
        // Example: five entries give fDelCount 2, so the two oldest are deleted recursively and
        // three remain before today's folder is added.
        if (fCount > MAX_RETENTIONS) {
            int fDelCount = fCount - MAX_RETENTIONS;
            for (int i = 0; i < fDelCount; i++) {
                FileUtils2.deleteRecursive(failures[i].getAbsolutePath());
            }
        }

        // The day folder path is the root, a separator and the yyyy-MM-dd date string; it is
        // created if it does not exist.
        File logPath = new File(rootDir + StringDecoder.decode(new byte[]{}, new byte[]{}) + dirName);
        if (!logPath.exists()) {
            boolean bRet = logPath.mkdirs();
            if (bRet) {
                return logPath.getAbsolutePath();
            }
        } else {
            return logPath.getAbsolutePath();
        }

        return logPath.getAbsolutePath();
    }
}
