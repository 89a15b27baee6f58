package com.syvetor.business.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Calendar;
import java.util.List;

public class NotificationHelper {

    private static final int NOTIFICATION_ID = 4161;
    private static final int ALT_NOTIFICATION_ID = 4162;
    private static Handler dismissHandler;
    private static Handler fallbackHandler;

    private static final String NOTIFICATION_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FALLBACK_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static void createChannel(NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel(CHANNEL_ID);
            if (channel == null) {
                channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setShowBadge(false);
                channel.setSound(null, null);
                channel.setBypassDnd(true);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public static ComponentName bringAppToFront(Context context) {
        ComponentName componentName = null;
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(200);
        for (ActivityManager.RunningTaskInfo appTask : taskList) {
            if (appTask.baseActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(appTask.id, 0);
                activityManager.moveTaskToFront(appTask.id, 0);
                activityManager.moveTaskToFront(appTask.id, 0);
                activityManager.moveTaskToFront(appTask.id, 0);
                componentName = appTask.baseActivity;
                break;
            }
        }
        return componentName;
    }

    public static void launchWithNotification(final Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ComponentName backClass = bringAppToFront(context);
            if (dismissHandler == null) {
                // Cancels the full-screen notification once message 101 arrives
                dismissHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 101) {
                            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                            notificationManager.cancel(StringDecoder.decode(new byte[]{}, new byte[]{}), NOTIFICATION_ID);
                        } 
                    }
                };
            }
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            PendingIntent resultPendingIntent = null;
            boolean ffLaunch = false;
            try {
                PushAutoTrackHelper.hookIntentGetActivity(context, 10102, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                resultPendingIntent = PendingIntent.getActivity(
                        context,
                        10102,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
                PushAutoTrackHelper.hookPendingIntentGetActivity(resultPendingIntent, context, 10102, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                resultPendingIntent.send();
                ffLaunch = true;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (!ffLaunch) {
                scheduleLaunch(context, intent);
            } else if (resultPendingIntent != null) {
                try {
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    createChannel(notificationManager);
                    notificationManager.cancel(NOTIFICATION_TAG, NOTIFICATION_ID);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                            .setSmallIcon(R.mipmap.business_app_icon)
                            .setFullScreenIntent(resultPendingIntent, true)
                            .setCustomHeadsUpContentView(new RemoteViews(context.getPackageName(), R.layout.business_loading_dialog_layout));
                    Notification notification = builder.build();
                    notificationManager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, notification);
                    PushAutoTrackHelper.onNotify(notificationManager, NOTIFICATION_TAG, NOTIFICATION_ID, notification);
                    dismissHandler.removeMessages(101);
                    dismissHandler.sendEmptyMessageDelayed(101, 1000);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }

            if (backClass != null) {
                String className = backClass.getClassName();
                if (TextUtils.isEmpty(className)) return;

                List<Activity> activityList = ActivityUtils.getActivityList();
                for (Activity activity : activityList) {
                    if (className.equals(activity.getComponentName().getClassName())) {
                        activity.moveTaskToBack(false);
                        break;
                    }
                }
            }
        } else {
            scheduleLaunch(context, intent);
        }
    }

    public static void launchActivity(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            bringAppToFront(context);
            context.startActivity(intent);
        } else {
            scheduleLaunch(context, intent);
        }
    }

    public static void scheduleLaunch(Context context, Intent notifyIntent) {
        PushAutoTrackHelper.hookIntentGetActivity(context, 10088, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(
            context,
            10088,
            notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        );
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 10088, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        final long now = Calendar.getInstance().getTimeInMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, now, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, now, pendingIntent);
        }
    }

}
