/*
 * Wraps android.util.Log with a global on/off switch, per-tag filtering through LogTagFilter and
 * tag normalization. Each public logging method asks isLoggable first, passes the tag through
 * buildTag, drops null messages and then emits at its level. Info, debug and verbose messages
 * longer than MAX_LOG_LENGTH are split into chunks, and the two ToFile variants can also append a
 * line to a log file. logError and logInfo are the forms that never write to the file, and
 * createFileLogger hands out FileLogWriter instances for separate files.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.config.LogConfig;
import com.telmeno.core.base.log.LogTagFilter;
import com.telmeno.core.base.utils.LocalFileUtils;

public class LogUtil {

    /**
     * Chunk size, in characters, used by the info, debug and verbose methods when splitting long
     * messages.
     */
    public static final int MAX_LOG_LENGTH = 4000;

    /**
     * Decoded prefix that buildTag checks for. Tags that already start with it pass through
     * unchanged.
     */
    private static final String TAG_PREFIX = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * Starts false, so nothing is logged until setDebug(true) is called. Every logging method
     * reads it through isLoggable.
     */
    private static boolean enabled = false;

    /**
     * 开启／关闭日志输出
     *
     * @param enabled 标记
     */
    public static void setDebug(boolean enabled) {
        long threadNow = System.currentTimeMillis();
        LogUtil.enabled = enabled;
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        // As in every method here, elapsed milliseconds are compared with a fixed threshold. The
        // time is printed with a decoded suffix only when that threshold is exceeded, and the
        // method's effect does not depend on it.
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否开启日志输出
     *
     * @return 是否开启 flag
     */
    public static boolean isDebug() {
        long threadNow = System.currentTimeMillis();
        boolean b = enabled;
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Gates all output. It returns false when logging is switched off; otherwise it returns false
     * only for tags the LogTagFilter singleton reports as filtered. It receives the raw tag,
     * before buildTag adds any prefix.
     */
    private static boolean isLoggable(String tag) {
        long threadNow = System.currentTimeMillis();
        if (!enabled) {
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean b = !LogTagFilter.getInstance()
                                 .isFiltered(tag);
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * 打印异常堆栈信息
     *
     * @param tag tag
     * @param e   e
     */
    public static void logException(String tag, Throwable e) {
        long threadNow = System.currentTimeMillis();
        // The gate is checked here and again inside logError. A throwable with no message skips
        // the tag and prints its stack trace to standard error instead.
        if (isLoggable(tag)) {
            String msg = e.getMessage();
            if (msg == null) {
                e.printStackTrace();
            } else {
                LogUtil.logError(tag, msg);
            }
        }
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logErrorToFile(String tag, String message, boolean bSent2File) {
        long threadNow = System.currentTimeMillis();
        if (!isLoggable(tag)) {
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        tag = buildTag(tag);
        // A null message is dropped without output; an empty one is still logged.
        if (message == null) {
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Error messages go out whole, without the chunking used for info, debug and verbose.
        Log.e(tag, message);
        // Besides logcat, appends a line made of decoded text, the tag and the message, ended by
        // CRLF, through LocalFileUtils.writeToFile.
        if (bSent2File) {
            LocalFileUtils.writeToFile(
                    ((LogConfig) null).logFilePath, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + tag + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + message + "\r\n");
        }
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打印error信息
     *
     * @param tag     tag
     * @param message 信息
     */
    public static void logError(String tag, String message) {
        long threadNow = System.currentTimeMillis();
        // Same gating and tag rules as logErrorToFile, but it never writes to the file.
        LogUtil.logErrorToFile(tag, message, false);
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logInfoToFile(String tag, String message, boolean bSend2File) {
        long threadNow = System.currentTimeMillis();
        if (!isLoggable(tag)) {
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        tag = buildTag(tag);
        if (message == null) {
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Sends full 4000-character slices, then the remainder below. A 9000-character message
        // logs 4000, 4000 and 1000 characters. One of exactly 4000 characters skips the loop and
        // is logged once.
        if (message.length() > MAX_LOG_LENGTH) {
            while (message.length() > MAX_LOG_LENGTH) {
                String logContent = message.substring(0, MAX_LOG_LENGTH);
                Log.i(tag, logContent);
                message = message.substring(MAX_LOG_LENGTH);
            }
        }
        Log.i(tag, message);
        if (bSend2File) {
            LocalFileUtils.writeToFile(
                    ((LogConfig) null).logFilePath, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + tag + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + message + "\r\n");
        }
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打印正常信息
     *
     * @param tag     tag
     * @param message 信息
     */
    public static void logInfo(String tag, String message) {
        long threadNow = System.currentTimeMillis();
        // Same as logInfoToFile without the file append.
        LogUtil.logInfoToFile(tag, message, false);
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打印debug信息
     *
     * @param tag     tag
     * @param message 信息
     */
    public static void logDebug(String tag, String message) {
        long threadNow = System.currentTimeMillis();
        if (!isLoggable(tag)) {
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        tag = buildTag(tag);
        if (message == null) {
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Same slicing as logInfoToFile, at debug level.
        if (message.length() > MAX_LOG_LENGTH) {
            while (message.length() > MAX_LOG_LENGTH) {
                String logContent = message.substring(0, MAX_LOG_LENGTH);
                Log.d(tag, logContent);
                message = message.substring(MAX_LOG_LENGTH);
            }
        }
        Log.d(tag, message);
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        long threadNow = System.currentTimeMillis();
        if (!isLoggable(tag)) {
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        tag = buildTag(tag);

        if (message == null) {
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Emitted at debug level with the throwable's stack trace attached. The message is not
        // split.
        Log.d(tag, message, throwable);
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打印warning信息
     *
     * @param tag     tag
     * @param message 信息
     */
    public static void logWarn(String tag, String message) {
        long threadNow = System.currentTimeMillis();
        // Nested form of the same gate. When the tag is not loggable, it falls through to the
        // timing check and returns.
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (message == null) {
                long threadOver = System.currentTimeMillis();
                long time = threadOver - threadNow;
                if (time > 1688036443231L) {
                    System.out.println(time
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(tag, message);
        }
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logVerbose(String tag, String message) {
        long threadNow = System.currentTimeMillis();
        if (!isLoggable(tag)) {
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        tag = buildTag(tag);
        if (message == null) {
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Same slicing as logInfoToFile, at verbose level.
        if (message.length() > MAX_LOG_LENGTH) {
            while (message.length() > MAX_LOG_LENGTH) {
                String logContent = message.substring(0, MAX_LOG_LENGTH);
                Log.v(tag, logContent);
                message = message.substring(MAX_LOG_LENGTH);
            }
        }

        Log.v(tag, message);
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Covers three cases. A null or empty tag becomes a decoded default, and a tag already
     * starting with TAG_PREFIX is returned as is. Any other tag gets a decoded string prepended.
     */
    private static String buildTag(String tag) {
        long threadNow = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String str = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        } else if (tag.startsWith(TAG_PREFIX)) {
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        } else {
            String str = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) + tag;
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
    }

    /**
     * FileLogWriter's constructor is package-private, so this is the public way to obtain one.
     * Each call returns a new writer, and no file is touched until write runs.
     */
    public static FileLogWriter createFileLogger(String fileName) {
        long threadNow = System.currentTimeMillis();
        FileLogWriter writer = new FileLogWriter(fileName);
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return writer;
    }

}
