/*
 * Implements the native side of a JavaScript bridge for Cocos pages, covering ads, navigation,
 * key-value storage, loading dialogs, network state, vibration and APK downloads. Each bridge call
 * arrives as a JSONObject whose fields are read under keys produced by StringDecoder. The static
 * helpers do the shared work and answer either with a return value or through the dsbridge
 * CompletionHandler, usually as a serialized JSON string. Download helpers send intermediate
 * updates with setProgressData and end the call with complete. The loading dialog is not stored
 * here, so callers must keep the instance returned by sShowLoading and later pass it to
 * sHideLoading.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.ApkFileUtils;
import com.syvetor.base.utils.AppLauncher;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.base.utils.NotchUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.ForwardingUpdateFactory;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.UpdateCacheFiles;
import com.syvetor.business.download.update.UpdateCheckTask;
import com.syvetor.business.download.update.UpdateFileStorage;
import com.syvetor.business.download.update.UpdateNotificationFactory;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.business.utils.TopActivityHolder;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApkDownloader;
import unnamed.BackgroundExecutor;
import unnamed.DelayedExecutor;
import unnamed.DownloadConfig;
import unnamed.DownloadListener;
import unnamed.DownloadServiceBuilder;
import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

/**
 * Contract for the handler that receives Cocos bridge calls. The static methods at the bottom
 * supply ready-made bodies that an implementing class can delegate to.
 */
public interface ICocosBridgeHandle {


    /**
     * 加载广告组件
     */
    void loadAdSdk(JSONObject o, CompletionHandler handler);
    /**
     * 加载广告views
     */
    void loadAdView(JSONObject o);

    /**
     * 显示广告
     */
    void showAd(JSONObject o);

    /**
     * 隐藏广告view
     */
    void hideAdView(JSONObject o);

    /**
     * 显示广告view
     */
    void showAdView(JSONObject o);

    /**
     * 广告是否关闭
     */
    boolean isCloseAd(JSONObject o);

    /**
     * 用户信息
     */
    String userInfo(JSONObject o);

    /**
     * 打开网页浏览器
     */
    void openByBrowser(JSONObject o, CompletionHandler handler);
    /**
     * 打开新的cocos页面
     */
    void launch(JSONObject o);

    /**
     * 切换页面状态监听
     */
    void enableOnResumeOnPause(JSONObject o);

    /**
     * 按返回键监听
     */
    void enableOnBackpressed(JSONObject o);

    /**
     * 关闭当前cocos页面
     */
    void close(JSONObject o);

    /**
     * 获取页面启动状态
     */
    void getLaunchStatus(JSONObject o, CompletionHandler handler);

    /**
     * 提示
     */
    void toast(JSONObject o);

    /**
     * 获取本地key-value存储
     */
    String getItem(JSONObject o);

    /**
     * 设置本地key-value存储
     */
    boolean setItem(JSONObject o);

    /**
     * 移除本地key-value
     */
    void removeItem(JSONObject o);

    /**
     * 显示loading
     */
    void showLoading(JSONObject o);

    /**
     * 刘海高度
     */
    double notchHeight(JSONObject o);

    /**
     * 开启震动能力
     */
    void vibrate(JSONObject o);

    /**
     * 关闭loading
     */
    void hideLoading(JSONObject o);

    /**
     * 无网页面
     */
    void showNoNetworkDialog(JSONObject o, CompletionHandler handler);

    /**
     * 获取网络状态
     */
    String getNetworkState(JSONObject o);

    /**
     * 获取网络状态
     */
    void getNetworkStateCompletionHandler(JSONObject o,CompletionHandler handler);

    /**
     * 下载apk
     */
    void downloadApk(JSONObject o);

    /**
     * App是否安装
     */
    boolean isAppInstall(JSONObject o);

    /**
     * 下载apk,返回下载的进度
     */
    void downloadApkByProgressRate(JSONObject o,CompletionHandler handler);

    /**
     * 已下载的apk列表
     */
    void downloadedApkFileList(JSONObject o,CompletionHandler handler);

    /**
     * 存储时间、并压缩返回string
     */
    String saveDateForCompress(JSONObject o);

    /**
     * 获取pHead字符串
     */
    String getPheadString(JSONObject o);

    /**
     * Replies only after the network service invokes its callback, which is when the dialog
     * reports back. The reply is always an empty JSON object, "{}".
     */
    static void sShowNoNetworkDialog(Context context, CompletionHandler completionHandler) {
        ServiceRouter.getInstance().getNetworkService().showNoNetworkDialog(context, () -> {
            JSONObject object = new JSONObject();
            completionHandler.complete(object.toString());
        });
    }

    /**
     * A missing URL field makes optString return "", and that value is still passed to
     * AppLauncher.openUri. The JSON reply carries openUri's boolean result, and the handler is
     * completed even if put throws, in which case it sends "{}".
     */
    static void sOpenByBrowser(Context context, JSONObject jsonObject, CompletionHandler completionHandler) {
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = new JSONObject();
        try {
            boolean res = AppLauncher.openUri(context, url);
            if (res) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        completionHandler.complete(object.toString());
    }

    /**
     * Returns a one-field JSON string. The value stays "" when the device is disconnected or
     * reports NETWORK_NO, and each other NetworkType case maps to its own decoded label.
     */
    static String sGetNetworkState() {
        String networkState = "";
        // getNetworkType is consulted only after isConnected succeeds, so a disconnected device
        // always yields the empty state.
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            switch (networkType) {
                case NETWORK_NO:
                    break;
                case NETWORK_2G:
                    networkState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;

                case NETWORK_3G:
                    networkState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;

                case NETWORK_4G:
                    networkState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;

                case NETWORK_WIFI:
                    networkState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;

                case NETWORK_ETHERNET:
                    networkState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;

                case NETWORK_UNKNOWN:
                    networkState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    break;
            }
        }

        // The object is built even when no state was found, so callers always receive the same
        // shape.
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkState);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Does nothing for a null argument or an empty text field.
     */
    static void sTosat(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        String text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Goes through DelayedExecutor.runOnUiThread so the toast is created on the UI thread
        // whatever thread the bridge call came in on. It uses the application context from
        // AppUtils2.
        DelayedExecutor.runOnUiThread(() -> ToastUtils2.makeText(AppUtils2.getContext(), text, Toast.LENGTH_SHORT).show());
    }

    /**
     * Routes to the path as an ARouter URI. The callback flag defaults to false when absent, and
     * an empty path returns before any routing.
     */
    static void sLaunch(JSONObject jsonObject, NavCallback navCallback) {
        if (jsonObject == null) {
            return;
        }

        String path = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean needCallback = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(path));
            // With the flag set, navCallback receives the routing outcome and no context is
            // passed. Without it, navigation is fire-and-forget.
            if (needCallback) {
                postcard.navigation(null, navCallback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * jsonObject must be non-null, or optString throws NullPointerException. The stored key is a
     * decoded prefix plus the page's key, so page entries share a namespace and a missing key
     * reads the bare prefix. The default value is "" when not supplied.
     */
    static String sGetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SpHelper spHelper = SpHelper.getInstance(AppUtils2.getContext());
        return spHelper.getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultValue);
    }

    /**
     * Uses the same prefixed key scheme as sGetItem and sRemoveItem. A missing value field is
     * stored as "". The boolean returned is whatever SpHelper.commit reports.
     */
    static boolean sSetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SpHelper spHelper = SpHelper.getInstance(AppUtils2.getContext());
        spHelper.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        return spHelper.commit();
    }

    /**
     * Removes the prefixed key that sSetItem wrote.
     */
    static void sRemoveItem(JSONObject jsonObject) {
        SpHelper spHelper = SpHelper.getInstance(AppUtils2.getContext());
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        spHelper.remove(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    /**
     * Reuses the passed dialog if there is one. Otherwise it builds a new one from the Activity
     * behind the context, falling back to the top activity. It returns the dialog that was shown,
     * or null when no activity could be found.
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog loading, JSONObject jsonObject) {
        if (loading == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = TopActivityHolder.getInstance().getTopActivity();
            }

            // With no resolvable activity, loading stays null and nothing is shown.
            if (activity != null) {
                loading = new LoadingV2Dialog(activity);
            }
        }

        if (loading != null) {
            // A null jsonObject leaves the image URL and cancelable settings a reused dialog
            // already had. Otherwise a missing image field sets "" and a missing cancelable field
            // sets false.
            if (jsonObject != null) {
                String imgUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

                boolean cancelable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

                loading.setImageUrl(imgUrl);
                loading.setCancelable(cancelable);
            }

            loading.show();
        }

        return loading;
    }

    /**
     * Null-safe, so it can be called with the possibly-null result of sShowLoading.
     */
    static void sHideLoading(LoadingV2Dialog loading) {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * NotchUtils reports the notch height in pixels, and DisplayUtils converts it to dp for the
     * page.
     */
    static double sNotchHeight(Activity activity) {
        return DisplayUtils.pxToDp(NotchUtils.getNotchHeight(activity));
    }

    /**
     * Serializes the account object with fastjson and returns it as-is to the page.
     */
    static String sUserInfo() {
        return JSON.toJSONString(ServiceRouter.getInstance().getUserService().getAccountInfo());
    }

    /**
     * Starts a background download with no reply to the page. The file name defaults to the
     * current millisecond timestamp as a string, and the URL defaults to "". Notifications are
     * shown unless the hide flag is true.
     */
    static void sDownloadApk(JSONObject jsonObject) {
        boolean hiddenNotification = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String apkName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));

        DownloadConfig config = new DownloadConfig();
        config.setHideNotification(hiddenNotification);
        config.setUrl(url);
        config.setFileName(apkName);

        // Services are added in this order: file storage, an optional notification factory,
        // install creator and check task. The notification factory is added only when
        // notifications are not hidden.
        DownloadServiceBuilder serviceBuilder = DownloadServiceBuilder.create();
        serviceBuilder.add(new UpdateFileStorage());

        if (!hiddenNotification) {
            serviceBuilder.add(new UpdateNotificationFactory());
        }

        serviceBuilder.add(new NotificationInstallCreator());
        serviceBuilder.add(new UpdateCheckTask());

        ApkDownloader.getInstance().download(config, serviceBuilder);
    }

    /**
     * Returns false for a null argument or an empty package name before asking AppUtils2 whether
     * the package is installed.
     */
    static boolean sIsAppinstall(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }

        String packageName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        return AppUtils2.isAppInstalled(AppUtils2.getContext(), packageName);
    }


    /**
     * Downloads with progress reporting. If the URL is empty, nothing starts and the handler is
     * never called. The APK name defaults to the URL, and the cache creator defaults to a decoded
     * value that also picks the cache directory.
     */
    static void sDownloadApkByProgressRate(JSONObject jsonObject, CompletionHandler completionHandler) {
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String apkName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        String creator = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (!TextUtils.isEmpty(url)) {

            DownloadConfig config = new DownloadConfig();
            config.setHideNotification(false);
            config.setUrl(url);
            config.setFileName(apkName);

            DownloadServiceBuilder serviceBuilder = DownloadServiceBuilder.create();
            // UpdateCacheFiles is built with the creator, which ties the file location to the same
            // directory sDownloadApkFile later scans.
            serviceBuilder.add(new UpdateCacheFiles(creator));
            serviceBuilder.add(new UpdateCheckTask());
            // Status codes sent to the page are 0 at start, 1 during progress, 2 on completion and
            // -1 on error.
            serviceBuilder.add(new ForwardingUpdateFactory(new DownloadListener() {
                @Override
                public void onStart() {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // setProgressData sends an intermediate update and keeps the bridge call open
                    // for later messages.
                    completionHandler.setProgressData(jsonObject.toString());
                }

                @Override
                public void onComplete(File file) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // complete ends the call, so no progress sent after this reaches the page.
                    completionHandler.complete(jsonObject.toString());
                }

                @Override
                public void onProgress(long current, long total) {
                    JSONObject jsonObject = new JSONObject();

                    // Worked example: current 512 and total 1024 give a rate of 0.5, which is
                    // formatted from 50.0. If total is 0, a positive current gives Infinity and
                    // takes the rate > 1 branch, while a current of 0 gives NaN and is formatted
                    // in the else branch.
                    double rate = (double) current / total;
                    String ratio;
                    // Any rate above 1 is replaced by a fixed decoded string instead of a
                    // percentage over 100.
                    if (rate > 1) {
                        ratio = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        ratio = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), rate * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), current);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), total);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ratio);
                        // Each progress message carries current, total, the formatted ratio and
                        // status 1.
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    completionHandler.setProgressData(jsonObject.toString());
                }

                @Override
                public void onError(Throwable e) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    // Errors also end the call, so the page gets exactly one terminal message,
                    // either 2 or -1.
                    completionHandler.complete(jsonObject.toString());
                }
            }));

            ApkDownloader.getInstance().download(config, serviceBuilder);

        }
    }

    /**
     * Reports which requested APKs already exist and are valid in the cache. If the array field is
     * missing, nothing runs and the handler is never completed.
     */
    static void sDownloadApkFile(JSONObject jsonObject, CompletionHandler completionHandler) {
        JSONArray array = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (array != null) {
            int size = array.length();
            // The directory scan and APK validation run on BackgroundExecutor. size is read once
            // before the task is queued.
            BackgroundExecutor.getInstance().execute(() -> {
                try {
                    JSONArray localApks = new JSONArray();
                    for (int i = 0; i < size; i++) {
                        // getJSONObject throws if an element is not an object. The catch below
                        // then stops the whole scan and no reply is sent.
                        JSONObject tmp = array.getJSONObject(i);

                        String url = tmp.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        // The defaults match sDownloadApkByProgressRate, so a name and creator
                        // resolve to the same cached file that method wrote.
                        String apkName = tmp.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                        String creator = tmp.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));


                        File fileDir = UpdateCacheFiles.getDownloadDir(creator);

                        // listFiles returns null when the directory is missing or unreadable, and
                        // that entry is then skipped.
                        File[] files = fileDir.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                // Only a regular file with the exact cached name counts. Once a
                                // name matches, the loop breaks whether or not the APK is valid,
                                // so a corrupt file is not retried against later entries.
                                if (file.getName().equals(UpdateCacheFiles.getFileName(apkName)) && !file.isDirectory()) {
                                    boolean res = ApkFileUtils.isApkValid(AppUtils2.getContext(), file.getAbsolutePath());
                                    if (res) {
                                        // The caller's original entry object is echoed back, so
                                        // results keep the request's fields and order.
                                        localApks.put(tmp);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    JSONObject result = new JSONObject();
                    // The reply is a single-field object holding the array, which is empty when
                    // nothing matched.
                    result.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), localApks);
                    completionHandler.complete(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Adds the current time to the caller's object, which mutates it. It then compresses the JSON
     * with LzCodec, passing 3 as the second argument, and Base64-encodes the result.
     */
    static String sSaveDateForCompress(JSONObject jsonObject) {
        try {
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());

            // getBytes without an argument uses the platform default charset, while the Base64
            // text is decoded as UTF-8.
            byte[] source = jsonObject.toString().getBytes();
            byte[] compress = LzCodec.compress(source, 3);
            // NO_WRAP keeps the Base64 output on one line without newline characters.
            String result = new String(Base64.encode(compress, Base64.NO_WRAP), StandardCharsets.UTF_8);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the uncompressed JSON is returned, and it already includes the
            // timestamp if put succeeded.
            return jsonObject.toString();
        }
    }

    /**
     * The value read into delayMS is passed to vibrate as the vibration length in milliseconds,
     * defaulting to 500 when the field is missing.
     */
    static void sVibrate(JSONObject jsonObject) {
        int delayMS = jsonObject.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 500);

        Vibrator vibrator = AppUtils2.getContext().getSystemService(Vibrator.class);
        // Devices without vibration hardware are skipped silently.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(delayMS);
        }
    }
}
