/*
 * Hands APK downloads to the system DownloadManager, passes each successful file to the installer,
 * and opens apps that were flagged for auto-install once a matching package broadcast names them.
 * A single process-wide instance registers two broadcast receivers when it is built.
 * enqueueDownload starts each request on its own thread and records the caller's key against the
 * download id in idToKey and keys, and also in installKeys when auto-install is asked for.
 * Completion broadcasts drop keys from keys and package broadcasts drop them from installKeys.
 * Once both lists are empty, release unregisters the receivers, clears all state and drops the
 * singleton, so the next getInstance builds and registers afresh.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ApkDownloadManager {
    /**
     * Application context taken in the constructor, so the singleton never holds an Activity; both
     * receivers are registered and unregistered on this same object.
     */
    private Context context;
    /**
     * Fetched lazily on the first startDownload call; the completion receiver queries it, so it
     * stays null until a download has been started.
     */
    private DownloadManager downloadManager;
    private BroadcastReceiver downloadCompleteReceiver;
    /**
     * Keys of tracked downloads not yet finished. These are synchronized lists because
     * startDownload adds to them on a worker thread while the receivers remove from them on the
     * main thread.
     */
    private List<String> keys;
    /**
     * Keys waiting for an app launch. They are compared with the package name from the broadcast,
     * so a key only ever leaves this list if it equals a package name; any other key keeps the
     * manager from going idle.
     */
    private List<String> installKeys;
    /**
     * The completion broadcast carries only the download id, so this map is the way back to the
     * caller's key.
     */
    private ConcurrentHashMap<Long, String> idToKey;
    private BroadcastReceiver packageRemovedReceiver;

    /**
     * volatile so the unsynchronized first check in getInstance sees a fully built object or null,
     * never a partly built one.
     */
    private static volatile ApkDownloadManager instance;

    /**
     * Double-checked locking: only the context from the call that creates the instance is used,
     * and later calls ignore their argument. After release sets instance to null, the next call
     * builds a new manager and registers fresh receivers.
     */
    public static ApkDownloadManager getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ApkDownloadManager.class) {
                if (instance == null) {
                    instance = new ApkDownloadManager(context);
                }

            }
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1688036442981L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private ApkDownloadManager(Context context) {
        this.context = context.getApplicationContext();
        keys = Collections.synchronizedList(new ArrayList<>());
        installKeys = Collections.synchronizedList(new ArrayList<>());
        idToKey = new ConcurrentHashMap<>();
        // Registered before any download can be enqueued, so no completion broadcast arrives
        // before a receiver is listening.
        registerReceivers();
    }

    private void registerReceivers() {
        long currentTimeMillis = System.currentTimeMillis();
        // Launches the package named in the broadcast if it was queued for auto-install
        packageRemovedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long currentTimeMillis = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    // The data URI's scheme-specific part is taken as the package name and matched
                    // against installKeys.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (installKeys.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        // Removed before releaseIfIdle so the idle check sees the shrunken list.
                        installKeys.remove(packageName);
                        releaseIfIdle();
                    }
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1688036442980L) {
                    System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        };

        IntentFilter packageRemovedFilter = new IntentFilter();
        packageRemovedFilter.addAction(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        packageRemovedFilter.addDataScheme(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageRemovedReceiver, packageRemovedFilter);

        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long currentTimeMillis = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    // Falls back to -1 when the extra is missing; a query by that id returns no
                    // row, so moveToFirst fails and nothing is installed.
                    long downloadId = intent.getLongExtra(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                    Cursor cursor = null;
                    String savedFilePath = null;
                    try {
                        cursor = downloadManager.query(query);
                        // A file path is read only when the row exists and its status is
                        // successful; any exception from the query is caught below, leaving
                        // savedFilePath null.
                        if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            // On API 23 and lower, a column is read as the path directly. On newer
                            // versions, a column holding a URI string is parsed and its path is
                            // used, and a null value is skipped.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                int fileUriIdx = cursor.getColumnIndex(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                savedFilePath = cursor.getString(fileUriIdx);
                            } else {
                                int fileUriIdx = cursor.getColumnIndex(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                String fileUri = cursor.getString(fileUriIdx);
                                if (fileUri != null) {
                                    savedFilePath = Uri.parse(fileUri).getPath();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // Installation needs a found path, but the key is removed below either way, so
                    // failed downloads also count toward going idle.
                    if (savedFilePath != null) {
                        //安装
                        AppUtils2.installApk(ApkDownloadManager.this.context, new File(savedFilePath));
                    }
                    // An id with no recorded key gives null, which removes nothing from keys. A
                    // completion broadcast for an untracked download can still trigger release if
                    // both lists are already empty.
                    String key = idToKey.get(downloadId);
                    keys.remove(key);
                    releaseIfIdle();
                }

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1688036442981L) {
                    System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        };
        context.registerReceiver(downloadCompleteReceiver, new IntentFilter(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1688036442981L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns at once; startDownload runs on a new thread for each call, so the caller learns of
     * failures only through the toast.
     */
    public void enqueueDownload(String appName, String url, String key, boolean isAutoInstall) {
        long currentTimeMillis = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis1 = System.currentTimeMillis();
                startDownload(appName, url, key, isAutoInstall);
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1688036442981L) {
                    System.out.println(l1 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        }).start();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1688036442981L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private void startDownload(String appName, String url, String key, boolean isAutoInstall) {
        long currentTimeMillis = System.currentTimeMillis();
        if (null == downloadManager) {
            downloadManager = context.getSystemService(DownloadManager.class);
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            // With a null appName the name is the current millisecond count. The suffix is
            // appended only if the name does not already end with it, so "Game" gains it once and
            // a name already ending in it is left as is.
            String fileName = appName == null ? String.valueOf(System.currentTimeMillis()) : appName;
            if (!fileName.endsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                fileName += com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            }
            request.setDestinationInExternalPublicDir(((com.telmeno.core.base.common.a.c) null).e, fileName);
            request.setDescription((appName != null ? appName : "") + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

            // The system notification shows progress and stays after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            request.setMimeType(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            // The key is recorded only after enqueue succeeds. A null or empty key leaves the
            // download untracked, so it never delays release and is never auto-launched.
            long id = downloadManager.enqueue(request);
            if (!TextUtils.isEmpty(key)) {
                idToKey.put(id, key);
                keys.add(key);
                if (isAutoInstall) {
                    installKeys.add(key);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a URL that cannot be parsed or a failed enqueue, is reported by
            // a toast posted to the main looper, since this code runs on a worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    com.telmeno.core.base.utils.toast.b.a(context, appName + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0).show();
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1688036442981L) {
                        System.out.println(l1 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                }
            });

        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1688036442981L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases only when no tracked download is pending and no app launch is waiting.
     */
    private void releaseIfIdle() {
        long currentTimeMillis = System.currentTimeMillis();
        if (keys.isEmpty() && installKeys.isEmpty()) {
            release();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1688036442981L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unregisters both receivers, so it may run only once per instance. releaseInstance and
     * releaseIfIdle rely on instance being nulled here.
     */
    private void release() {
        long currentTimeMillis = System.currentTimeMillis();
        context.unregisterReceiver(packageRemovedReceiver);
        context.unregisterReceiver(downloadCompleteReceiver);
        keys.clear();
        installKeys.clear();
        idToKey.clear();
        // Lets getInstance build a new manager; a reference to this object kept elsewhere still
        // points at the released one.
        instance = null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1688036442981L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when no instance exists or after the current one has already been released.
     */
    public static void releaseInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance != null)
            instance.release();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1688036442981L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
