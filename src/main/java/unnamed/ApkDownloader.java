package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.business.utils.InstallUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads APKs through the steps of a {@link DownloadServiceBuilder}: the check ({@link CheckWorker#run()}), the
 * "update available" prompt when there is one ({@link UpdateNotifier}: its confirmation starts the download), the
 * file the APK goes to ({@link FileCreator}), the download itself over HTTP with its progress told to the listener
 * the {@link DownloadListenerFactory} makes, and then the install step ({@link InstallNotifier}). The listener
 * starts the install step itself (through the flow it was attached to); without a listener the downloader does.
 * Network and file work run on background threads, the steps' views and listeners on the main thread. A url that
 * is being downloaded is not downloaded a second time at once.
 */
public class ApkDownloader {
    private static final String TAG = "ApkDownloader";
    private static final int CONNECT_TIMEOUT_MS = 15_000;
    private static final int READ_TIMEOUT_MS = 30_000;
    private static final int MAX_REDIRECTS = 5;
    private static final long PROGRESS_INTERVAL_MS = 200;

    private static final ApkDownloader INSTANCE = new ApkDownloader();

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "apk-downloader");
        t.setDaemon(true);
        return t;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> running = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static ApkDownloader getInstance() {
        return INSTANCE;
    }

    public void download(DownloadConfig config, DownloadServiceBuilder services) {
        if (config == null || services == null || TextUtils.isEmpty(config.getUrl())) {
            Log.w(TAG, "nothing to download");
            return;
        }
        UpdateInfo updateInfo = new UpdateInfo(config.getFileName(), config.getUrl());
        executor.execute(() -> new Flow(updateInfo, services).check());
    }

    /** One run of a download flow; the flow its listener factory is attached to. */
    private class Flow implements DownloadListenerFactory.Updater {
        private final UpdateInfo updateInfo;
        private final DownloadServiceBuilder services;
        private File apkFile;

        Flow(UpdateInfo updateInfo, DownloadServiceBuilder services) {
            this.updateInfo = updateInfo;
            this.services = services;
        }

        /** Background: the check step, then the update prompt (or the download right away). */
        void check() {
            CheckWorker checkWorker = services.getCheckWorker();
            if (checkWorker != null && !checkWorker.run()) {
                Log.w(TAG, "check failed, download dropped: " + updateInfo.getUrl());
                return;
            }
            UpdateNotifier updateNotifier = services.getUpdateNotifier();
            if (updateNotifier == null) {
                start();
                return;
            }
            mainHandler.post(() -> {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity == null) {
                    Log.w(TAG, "no page to ask about the update on: " + updateInfo.getUrl());
                    return;
                }
                updateNotifier.prepare(() -> executor.execute(this::start));
                Dialog dialog = updateNotifier.create(activity);
                if (dialog != null) {
                    dialog.show();
                }
            });
        }

        /** Background: the file step; then the listener (main thread); then the transfer (background). */
        void start() {
            FileCreator fileCreator = services.getFileCreator();
            if (fileCreator == null) {
                Log.w(TAG, "no place to store the download: " + updateInfo.getUrl());
                return;
            }
            if (!running.add(updateInfo.getUrl())) {
                Log.i(TAG, "already downloading: " + updateInfo.getUrl());
                return;
            }
            try {
                apkFile = fileCreator.createApkFile(updateInfo);
            } catch (RuntimeException e) {
                running.remove(updateInfo.getUrl());
                Log.w(TAG, "no place to store the download: " + updateInfo.getUrl(), e);
                return;
            }
            DownloadRequest request = new DownloadRequest(updateInfo, apkFile);
            mainHandler.post(() -> {
                DownloadListener listener;
                try {
                    listener = createListener(request);
                } catch (RuntimeException e) {
                    running.remove(updateInfo.getUrl());
                    Log.w(TAG, "no listener for the download: " + updateInfo.getUrl(), e);
                    return;
                }
                executor.execute(() -> {
                    try {
                        transfer(request, listener);
                    } finally {
                        running.remove(updateInfo.getUrl());
                    }
                });
            });
        }

        private DownloadListener createListener(DownloadRequest request) {
            DownloadListenerFactory factory = services.getListenerFactory();
            if (factory == null) {
                return null;
            }
            factory.attach(this);
            return factory.createListener(request, ActivityUtils.getTopActivity());
        }

        private void transfer(DownloadRequest request, DownloadListener listener) {
            File target = request.getTarget();
            File partial = new File(target.getPath() + ".part");
            post(listener, l -> l.onStart());
            try {
                File parent = target.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                HttpURLConnection connection = open(request.getUpdateInfo().getUrl());
                try {
                    long total = connection.getContentLengthLong();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                        copy(in, out, total, listener);
                    }
                } finally {
                    connection.disconnect();
                }
                if (target.exists() && !target.delete() || !partial.renameTo(target)) {
                    throw new IOException("cannot write " + target);
                }
            } catch (IOException | RuntimeException e) {
                partial.delete();
                Log.w(TAG, "download failed: " + request.getUpdateInfo().getUrl(), e);
                post(listener, l -> l.onError(e));
                return;
            }
            if (listener != null) {
                post(listener, l -> l.onSuccess(target));
            } else {
                mainHandler.post(() -> install(ActivityUtils.getTopActivity()));
            }
        }

        private void copy(InputStream in, OutputStream out, long total, DownloadListener listener) throws IOException {
            byte[] buffer = new byte[16 * 1024];
            long current = 0;
            long lastReport = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.currentTimeMillis();
                if (total > 0 && (now - lastReport >= PROGRESS_INTERVAL_MS || current == total)) {
                    lastReport = now;
                    final long done = current;
                    post(listener, l -> l.onProgress(done, total));
                }
            }
            if (total > 0 && current < total) {
                throw new IOException("connection closed after " + current + " of " + total + " bytes");
            }
        }

        @Override
        public DownloadListenerFactory.Installer getInstaller() {
            return this::install;
        }

        /** Main thread: the install step for the downloaded APK. */
        private void install(Activity activity) {
            if (apkFile == null || !apkFile.exists()) {
                return;
            }
            Context context = activity != null ? activity : Utils.getApp();
            InstallNotifier installNotifier = services.getInstallNotifier();
            if (installNotifier == null) {
                InstallUtils.installApk(apkFile.getAbsolutePath(), context);
                return;
            }
            installNotifier.prepare(context, apkFile);
            if (activity == null) {
                // no page to ask on: the system installer asks the user itself
                installNotifier.onConfirm();
                return;
            }
            Dialog dialog = installNotifier.create(activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    private void post(DownloadListener listener, ListenerCall call) {
        if (listener != null) {
            mainHandler.post(() -> call.on(listener));
        }
    }

    private interface ListenerCall {
        void on(DownloadListener listener);
    }

    /** Opens `url`, following redirects (also between http and https); fails on an answer other than 2xx. */
    private static HttpURLConnection open(String url) throws IOException {
        URL current = new URL(url);
        for (int i = 0; i <= MAX_REDIRECTS; i++) {
            HttpURLConnection connection = (HttpURLConnection) current.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setInstanceFollowRedirects(false);
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                return connection;
            }
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            if (code < 300 || code >= 400 || location == null) {
                throw new IOException("HTTP " + code + " for " + current);
            }
            current = new URL(current, location);
        }
        throw new IOException("too many redirects for " + url);
    }
}
