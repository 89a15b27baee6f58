/*
 * Checks whether the app may post notifications, overall or for one channel, and opens a system
 * screen where the user can change that. The overall check picks its path by API level: true
 * before KitKat, a reflective AppOpsManager query before Android 7.0, and
 * NotificationManagerCompat after that. openNotificationSettings builds an intent by device model
 * and API level, and falls back to the app details screen if starting it throws.
 */
package com.syvetor.base.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

//权限设置
public class NotificationUtils {
    /**
     * Both reflective names are resolved once, when the class loads.
     */
    private static final String opsMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opsFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断是否开启了通知
     */
    public static boolean isNotificationEnabled(Context context) {

        // AppOpsManager only exists from API 19, so enabled is assumed below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class<?> appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method opsMethod = appOpsClass.getMethod(opsMethodName, int.class, int.class, String.class);
                Field opsField = appOpsClass.getDeclaredField(opsFieldName);
                // The field is static, so the object passed to get is ignored; its int value is
                // passed as the method's first argument.
                int value = (Integer) opsField.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; any reflective failure falls through to
                // false.
                return ((Integer) opsMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        }
    }


    //8.0 后， 有渠道 的状态
    public static boolean isChannelEnabled(Context context, String channel_id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //接收通知
            return true;
        } else {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            NotificationChannel mChannel = manager.getNotificationChannel(channel_id);
            // A missing channel counts as enabled; importance 0 (IMPORTANCE_NONE) means the
            // channel is blocked.
            return mChannel == null || mChannel.getImportance() != 0;
        }
    }


    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // Needed because context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check takes priority over the API-level branches.
        if (isTargetDeviceModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // If the chosen screen cannot start, the app details settings screen is tried; this
            // second start is not caught, so its failure reaches the caller.
            Intent mIntent = IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true);
            context.startActivity(mIntent);
        }
    }

    public static boolean isTargetDeviceModel() {
        // Exact, case-sensitive comparison with Build.MODEL.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
    }


    // Calls a no-argument method on a system service through reflection
    public static void invokeSystemServiceMethod(Context context) {
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Nothing happens when the service is unavailable.
        if (service == null)
            return;
        Class<?> serviceClass = null;
        try {
            serviceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method;
            // API 16 and lower use one method name and later versions another; either one is
            // called with no arguments, and failures are only printed.
            if (Build.VERSION.SDK_INT <= 16)
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            else
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));


            method.setAccessible(true);
            method.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
