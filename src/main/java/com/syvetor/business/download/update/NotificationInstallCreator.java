/*
 * Presents an install prompt as a system notification instead of a dialog and reports the user's
 * choice to the InstallNotifier callbacks. create registers a receiver for two decoded actions,
 * then posts a notification whose tap and dismissal broadcast those actions. When one of those
 * broadcasts arrives, the receiver unregisters itself and calls onConfirm or onCancel depending on
 * the action. It then cancels the notification using the id stored when it was posted. The fields
 * receiver, notificationManager and notificationId carry state between these steps.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.InstallNotifier;

public class NotificationInstallCreator extends InstallNotifier {
    private RequestInstallReceiver receiver;
    private NotificationManager notificationManager;
    private int notificationId;
    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * These two actions appear in both the pending intents and the receiver filter, so they must
     * stay identical in both places or taps and dismissals are never delivered.
     */
    private static final String ACTION_CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public Dialog create(Activity activity) {
        // The receiver is registered before the notification is posted, so a broadcast cannot
        // arrive before the receiver is listening. The method returns null and creates no Dialog.
        receiver = new RequestInstallReceiver();
        registerReceiver(activity);
        showNotification(activity);
        return null;
    }

    private void showNotification(final Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
        // Vendor ROMs get the coloured small icon; other devices get the white one.
        int smallIconId = DeviceInfoUtils.isVendorRom() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        // Sound is cleared and vibration and lights are zeroed. The auto-cancel setting made here
        // is overwritten when flags are assigned after build.
        Notification.Builder builder = new Notification.Builder(context)
                .setDefaults(8)
                .setContentTitle(AppUtils2.getAppLabel(context, context.getPackageName()))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{})).setSmallIcon(smallIconId)
                .setWhen(System.currentTimeMillis()).setShowWhen(true).setVibrate(new long[]{0})
                .setLights(0, 0, 0)
                .setSound(null).setDeleteIntent(createDeleteIntent(context))
                .setContentIntent(createContentIntent(context))
                .setAutoCancel(false);
        // On Android 8.0 and later a notification must name a channel, and sound and vibration
        // come from that channel. The channel is therefore created with high importance, no sound
        // and an empty vibration pattern. Creating a channel whose id already exists does not
        // change the settings already stored for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null,null);
            channel.setVibrationPattern(new long[]{});
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(CHANNEL_ID);
        }

        Notification notification = builder.build();
        int deviceType = DeviceInfoUtils.getDeviceType();
        // Assigning flags replaces every flag the builder set. Device type 5 also gets
        // FLAG_ONGOING_EVENT, which stops the user from swiping the notification away; other
        // devices get only auto-cancel.
        if (deviceType == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        // A random id, stored so the receiver can cancel exactly this notification.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * Both pending intents use request code 100 with FLAG_CANCEL_CURRENT. Because their actions
     * differ, they stay separate, while a repeat call replaces the earlier intent that has the
     * same action. The PushAutoTrackHelper calls around getBroadcast repeat its arguments.
     */
    private PendingIntent createDeleteIntent(final Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DELETE);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(deletePendingIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return deletePendingIntent;
    }

    private PendingIntent createContentIntent(final Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CONTENT);

        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent contentPendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(contentPendingIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return contentPendingIntent;
    }

    private void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CONTENT);
        filter.addAction(ACTION_DELETE);
        context.registerReceiver(receiver, filter);
    }

    private void unregisterReceiver(Context context) {
        context.unregisterReceiver(receiver);
    }

    public class RequestInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            unregisterReceiver(context);
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                onConfirm();
            } else {
                onCancel();
            }
            // Removes the notification posted by showNotification, using the id stored there.
            notificationManager.cancel(notificationId);
        }
    }
}
