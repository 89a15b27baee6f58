/*
 * Wraps PackageManager, ActivityManager and NotificationManager calls: querying installed packages
 * (presence, version, icon, label, archive validity), starting activities, posting a short-lived
 * notification, and inspecting or reordering running tasks and processes. Every method is static
 * and keeps no state. Most of them turn lookup exceptions into a false, null, zero or empty result
 * instead of throwing. The task methods look only at the first 10 or 50 entries returned by
 * getRunningTasks.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.AppHelper;

public class AppUtils2 {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is not installed, and the empty catch turns
            // that into a false result.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }

        if (packageInfo != null) {
            return true;
        }

        return false;
    }


    public static boolean launchApp(Context context, String packageName) {
        try {
            // Any exception from the lookup or from startActivity is caught and reported as false.
            Intent openAPP = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(openAPP);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // The flag is added to the caller's own Intent object, so it stays set after this call
            // returns.
            if (!(context instanceof Activity)) {
                //非Activity的context启动时需要新的任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void showNotification(int resId, Context context, String contentTitle, String contentText) {
        try {
            NotificationManager manager =
                    context.getSystemService(NotificationManager.class);
            String channelId = context.getString(R.string.app_name);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Notification channels exist only from Android O on. Creating a channel again
                // with the same id does not add a second one.
                manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
            }
            Notification notification = new NotificationCompat.Builder(context, channelId).setSmallIcon(resId)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            // The id and the tag are fixed, so each call replaces the previous notification rather
            // than stacking a new one.
            int id = 65670;//通知的id
            String tag = context.getString(R.string.app_name);
            manager.notify(tag, id, notification);//注意这里，分别是自定义的tag，和通知的Id
            // Reports the posted notification to the analytics SDK with the same tag and id.
            PushAutoTrackHelper.onNotify(manager, tag, id, notification);
            //取消通知的代码
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The cancel must use the same tag and id as notify, so the notification
                    // disappears about 2 seconds after it is posted. If the sleep is interrupted,
                    // the cancel happens at once.
                    manager.cancel(context.getString(R.string.app_name), id);
                }
            }).start();

        } catch (Exception e) {

        }
    }

    /**
     * 获取指定包名app的版本code
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,0);
            // Returns 0 when the package is missing or the lookup throws.
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取指定包名app的版本名字
     */
    public static String getVersionName(Context context, String packageName) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,0);
            // The result stays the empty string if the lookup throws.
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取Activity堆栈最顶部activity名字
     */
    public static String getCurrentActivityName(Context context) {
        return AppHelper.getCurrentActivityName(context);
    }

    /**
     * 获取应用icon
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        Drawable icon;
        try {
            // loadIcon resolves the drawable through the same PackageManager; a missing package
            // throws here and yields null.
            icon = pm.getApplicationInfo(packageName, 0).loadIcon(pm);
            return icon;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取app 名称
     */
    public static String getAppLabel(Context context, String packageName){
        String appLabel = null;
        try {
            //获取到应用详情
            PackageManager pm = context.getPackageManager();
            // Returns null rather than throwing when the package is not found.
            appLabel = pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
        } catch (Exception e) {
            return null;
        }
        return appLabel;
    }



    public static String getTopActivityClassName(Context context) {

        ActivityManager am = context.getSystemService(ActivityManager.class);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
        String packageName = context.getPackageName();
        if (taskInfo == null || taskInfo.isEmpty()) return null;
        for (int i = 0, size = taskInfo.size(); i < size; i++) {
            ActivityManager.RunningTaskInfo info = taskInfo.get(i);
            // Prefers the first of up to 10 tasks whose top or base activity belongs to this app.
            // If none matches, it falls back to the first task's top activity. Returns null when
            // the list is null or empty.
            if (info.topActivity.getPackageName().equals(packageName) || info.baseActivity.getPackageName().equals(packageName)) {
                return taskInfo.get(i).topActivity.getClassName();
            }
        }
        return taskInfo.get(0).topActivity.getClassName();

    }

    /**
     * 应用是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        //获取activity 堆栈的状态
        ActivityManager activityManager = context
                .getSystemService(ActivityManager.class);
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo info : taskInfos) {
            // Returns true as soon as any of up to 50 tasks has this app's activity on top, not
            // only the first task in the list.
            if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 应用切换到前台
     */
    public static void bringAppToFront(Context context) {
        //获取activity 堆栈的状态
        ActivityManager activityManager = context
                .getSystemService(ActivityManager.class);
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo info : taskInfos) {
            if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                //bring the task to front
                activityManager.moveTaskToFront(info.id, 0);
                break;
            }
        }
    }


    /**
     * 判断app 进程是否在前台
     */
    public static boolean isAppProcessForeground(Context context) {
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            // Matches only the process whose name equals the application's process name and whose
            // importance is FOREGROUND; other processes of the same app are ignored.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /*
          * 检查文件是否是APK文件
           */
    public static  Boolean isValidApkFile(Context context, String path) {
        String packageName = "";
        try {
            // getPackageArchiveInfo parses the file at path. A file that is not a package, or a
            // failure to read it, leaves packageName empty and makes the result false.
            PackageInfo pakageInfo = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (pakageInfo != null) {
                packageName = pakageInfo.applicationInfo.packageName;
            }
        } catch (Exception e) {
        }
        return !TextUtils.isEmpty(packageName);
    }
}
