/*
 * Helpers for app-level tasks, built on the Application that ServiceRouter's app provider
 * supplies. Permission and install checks go through isPermissionAllowed, where an enabled
 * AppConfig lets values in SettingsFileStore force the answer before the base utility is asked.
 * The dialog helpers report each button press to SensorsDataAutoTrackHelper, and the positive
 * button of showDialogWithFinish opens a page for this package via startPackageIntent. Other
 * helpers open a file in an external activity, list labels of non-system apps, read the device id
 * and MAC, and keep a generated id in the second preferences store.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.AppConfig;
import unnamed.ServiceRouter;

public class AppUtils2 {

    /**
     * Private constructor, so the class is only used through its static methods.
     */
    private AppUtils2() {
    }

    public static Application getApplication() {
        // Resolved through the router on every call, so getContext, the permission helpers,
        // startPackageIntent and getOrCreateStoredId depend on the router's app provider being
        // ready.
        return ServiceRouter.getInstance().getAppProvider().getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // The package name goes through isPermissionAllowed, so the local override applies when it
        // equals one of the decoded names there; otherwise it reaches the base isAppInstalled.
        return isPermissionAllowed(context, packageName);
    }

    // Whether the Alipay SDK is in the app.
    public static boolean isAlipayAvailable() {
        try {
            // Loading the class by name detects the SDK without calling into it; a
            // ClassNotFoundException means it is absent.
            Class.forName("com.alipay.sdk.app.AuthTask");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean hasDefaultPermission() {
        // Each of these four checks passes its own decoded constant to isPermissionAllowed, using
        // the application as context.
        return isPermissionAllowed(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasAlternatePermission() {
        return isPermissionAllowed(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPermission(Context context) {
        return isPermissionAllowed(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasOtherPermission() {
        return isPermissionAllowed(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断 PERMISSION 权限是否被授予，配置开启时可由本地设置强制决定结果
     *
     * @return true 授予了 false 没有授予
     */
    public static boolean isPermissionAllowed(Context context, String permission) {
        // With the config off, no local setting is read and the result comes straight from the
        // base check below.
        if (AppConfig.isEnabled()) {
            String type = "";
            // Each of the four decoded names maps to its own settings key and decoded default, so
            // only a matching permission can pick up an override.
            if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                type = SettingsFileStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                type = SettingsFileStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                type = SettingsFileStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                type = SettingsFileStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The stored value is compared with two decoded markers: one forces true and the other
            // forces false; any other value falls through to the base check.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                return false;
            }
        }
        // Passes the permission string to the base utility's isAppInstalled.
        return com.syvetor.base.utils.AppUtils2.isAppInstalled(context, permission);
    }

    /**
     * 显示权限说明对话框
     *
     * @param activity       activity
     * @param message        message
     * @param shouldRequest  shouldRequest
     */
    public static void showRationaleDialog(final Activity activity, String message, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(message)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        (dialog, which) -> {
                            // again(true) lets PermissionUtils go on with the request; the
                            // negative button passes false so it stops. The press is tracked after
                            // the answer is passed on.
                            shouldRequest.again(true);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }).setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        (dialog, which) -> {
                            shouldRequest.again(false);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }).show();
    }

    /**
     * 显示提示对话框，不关闭当前页面
     *
     * @param message 提示消息
     */
    public static void showMessageDialog(Context context, String message) {
       // Passes false, so neither button closes the page that shows the dialog.
       showDialogWithFinish(context,message, false);
    }

    public static void showDialogWithFinish(Context context, final String message, final boolean finish) {
        // Both buttons dismiss the dialog and, when finish is set, close the hosting activity;
        // only the positive one then opens the package page.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), (dialog, which) -> {
            dialog.dismiss();
            if (finish) {
                // For a context that is not an activity this can return null, in which case
                // nothing is finished.
                Activity activity = ActivityUtils.getActivityByContext(context);
                if (activity != null) {
                    activity.finish();
                }
            }
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), (dialog, which) -> {
            dialog.dismiss();
            if (finish) {
                Activity activity = ActivityUtils.getActivityByContext(context);
                if (activity != null) {
                    activity.finish();
                }
            }
            // Safe to call after finishing, since startPackageIntent uses the application context
            // rather than the closed activity.
            startPackageIntent();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        // Not cancelable, so the user has to pick one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 以本应用包名为数据启动页面
     */
    public static void startPackageIntent() {
        Context context = getApplication();
        Intent localIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The data URI is a decoded prefix followed by this app's package name.
        localIntent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    /**
     * 用外部页面打开指定文件
     * @param path 文件的路径
     * @param context 上下文
     */
    public static void openFile(String path, Context context){
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(path);
        String type = StringDecoder.decode(new byte[]{}, new byte[]{});
        // FileUriUtils sets the file's URI and the decoded MIME type on the intent before the
        // launch.
        FileUriUtils.setFileDataAndType(context, intent, type, file, false);
        // Launched through the base utility's startActivitySafely.
        com.syvetor.base.utils.AppUtils2.startActivitySafely(context, intent);
    }

    public static Map<String, String> getUserAppLabels(Context context) {
        Map<String, String> packageLabels = new HashMap<>();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            for (int l = 0; l < packages.size(); l++) {
                PackageInfo p = packages.get(l);
                // A clear FLAG_SYSTEM bit leaves 0, so only non-system apps pass.
                if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    String packageName = p.packageName;
                    CharSequence label = pm.getApplicationLabel(packages.get(l).applicationInfo);
                    // Apps whose label is just their package name are skipped; an app whose label
                    // is "Notes" and whose package is com.example.notes would be stored as
                    // com.example.notes to Notes.
                    if (!label.equals(packageName)) {
                        packageLabels.put(packageName, String.valueOf(label));
                    }
                }
            }
        }
        return packageLabels;
    }

    public static String[] getDeviceIdAndMac(Context context) {
        // Index 0 holds the device id and index 1 the MAC; with a null context both stay null, and
        // an exception leaves whatever was set before it.
        String[] info = new String[2];
        if (context != null) {
            try {
                info[0] = DeviceConfig.getDeviceId(context);
                info[1] = DeviceConfig.getMac(context);
            } catch (Exception exception) {
            }
        }
        return info;
    }

    public static String getOrCreateStoredId() {
        SpHelper second = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        String storedId = second.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The id is generated only once; later calls read it back from the second preferences
        // store.
        if (TextUtils.isEmpty(storedId)) {
            storedId = generateId();
            second.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), storedId);
            // The new value is only written to the store once applyEdits runs.
            second.applyEdits();
        }
        return storedId;
    }

    private static String generateId() {
        StringBuilder id = new StringBuilder();
        // The id is the current millisecond count followed by five random digits, so a 13-digit
        // count gives an 18-character id.
        id.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            id.append(random.nextInt(10));
        }
        return id.toString();
    }
}
