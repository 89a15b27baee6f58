/*
 * Installs itself as the process-wide default uncaught-exception handler and turns each crash into
 * a report file of key=value lines. A crash flows from uncaughtException to reportException to
 * handleException. That path gathers package and device data, custom entries and the stack traces
 * into the shared reportProperties. saveCrashLog then writes them through storeProperties into a
 * timestamped file under an external-storage directory. The interaction mode decides what follows:
 * SILENT passes the crash to the handler saved by init, while other modes log and call
 * ProcessPhoenix.restart. init must run first, because appContext stays null until then, and
 * listReportFiles, sendPendingReports and deleteReportFiles depend on it.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.StatFs;

import androidx.core.app.NotificationCompat;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.ProcessPhoenix;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * getInstance lazily creates one shared instance, and every report reuses its instance fields, so
 * successive reports overwrite the same property keys rather than starting from an empty set.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    /**
     * Static, so it is shared by every instance; setReportUri writes it and uploadReport reads it.
     */
    private static CrashReporter instance;
    private static Uri reportUri;
    private static final int maxReportFiles = 5;

    /**
     * These names are decoded once, at class initialization, from byte arrays; the key constants
     * become the property names written into each report file.
     */
    private static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String versionNameKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String versionCodeKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String reservedKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String packageNameKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String filesDirKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String modelKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String releaseKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String boardKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String brandKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String deviceKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String displayKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String fingerprintKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String hostKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String buildIdKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String productModelKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String productInfoKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tagsKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String buildTimeKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String buildTypeKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String buildUserKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String totalStorageKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String availableStorageKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String customDataKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stackTraceKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * saveCrashLog searches the stack-trace text for these markers, and the resulting flags decide
     * whether handleException calls showCustomTip.
     */
    private static final String firstMarker = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secondMarker = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String thirdMarker = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String memoryKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String densityKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String maxMemoryKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String unusedKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * reportSilently stores an entry under this key, and saveCrashLog adds filePrefix to the file
     * name whenever the entry is present.
     */
    static final String reportedFlagKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used to build report file names; isAllPrefixed tests names against filePrefix to choose
     * between sending and notifying in sendPendingReports.
     */
    static final String filePrefix = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String fileSuffix = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String intentExtraKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Handler that was installed before init ran; it is restored before reporting and receives the
     * crash in SILENT mode.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context appContext;
    /**
     * Accumulates every report field; handleException fills it, saveCrashLog rewrites its
     * stack-trace entry, and storeProperties serializes it.
     */
    private Properties reportProperties = new Properties();
    Map<String, String> customData = new HashMap<String, String>();
    /**
     * SILENT unless setInteractionMode changes it; reportException and uncaughtException both read
     * it.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
    /**
     * Holds resource ids under decoded keys; Bundle.getInt returns 0 for a missing key, so callers
     * set this before a mode that reads it.
     */
    private Bundle configBundle = new Bundle();
    /**
     * Filled lazily by getReportDirectory and cached from then on.
     */
    private String reportDirectory = null;
    /**
     * Both flags are reset in handleException before saveCrashLog, so they describe only the
     * report being written.
     */
    private boolean hasFirstAndSecondMarker = false;
    private boolean hasThirdMarker = false;

    /**
     * Synchronized on the instance, yet it writes the static field that uploadReport reads to
     * build its URL.
     */
    public synchronized void setReportUri(Uri url) {
        this.reportUri = url;
    }

    /**
     * 自定义记录内容
     *
     * @param key
     * @param value
     */
    public void putCustomData(String key, String value) {
        // Backed by a HashMap, so a repeated key replaces the earlier value, and the entries go
        // into the next report through formatCustomData.
        this.customData.put(key, value);
    }

    /**
     * Produces one line per entry: key, a decoded separator, value, newline. For example, a map
     * {a=1} gives "a" + separator + "1\n", and an empty map gives "". Line order follows HashMap
     * iteration, which is unspecified.
     */
    private String formatCustomData() {
        String reportInfo = "";
        Iterator iterator = this.customData.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            reportInfo += (String) entry.getKey() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + (String) entry.getValue() + "\n";
        }
        return reportInfo;
    }

    /**
     * Returns the only instance
     */
    public synchronized static CrashReporter getInstance() {
        // Runs under the class lock, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /**
     * Saves the current default handler before replacing it, so uncaughtException can restore it
     * and pass crashes on; the context is kept for every later report.
     */
    public void init(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        appContext = context;
    }

    /**
     * Multiplies free blocks by block size in long arithmetic; for example, 1000 available blocks
     * of 4096 bytes give 4,096,000 bytes.
     */
    public static long getAvailableStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Same calculation as getAvailableStorage, but uses the total block count of the data
     * partition.
     */
    public static long getTotalStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Writes package, build, storage, memory and display values into reportProperties. Any
     * exception is logged and stops the rest of the collection, leaving the entries already put.
     */
    private void collectDeviceInfo(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pi != null) {
                // A null versionName is replaced by a decoded placeholder, because Properties
                // rejects null values.
                reportProperties.put(versionNameKey, pi.versionName != null ? pi.versionName : com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportProperties.put(versionCodeKey, "" + pi.versionCode);
            } else {
                reportProperties.put(packageNameKey, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            reportProperties.put(packageNameKey, context.getPackageName());
            reportProperties.put(modelKey, Build.MODEL);
            reportProperties.put(releaseKey, Build.VERSION.RELEASE);
            reportProperties.put(boardKey, Build.BOARD);
            reportProperties.put(brandKey, Build.BRAND);
            reportProperties.put(deviceKey, Build.DEVICE);
            reportProperties.put(displayKey, Build.DISPLAY);
            reportProperties.put(fingerprintKey, Build.FINGERPRINT);
            reportProperties.put(hostKey, Build.HOST);
            reportProperties.put(buildIdKey, Build.ID);
            reportProperties.put(productModelKey, Build.MODEL);
            int pkgVersion = AppUtils2.getVersionCode(context, context.getPackageName());
            // Joins Build.PRODUCT, two decoded strings and the version code that AppUtils2 reports
            // for this package.
            reportProperties.put(productInfoKey, Build.PRODUCT + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgVersion);
            reportProperties.put(tagsKey, Build.TAGS);
            reportProperties.put(buildTimeKey, "" + Build.TIME);
            reportProperties.put(buildTypeKey, Build.TYPE);
            reportProperties.put(buildUserKey, Build.USER);
            reportProperties.put(totalStorageKey, "" + getTotalStorage());
            reportProperties.put(availableStorageKey, "" + getAvailableStorage());
            reportProperties.put(filesDirKey, context.getFilesDir().getAbsolutePath());
            // MemoryUtil is built from appContext, not from the parameter; a null description
            // falls back to a decoded placeholder.
            String memInfo = new MemoryUtil(appContext).describeMemory();
            if (memInfo != null) {
                reportProperties.put(memoryKey, memInfo);
            } else {
                reportProperties.put(memoryKey, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            reportProperties.put(densityKey, String.valueOf(context.getResources().getDisplayMetrics().density));
            // Converts the VM heap limit from bytes to whole megabytes by truncating division;
            // 268435456 bytes becomes 256, then a decoded suffix is appended.
            reportProperties.put(maxMemoryKey, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Logger.error(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }


    /**
     * Restores the previous default handler before reporting, so a crash during reporting goes
     * there instead of re-entering this method. Failures while reporting are swallowed, so the
     * crash still reaches delegation or restart.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            restoreDefaultHandler();
            reportException(e);
        } catch (Exception e2) {
            // Ignore
        }
        // Pause briefly to allow the toast (if any) to appear
        if (interactionMode == ReportingInteractionMode.TOAST) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException ignored) {
                Logger.error(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ignored);
            }
        }
        if (interactionMode == ReportingInteractionMode.SILENT) {
            this.defaultHandler.uncaughtException(t, e);
        } else {
            // The app label is looked up only for the log line; the finally block calls
            // ProcessPhoenix.restart even if the lookup throws NameNotFoundException.
            CharSequence appName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                ApplicationInfo applicationInfo = this.appContext.getPackageManager().getApplicationInfo(this.appContext.getPackageName(), 0);
                appName = applicationInfo.loadLabel(this.appContext.getPackageManager());
                Logger.error(logTag, appName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), e);
            } catch (PackageManager.NameNotFoundException nfe) {
                Logger.error(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), nfe);
            } finally {
                Logger.info(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + Process.myPid(), this);
                ProcessPhoenix.restart(this.appContext);
            }
        }
    }

    /**
     * A null mode falls back to the current interactionMode, and a null throwable is replaced by a
     * new Exception, so the rest of the method can rely on both being non-null.
     */
    void handleException(Throwable e, ReportingInteractionMode reportingInteractionMode) {
        if (reportingInteractionMode == null) {
            reportingInteractionMode = interactionMode;
        }

        if (e == null) {
            // Make sure that a default exception is submitted in case none has been passed to
            // this method.
            e = new Exception(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The toast runs on a new thread that prepares its own Looper, so it can display while the
        // crashing thread is still reporting.
        if (reportingInteractionMode == ReportingInteractionMode.TOAST) {
            Thread reportSendThread = new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    ToastUtils2.makeText(appContext, configBundle.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), 1).show();
                    Looper.loop();
                }
            };
            reportSendThread.start();
        }

        collectDeviceInfo(appContext);
        reportProperties.put(customDataKey, formatCustomData());
        // Builds the trace text: the message, then the full trace, then the trace of each nested
        // cause, following getCause until it returns null. A null message is appended as the text
        // "null" by PrintWriter.append.
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        printWriter.append(e.getMessage());
        e.printStackTrace(printWriter);
        Logger.getStackTraceString(e);

        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        reportProperties.put(stackTraceKey, result.toString());
        printWriter.close();

        // Reset here so that values left by a previous report cannot suppress or trigger
        // showCustomTip for this one.
        hasFirstAndSecondMarker = false;
        hasThirdMarker = false;

        // 保存崩溃log
        String filePathStr = saveCrashLog();
        Logger.info(logTag, filePathStr, this);

        // showCustomTip is called only when neither marker case matched and the mode is SILENT or
        // TOAST.
        if (!hasFirstAndSecondMarker && !hasThirdMarker) { //不存在first and second 和第三种情况
            if (reportingInteractionMode == ReportingInteractionMode.SILENT || reportingInteractionMode == ReportingInteractionMode.TOAST) {
                showCustomTip(appContext, null);
            }
        }
    }


    /**
     * 显示自定义提示
     *
     * @param context
     * @param filePathStr
     */
    void showCustomTip(Context context, String filePathStr) {

    }

    /**
     * 显示常规提示
     *
     * @param context
     * @param filePathStr
     */
    private void showToastTip(Context context, String filePathStr) {
        FileUtils.readFileToString(filePathStr);
        FileUtils.getFileName(filePathStr);
        // 提示文字内容
        final int tipMsgId = R.string.crash_tip;

        Thread reportSendThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                ToastUtils2.makeText(appContext, tipMsgId, 1).show();
                Looper.loop();
            }
        };
        reportSendThread.start();
    }

    /**
     * 以当前模式处理异常
     *
     * @param e
     */
    public void reportException(Throwable e) {
        // Uses the current interactionMode; uncaughtException calls this after restoring the
        // previous handler.
        handleException(e, interactionMode);
    }

    /*
     * 标记后以静默模式处理异常
     */
    public void reportSilently(Throwable e) {
        // Tags the shared properties before handling the throwable, so the saved file name gets
        // filePrefix. No method here removes the entry, so later reports keep the prefix too.
        reportProperties.put(reportedFlagKey, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        handleException(e, ReportingInteractionMode.SILENT);
    }

    /**
     * Cancels and reposts notification id 1008, so at most one crash notification exists at a
     * time. Tapping it opens CrashReportDialog with the report file name as an intent extra.
     */
    void showCrashNotification(String reportFileName) {
        // 启动通知
        NotificationManager nm = (NotificationManager) appContext.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Uses the configured icon when its key is present, otherwise the platform's
        // stat_notify_error drawable; the text ids must be present in configBundle.
        int icon = configBundle.containsKey(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) ? configBundle.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) : android.R.drawable.stat_notify_error;
        CharSequence tickerText = appContext.getText(configBundle.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
        long when = System.currentTimeMillis();
        CharSequence contentTitle = appContext.getText(configBundle.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
        CharSequence contentText = appContext.getText(configBundle.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));

        nm.cancel(1008);
        Intent notificationIntent = new Intent(appContext, CrashReportDialog.class);
        String reportFileNameKey = intentExtraKey;
        notificationIntent.putExtra(reportFileNameKey, reportFileName);
        Logger.info(logTag, reportFileName, this);
        Context context = appContext;
        // 134217728 is 0x08000000, PendingIntent.FLAG_UPDATE_CURRENT, so an existing matching
        // pending intent keeps its identity but takes the new file-name extra. The
        // PushAutoTrackHelper calls receive the same arguments as the real call.
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, notificationIntent, 134217728);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 134217728);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, 0, notificationIntent, 134217728);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
        builder.setSmallIcon(icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setWhen(when)
                .setTicker(tickerText);
        Notification notification = builder.build();
        nm.notify(1008, notification);
        PushAutoTrackHelper.onNotify(nm, 1008, notification);
    }

    /**
     * Adds three decoded fields to the given properties and posts them to reportUri through
     * HttpPoster; setReportUri must have been called first, or reportUri.toString throws.
     */
    private static void uploadReport(Context context, Properties reportFields) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        reportFields.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportFields.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        reportFields.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        URL url = new URL(reportUri.toString());
        Logger.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + url.toString());
        HttpPoster.post(reportFields, url);
    }

    /**
     * Writes the current reportProperties to a new file and returns its path, or null if an
     * exception was logged. The name is the directory, the optional filePrefix, a decoded
     * separator, the current millisecond timestamp and fileSuffix; for example, a timestamp of
     * 12345 with no prefix gives dir + separator + "12345" + suffix.
     */
    private String saveCrashLog() {
        try {
            Logger.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timestamp = System.currentTimeMillis();

            String reportName = reportProperties.getProperty(reportedFlagKey);
            String reportPath = getReportDirectory();
            String startFilename = reportName != null ? filePrefix : "";
            String fileStr = reportPath + startFilename + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + fileSuffix;

            File reportFile = new File(fileStr);
            FileOutputStream trace = new FileOutputStream(reportFile, true);
            Logger.info(logTag, fileStr, this);
            String originalTextReport = reportProperties.getProperty(stackTraceKey);

            // Checks the raw trace before replacement; the third marker is checked only when the
            // first two do not both appear, so at most one flag is set.
            if (originalTextReport.contains(firstMarker) && originalTextReport.contains(secondMarker)) {
                hasFirstAndSecondMarker = true;
            } else if (originalTextReport.contains(thirdMarker)) {
                hasThirdMarker = true;
            }

            // 替换原来的错误信息
            String finalTextReport = originalTextReport.replaceAll(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "\n");
            String stackTracePropertyKey = stackTraceKey;
            reportProperties.setProperty(stackTracePropertyKey, finalTextReport);

            storeProperties(trace, reportProperties);
            trace.flush();
            trace.close();

            return fileStr;
        } catch (Exception e) {
            Logger.error(CrashReporter.logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        return null;
    }

    /**
     * Returns the absolute path name of the folder that contains the
     * files in which crash reports are stored.
     *
     * @return Absolute path name of the report folder.
     */
    private String getReportDirectory() {
        if (reportDirectory == null) {
            reportDirectory = Environment.getExternalStorageDirectory() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            reportDirectory = reportDirectory + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            reportDirectory = reportDirectory + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

            // Make sure the directory exists.
            File reportFolder = new File(reportDirectory);
            if (!reportFolder.exists()) {
                reportFolder.mkdirs();
            }
        }
        return reportDirectory;
    }

    /**
     * Returns null before init has set a context. File.list also returns null when the directory
     * cannot be read; otherwise it returns bare file names ending in a decoded suffix.
     */
    String[] listReportFiles() {
        if (appContext == null) {
            return null;
        }

        // Get the directory in which report files are stored.
        File dir = new File(getReportDirectory());
        if (dir == null) {
            return null;
        }

        // Filter on the report file extension
        return dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name != null && name.endsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * Sets how crashes are reported.
     *
     * @param reportingInteractionMode the mode to use.
     */
    void setInteractionMode(ReportingInteractionMode reportingInteractionMode) {
        this.interactionMode = reportingInteractionMode;
    }

    /**
     * Handles the report files stored on the device according to the interaction mode.
     */
    public void sendPendingReports() {
        // first collect reports...
        String[] reportFiles = listReportFiles();

        if ((reportFiles != null) && (reportFiles.length > 0)) {
            boolean onlyHaveNeedReportSendNow = isAllPrefixed(reportFiles);

            if (interactionMode == ReportingInteractionMode.SILENT || interactionMode == ReportingInteractionMode.TOAST ||
                    (interactionMode == ReportingInteractionMode.NOTIFICATION && (onlyHaveNeedReportSendNow))) {
                if (interactionMode == ReportingInteractionMode.TOAST) {
                    final int tipMsgId = configBundle.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ToastUtils2.makeText(appContext, tipMsgId, 1).show();
                }

                ReportSendThread reportSenderWorker = new ReportSendThread();
                reportSenderWorker.start();
            } else if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                getInstance().showCrashNotification(reportFiles[reportFiles.length - 1]);
            }
        }
    }

    /**
     * Delete all report files stored.
     */
    public void deleteReportFiles() {
        // Resolves each listed name against the report directory, since listReportFiles returns
        // bare names; the result of each delete is not checked.
        String[] reportFiles = listReportFiles();
        if (reportFiles != null) {
            for (String fileName : reportFiles) {
                new File(getReportDirectory(), fileName).delete();
            }
        }
    }

    /**
     * Inner class, so it reads and can set the outer appContext; run shows the toast tip with
     * whatever fileName was set on it.
     */
    final class ReportSendThread extends Thread {

        private String extraTag = null;
        private String fileName = null;

        @Override
        public void run() {
            try {
                showToastTip(appContext, fileName);
            } catch (Exception e) {
                Logger.error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "", this);
            }
        }

        void setFileName(String name) {
            this.fileName = name;
        }

        /**
         * Fills the outer appContext only when it is still null, so it never replaces a context
         * set by init.
         */
        void setContext(Context context) {
            if (appContext == null) {
                appContext = context;
            }
        }

        void setExtraTag(String extraTag) {
            this.extraTag = extraTag;
        }
    }

    /**
     * Sets the configuration to be used by this instance.
     *
     * @param config Configuration of this instance.
     */
    void setConfigBundle(Bundle config) {
        // Replaces the whole bundle; keys absent from the new bundle read as 0 from getInt.
        this.configBundle = config;
    }

    /**
     * A no-op if init never ran, because defaultHandler is still null then.
     */
    public void restoreDefaultHandler() {
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    /**
     * Returns true for an empty array, since no name fails the check; for ["p1", "x2"] with prefix
     * "p", it returns false at "x2".
     */
    public boolean isAllPrefixed(String[] reportFiles) {
        for (String filename : reportFiles) {
            if (!filename.startsWith(filePrefix)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Write the contents of the <code>Properties</code> object to the specified OutputStream
     * with a date stamp as the first line.
     * This implementation is synchronized (concurrent writes are serialized).
     *
     * @param out        an OutputStream.
     * @param properties the properties to write.
     * @throws IOException
     */
    public synchronized void storeProperties(OutputStream out, Properties properties) throws IOException {

        if (properties == null) {
            return;
        }

        String lineSeparator = System.getProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (lineSeparator == null) {
            lineSeparator = "\n";
        }

        StringBuilder buffer = new StringBuilder(200);
        // The charset name is decoded at runtime; if it is not a supported encoding, the
        // constructor throws UnsupportedEncodingException.
        OutputStreamWriter writer = new OutputStreamWriter(out, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Write date stamp line
        writer.write(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + new Date().toString());
        writer.write(lineSeparator);

        // Write properties from the pairs in the list.
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            // The buffer is reused for each entry and cleared after each write; for example, key
            // "k" and value "v" produce "k=v" followed by the separator.
            buffer.append((String) entry.getKey());
            buffer.append('=');
            buffer.append((String) entry.getValue());
            buffer.append(lineSeparator);
            writer.write(buffer.toString());
            buffer.setLength(0);
        }

        // No need to close - caller is responsible for closing stream
        writer.flush();
    }
}
