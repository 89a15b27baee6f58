/*
 * Shows download progress in a system notification and starts installation when the download
 * finishes. createListener builds one NotificationProgressListener per download. Its constructor
 * creates the channel where needed and posts the first notification under a random id. onStart and
 * onProgress repost from the same builder, and onSuccess or onError cancel that id. onSuccess then
 * hands off to the enclosing factory's installer with the current top activity, while createTask
 * pairs the two decoded constants into a ChannelSpec.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.ChannelSpec;
import unnamed.DownloadListener;
import unnamed.DownloadListenerFactory;
import unnamed.DownloadRequest;

public class UpdateNotificationFactory extends DownloadListenerFactory {

    /**
     * Both constants are filled by StringDecoder at class load, and createTask reads them.
     */
    public static final String taskName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String taskGroup = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static ChannelSpec createTask() {
        return new ChannelSpec(taskName, taskGroup);
    }

    @Override
    public DownloadListener createListener(DownloadRequest request, Activity activity) {
        return new NotificationProgressListener(activity);
    }

    /**
     * This is a non-static inner class so that onSuccess can reach the enclosing factory's
     * updater.
     */
    private class NotificationProgressListener implements DownloadListener {

        Notification.Builder builder;
        int notificationId;
        NotificationManager manager;
        /**
         * Holds the last percentage posted. It starts at 0, so the bar is first drawn once
         * progress reaches 1.
         */
        int lastProgress = 0;

        NotificationProgressListener(Activity activity) {
            manager = activity.getSystemService(NotificationManager.class);
            // The small icon depends on the ROM type: vendor ROMs get business_app_icon_small and
            // all others get the _white variant.
            int smallIcon = DeviceInfoUtils.isVendorRom() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;

            builder = new Notification.Builder(activity)
                    .setDefaults(0x00000008)
                    .setContentTitle(AppUtils2.getAppLabel(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(smallIcon)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);

            // From API 26 a channel is required. Sound and vibration are cleared on the channel
            // because there the channel's settings, not the builder's, decide them.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(new long[0]);
                manager.createNotificationChannel(notificationChannel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            android.app.Notification notification = builder.build();
            // When getDeviceType returns 5, the notification is also marked ongoing. These flags
            // apply only to this first post, because later posts rebuild from the builder without
            // them.
            if (DeviceInfoUtils.getDeviceType() == 5) {
                notification.flags = android.app.Notification.FLAG_ONGOING_EVENT | android.app.Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags = android.app.Notification.FLAG_AUTO_CANCEL;
            }
            // Each listener gets a random id so that parallel downloads keep separate
            // notifications, and the cancel calls rely on this same id.
            notificationId = Math.abs(UUID.randomUUID().hashCode());

            NotificationManager notificationManager = manager;
            int id = notificationId;
            notificationManager.notify(id, notification);
            // Each post is also passed to the analytics helper after notify.
            PushAutoTrackHelper.onNotify(notificationManager, id, notification);
        }

        @Override
        public void onStart() {
            NotificationManager notificationManager = manager;
            int id = notificationId;
            android.app.Notification notification = builder.build();
            notificationManager.notify(id, notification);
            PushAutoTrackHelper.onNotify(notificationManager, id, notification);
        }

        @Override
        public void onSuccess(File file) {
            // The notification is cancelled first so the finished bar does not stay on screen
            // during install.
            manager.cancel(notificationId);

            UpdateNotificationFactory.this.updater.getInstaller().install(ActivityUtils.getTopActivity());
        }

        @Override
        public void onProgress(long current, long total) {
            // The percentage comes from float math and is then truncated: 512 of 2048 gives 0.25 *
            // 100 = 25. With total 0 the division yields infinity or NaN, and the int cast turns
            // these into Integer.MAX_VALUE or 0.
            int progress1 = (int) (1.0F * current / total * 100.0F);
            // The notification is reposted only when the percentage rises. Many callbacks within
            // the same percent therefore cause a single update, and a lower value is ignored.
            if (lastProgress < progress1) {
                lastProgress = progress1;
                builder.setProgress(100, progress1, false);
                NotificationManager notificationManager = manager;
                int id = notificationId;
                android.app.Notification notification = builder.build();
                notificationManager.notify(id, notification);
                PushAutoTrackHelper.onNotify(notificationManager, id, notification);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // On error the notification is only removed; nothing is retried or shown.
            manager.cancel(notificationId);
        }
    }
}
