/*
 * Queues file downloads through the system DownloadManager into a subdirectory of the app's
 * external files directory, then hands each finished file to the installer and, for tasks flagged
 * for install, launches the installed package. download() hands work to enqueueDownload() on a new
 * thread, which records each named task in taskNames and taskNameById and, optionally,
 * installNames. The two receivers registered by the constructor drain those collections: the
 * completion receiver removes a task by download id, and the package receiver removes an install
 * entry by package name. Once both lists are empty, releaseIfIdle() unregisters the receivers and
 * drops the singleton, so the next getInstance() builds a fresh instance with new receivers.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.InstallUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载工具
 */
public class DownloadHelper {

    // 下载目录
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS
            + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Listens for the decoded package action on the decoded data scheme and launches a package
     * whose name is waiting in installNames.
     */
    private BroadcastReceiver installReceiver;

    /**
     * Listens for the decoded completion action and maps the broadcast's download id back to a
     * saved file path and a task name.
     */
    private BroadcastReceiver downloadCompleteReceiver;

    /**
     * Obtained lazily in enqueueDownload(), not in the constructor; the completion receiver
     * queries it, so it relies on this instance having enqueued a download first.
     */
    private DownloadManager downloadManager;

    // 下载任务名
    private List<String> taskNames;

    // 下载之后安装的任务名
    private List<String> installNames;

    /**
     * The completion broadcast carries only the numeric id, so this map is how a finished download
     * is traced back to the caller's task name. Only downloads with a non-empty task name get an
     * entry, and entries are only cleared by unregisterReceivers().
     */
    private ConcurrentHashMap<Long, String> taskNameById;

    /**
     * The application context is stored so that the long-lived singleton does not pin an Activity,
     * and so that registering and unregistering both use the same context.
     */
    private Context context;

    private volatile static DownloadHelper instance;

    /**
     * Registering in the constructor means every new instance starts listening at once, even
     * before any download is queued.
     */
    private DownloadHelper(Context context) {
        this.context = context.getApplicationContext();
        // Synchronized lists are used because they are written on the download thread and read and
        // written by receivers on the main thread.
        taskNames = Collections.synchronizedList(new ArrayList<String>());
        installNames = Collections.synchronizedList(new ArrayList<>());
        taskNameById = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * Double-checked locking on the volatile field; the context argument matters only when no
     * instance exists yet.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    //获取安装包包名等信息
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (installNames.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        installNames.remove(packageName);
                        // Removing the last install entry may leave both lists empty, which tears
                        // down the receivers and the singleton.
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The stored application context is used here, which is the same one unregisterReceivers()
        // unregisters from.
        context.registerReceiver(installReceiver, intentFilter);

        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // If the extra is missing the id falls back to -1.
                    long id = intent.getLongExtra(
                            StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    Cursor c = null;
                    String savedFilePath = null;
                    // Query failures are printed and swallowed, and the cursor is closed in
                    // finally. In either case savedFilePath stays null and no install is started.
                    try {
                        c = downloadManager.query(query);
                        if (c.moveToFirst()) {
                            int columnIndex = c.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            savedFilePath = c.getString(columnIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                    //启动安装页面
                    if (savedFilePath != null)
                        InstallUtils.installApk(savedFilePath, DownloadHelper.this.context);
                    // The task is removed even when no path was found, so a failed lookup still
                    // counts as finished. For an untracked download the name is null, and removing
                    // null leaves the list unchanged.
                    String name = taskNameById.get(id);
                    taskNames.remove(name);
                    releaseIfIdle();
                }
            }
        };

        context.registerReceiver(downloadCompleteReceiver,
                new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }


    /**
     * @param name     下载app的名称
     * @param url      app的地址
     * @param taskName 任务名称，用于唯一识别等操作
     * @param install  true下载完是否自动安装
     */
    public void download(final String name, final String url, final String taskName, boolean install) {
        // Runs on a new thread and returns nothing; a failure to enqueue shows up only as the
        // toast in enqueueDownload().
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(name, url, taskName, install);
            }
        }).start();
    }

    private void enqueueDownload(final String name, String url, String taskName, boolean install) {
        if (downloadManager == null)
            downloadManager = context.getSystemService(DownloadManager.class);
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // A null name falls back to the current millisecond time as a string. The decoded
            // suffix is appended only when the name does not already end with it.
            String fileName = name;
            if (fileName == null) {
                fileName = System.currentTimeMillis() + "";
            }
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Any entry already at the target path is deleted first so the download lands under
            // the exact file name. If getExternalFilesDir returns null, the exception goes to the
            // catch below.
            File file = context.getExternalFilesDir(downloadDir + File.separator + fileName);
            if (file.exists())
                file.delete();
            request.setDestinationInExternalFilesDir(context, downloadDir, fileName);
            request.setDescription((name == null ? "" : name) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // The returned id is the only key the completion broadcast gives back, so it is stored
            // against the task name.
            long id = downloadManager.enqueue(request);
            // Downloads without a task name are not tracked: they never keep the receivers alive
            // and never trigger a launch after install.
            if (!TextUtils.isEmpty(taskName)) {
                taskNameById.put(id, taskName);
                taskNames.add(taskName);
                if (install) {
                    installNames.add(taskName);
                }
            }
        } catch (final Exception e) {
            //开始下载失败
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeText(context, name + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Called after every completion or install event. For example, if an untracked download
     * completes while both lists are empty, the receivers are removed.
     */
    private void releaseIfIdle() {
        if (taskNames.isEmpty() && installNames.isEmpty()) {
            unregisterReceivers();
        }
    }


    /**
     * 解绑广播
     */
    private void unregisterReceivers() {
        context.unregisterReceiver(installReceiver);
        context.unregisterReceiver(downloadCompleteReceiver);
        taskNames.clear();
        installNames.clear();
        taskNameById.clear();
        // Clearing the singleton forces the next getInstance() to build a new instance, which
        // registers receivers again.
        instance = null;
    }

    /**
     * Explicit teardown for callers; does nothing when no instance exists.
     */
    public static void release() {
        if (instance != null) {
            instance.unregisterReceivers();
        }
    }
}
