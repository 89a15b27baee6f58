/*
 * Shows an update prompt as a notification and routes the user's tap or dismissal to
 * UpdateNotifier's confirm or cancel callbacks. create registers a receiver for two decoded
 * actions and makes sure the update channel exists through NotificationHelper. It then posts a
 * notification whose content and delete intents broadcast those actions. The receiver unregisters
 * itself on its first broadcast, chooses onConfirm or onCancel by action, and cancels the
 * notification by the id saved in showNotification.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.NotificationHelper;
import unnamed.UpdateInfo;
import unnamed.UpdateNotifier;

public class NotificationUpdateCreator extends UpdateNotifier {
    private RequestUpdateReceiver receiver;
    /**
     * Set by showNotification and read later by the receiver when it cancels the notification.
     */
    NotificationManager notificationManager;
    int notificationId;
    private UpdateInfo updateInfo;
    private static final String ACTION_CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public Dialog create(Activity activity) {
        // The receiver is created and registered before the notification is posted, so no
        // broadcast is missed.
        receiver = new RequestUpdateReceiver();
        registerReceiver(activity);
        showNotification(activity);
        updateInfo = updateInfo;
        return null;
    }

    private void showNotification(final Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
        // ensureChannel runs for the task from createTask before the builder is bound to
        // UpdateNotificationFactory.taskName as its channel id.
        NotificationHelper.getInstance(context.getApplicationContext()).ensureChannel(UpdateNotificationFactory.createTask(), false, true);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, UpdateNotificationFactory.taskName);
        // Auto-cancel removes the notification when it is tapped. The delete intent and the
        // content intent each broadcast one of the two actions.
        builder.setAutoCancel(true)
                .setSmallIcon(R.mipmap.business_app_icon)
                .setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDeleteIntent(createDeleteIntent(context))
                .setContentIntent(createContentIntent(context));

        Notification notification = builder.build();

        // A random id, stored so the receiver can cancel this notification.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * Request code 100 with FLAG_CANCEL_CURRENT, as in createContentIntent. The two intents stay
     * separate because their actions differ.
     */
    private PendingIntent createDeleteIntent(final Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_DELETE);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context,100,intent,PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(deletePendingIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return deletePendingIntent;
    }

    private PendingIntent createContentIntent(final Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_CONTENT);

        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent contentPendingIntent = PendingIntent.getBroadcast(context,100,intent,PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(contentPendingIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return contentPendingIntent;
    }

    private void registerReceiver(Context context){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CONTENT);
        filter.addAction(ACTION_DELETE);
        context.registerReceiver(receiver,filter);
    }

    private void unregisterReceiver(Context context){
        context.unregisterReceiver(receiver);
    }

    public class RequestUpdateReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            unregisterReceiver(context);
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())){
                onConfirm();
            }else {
                onCancel();
            }
            notificationManager.cancel(notificationId);
        }
    }
}
