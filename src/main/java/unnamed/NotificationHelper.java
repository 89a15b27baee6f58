/*
 * Publishes system notifications and, on Android O and later, makes sure the channel each one uses
 * exists first. notify() and notifyWithTag() post a builder the caller has prepared.
 * showNotification() replaces placeholders in the title and content, then builds either a standard
 * notification or a RemoteViews layout, using buildBuilder() and bindChannel() for both. For a
 * custom layout with an image, posting waits until Glide has finished loading, whether it succeeds
 * or fails. To colour the custom text, isDarkBackground() inflates the platform's default
 * notification layout and measures how far its text colour is from black.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

/**
 * 消息通知管理辅助类
 */
public class NotificationHelper {

    /**
     * Volatile so that the double-checked locking in getInstance() publishes a fully built
     * instance.
     */
    private volatile static NotificationHelper instance = null;

    /**
     * Styles 1 and 2 take the custom RemoteViews path, and style 3 suppresses the large icon. Any
     * other value gets the default layout with the app icon.
     */
    private final int styleRightImage = 1;//右侧图片
    private final int styleLeftImage = 2;//左侧图片
    private final int styleNoImage = 3;//纯文字

    /**
     * Keys matched exactly against soundName in getSoundUri(); any other name gives no custom
     * sound.
     */
    private final String soundIphoneKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String soundGoldKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Tokens replaced in both title and content, by the stored account name and by the balance
     * text respectively.
     */
    private final String nickPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String tokenPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Taken from the context of the first getInstance() call. Several methods check it for null
     * before use.
     */
    private final NotificationManager notificationManager;

    private NotificationHelper(Context context) {
        notificationManager = context
            .getSystemService(NotificationManager.class);
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 创建通知渠道
     *
     * @param spec 渠道信息
     */
    public void createChannel(ChannelSpec spec) {
        // Forces the channel to be recreated, with sound, lights and vibration enabled.
        ensureChannel(spec, true, false);
    }

    /**
     * 发布通知
     *
     * @param id       通知id
     * @param channel  使用哪个渠道
     * @param builder  通知
     * @param async    true删除已有渠道并重新创建
     * @param muteChan true无声音无震动
     */
    public void notify(int id, ChannelSpec channel, Notification.Builder builder, boolean async, boolean muteChan) {
        // A null tag means the id alone identifies the notification.
        notifyWithTag(null, id, channel, builder, async, muteChan);
    }

    /**
     * 发布通知
     *
     * @param tag      唯一性
     * @param id       通知id
     * @param channel  使用哪个渠道
     * @param builder  效果
     * @param async    true删除已有渠道并重新创建
     * @param muteChan true无声音无震动
     */
    public void notifyWithTag(String tag, int id, ChannelSpec channel, Notification.Builder builder, boolean async, boolean muteChan) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel has to exist and be set on the builder before build(); below O there are
            // no channels and the builder is used unchanged.
            ensureChannel(channel, async, muteChan);
            builder.setChannelId(channel.id);
        }
        Notification notification = builder.build();
        notificationManager.notify(tag, id, notification);
        // The analytics hook is told about every posted notification after the system call.
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
    }

    /**
     * 取消所有通知
     */
    public void cancelAll() {
        if (notificationManager != null) notificationManager.cancelAll();
    }

    /**
     * 确保通知渠道已经创建
     *
     * @param spec         渠道信息
     * @param async        true删除已有渠道并重新创建
     * @param disableSound true无声音无震动
     */
    public void ensureChannel(ChannelSpec spec, boolean async, boolean disableSound) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (notificationManager == null) {
            return;
        }
        // spec must be non-null; its id and name are read directly.
        String id = spec.id;
        String name = spec.name;
        NotificationChannel channel = notificationManager.getNotificationChannel(id);
        // A missing channel is always created. An existing one is replaced only when async is
        // true, because the system keeps an existing channel's sound settings, so deleting and
        // recreating it is how new ones take effect.
        if (channel == null) {
            channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            configureChannelSound(disableSound, channel);
            notificationManager.createNotificationChannel(channel);
        } else {
            if (async) {
                notificationManager.deleteNotificationChannel(id);
                channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
                configureChannelSound(disableSound, channel);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * When disableSound is true, the channel gets no sound, no lights and no vibration. When
     * false, it gets the default notification sound with default audio attributes, lights and
     * vibration enabled. The vibration pattern is empty in both cases.
     */
    private void configureChannelSound(boolean disableSound, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (disableSound) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!disableSound);
            channel.enableVibration(!disableSound);
        }
    }

    /**
     * 展示消息通知
     *
     * @param context           上下文
     * @param notificationChannel 频道
     * @param messageId           通知id
     * @param pendingIntentNoAccount 跳转页
     * @param titleNoAccount 兜底标题
     * @param contentNoAccount 兜底内容
     * @param title             通知标题
     * @param content           通知内容
     * @param style             通知样式
     * @param img               通知图片
     * @param soundName         通知声音
     */
    public void showNotification(Context context, ChannelSpec notificationChannel, int messageId, PendingIntent pendingIntentNoAccount, String titleNoAccount, String contentNoAccount, String title, String content, int style, String img, String soundName) {
        //初始化声音
        Uri sound = getSoundUri(context, soundName);

        // Only when both title and content are non-empty are they personalised and may use the
        // custom layout. Otherwise the fallback texts are shown in the default layout, although
        // style still controls the large icon.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {

            //登录帐号
            String userNick = StringDecoder.decode(new byte[]{}, new byte[]{});
            String account = AppConfig.getInstance().getStoredAccount();
            // The stored account name replaces the decoded default nickname only when it is
            // non-empty.
            if (!TextUtils.isEmpty(account)) {
                userNick = account;
            }
            //账户余额
            String userGold = StringDecoder.decode(new byte[]{}, new byte[]{});
            IAccountService accountService = (IAccountService) ARouter.getInstance().navigation(IAccountService.class);

            // replace() substitutes every occurrence of the token. Title and content are handled
            // separately, so a token can appear in either one.
            if (title.contains(nickPlaceholder)) {
                title = title.replace(nickPlaceholder, userNick);
            }

            if (title.contains(tokenPlaceholder)) {
                title = title.replace(tokenPlaceholder, userGold);
            }

            if (content.contains(nickPlaceholder)) {
                content = content.replace(nickPlaceholder, userNick);
            }

            if (content.contains(tokenPlaceholder)) {
                content = content.replace(tokenPlaceholder, userGold);
            }

            //自定义消息通知
            if (style == styleRightImage || style == styleLeftImage) {
                showCustomNotification(context, notificationChannel, messageId, pendingIntentNoAccount, title, content, style, img, sound);
                return;
            }
        } else {
            //兜底文案
            title = titleNoAccount;
            content = contentNoAccount;
        }

        //默认消息通知
        Notification.Builder builder = buildBuilder(context, pendingIntentNoAccount, sound);
        // Both texts are parsed as HTML, so simple markup in pushed text is rendered rather than
        // shown literally.
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(content));
        //设置大图
        if (style != styleNoImage) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon);
            builder.setLargeIcon(bitmap);
        }
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // bindChannel() creates the channel with high importance and this notification's sound. It
        // uses a manager taken from this context rather than the cached field.
        bindChannel(notificationChannel, sound, builder, notificationManager);
        Notification notification = builder.build();
        // Device type 5 also gets the ongoing flag. This assignment replaces any flags the builder
        // set, and auto-cancel is kept by including it explicitly.
        int deviceType = DeviceInfoUtils.getDeviceType();
        if (deviceType == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        // Posted without a tag, so a later notification with the same messageId replaces this one.
        notificationManager.notify(messageId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, messageId, notification);
    }

    /**
     * 展示自定义消息通知
     *
     * @param context           上下文
     * @param notificationChannel 频道
     * @param messageId           通知id
     * @param pendingIntent       跳转页
     * @param title               标题
     * @param content             内容
     * @param style               样式
     * @param img                 图片
     * @param sound               声音
     */
    private void showCustomNotification(Context context, ChannelSpec notificationChannel, int messageId, PendingIntent pendingIntent, String title, String content, int style, String img, Uri sound) {
        //加载布局文件
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        //设置标题和内容
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        //设置图片
        int imageViewId = 0;
        // Only the image view for the chosen style is shown. The default branch hides both and
        // leaves imageViewId at 0, which later skips image loading.
        switch (style) {
            case styleRightImage:
                imageViewId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case styleLeftImage:
                imageViewId = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
        }

        try {
            // Text is recoloured only when the default notification text looks light. Any
            // exception while probing the system layout is printed and the layout's own colours
            // remain.
            if (isDarkBackground(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Notification.Builder builder = buildBuilder(context, pendingIntent, sound);
        builder.setContent(remoteViews);
        final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        bindChannel(notificationChannel, sound, builder, notificationManager);
        final int finalImageViewId = imageViewId;
        final Notification notification = builder.build();
        // Custom notifications are always ongoing and auto-cancel, whatever the device type.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        // The image is fetched only when a slot was chosen and a URL was given; otherwise the
        // notification is posted at once below.
        if (imageViewId != 0 && !TextUtils.isEmpty(img)) {
            // The Glide request is started from a Runnable handed to DelayedExecutor. submit()
            // starts the load without a view target, and the listener does the posting.
            DelayedExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Glide.with(context.getApplicationContext()).asBitmap().load(img).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // On a failed load the notification is still posted, just without the
                            // image. Returning false leaves Glide's normal failure handling in
                            // place.
                            if (notificationManager != null) {
                                notificationManager.notify(messageId, notification);
                                PushAutoTrackHelper.onNotify(notificationManager, messageId, notification);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The bitmap is set on the captured remoteViews before the
                            // already-built notification is posted. Returning true marks the
                            // resource as handled.
                            remoteViews.setImageViewBitmap(finalImageViewId, resource);
                            if (notificationManager != null) {
                                notificationManager.notify(messageId, notification);
                                PushAutoTrackHelper.onNotify(notificationManager, messageId, notification);
                            }
                            return true;
                        }
                    }).submit();
                }
            });
        } else {
            if (notificationManager != null) {
                notificationManager.notify(messageId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, messageId, notification);
            }
        }
    }

    /**
     * 构建消息通知
     *
     * @param context       上下文
     * @param pendingIntent 跳转页
     * @param sound         声音
     */
    private Notification.Builder buildBuilder(Context context, PendingIntent pendingIntent, Uri sound) {
        // Vendor ROMs get the coloured small icon; all others get the white one.
        int smallIcon = DeviceInfoUtils.isVendorRom() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        // Sound and PRIORITY_MAX are what control alerting below O; from O onward the channel
        // created in bindChannel() controls it.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(smallIcon)
                .setSound(sound)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Private visibility hides the content on a secure lock screen.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * 绑定渠道信息
     *
     * @param notificationChannel 默认渠道信息
     * @param sound               声音
     * @param builder             消息通知
     * @param notificationManager 消息通知管理
     */
    private void bindChannel(ChannelSpec notificationChannel, Uri sound, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = notificationChannel.id;
            String channelName = notificationChannel.name;
            // The channel is created with IMPORTANCE_HIGH on every call. For an id that already
            // exists, the system keeps most of its current settings, so the sound passed here
            // mainly applies the first time the channel is created.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(sound, channel);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(notificationChannel.id);
        }
    }

    /**
     * 设置渠道声音
     *
     * @param sound   声音
     * @param channel 渠道
     */
    private void setChannelSound(Uri sound, NotificationChannel channel) {
        // A null sound leaves the channel's default sound untouched.
        if (sound == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(sound, audioAttributes);
        }
    }

    /**
     * 根据名称获取声音
     *
     * @param context   上下文
     * @param soundName 名称
     */
    private Uri getSoundUri(Context context, String soundName) {
        // soundName must be non-null because equals() is called on it. The URI joins the decoded
        // prefix, the package name, the decoded separator and the numeric raw resource id, so the
        // resource is addressed by id rather than by file name.
        if (soundName.equals(soundIphoneKey)) {
            return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundName.equals(soundGoldKey)) {
            return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return null;
    }

    /**
     * 当前通知栏是否是深色
     */
    private boolean isDarkBackground(Context context) {
        //获取默认文字颜色
        int defaultTextColor = getDefaultTextColor(context);
        //判断默认文字颜色和黑色进行比较大差距
        return !isColorSimilar(Color.BLACK, defaultTextColor);
    }

    /**
     * An empty notification is built only to get the platform's default content layout. From API
     * 24 it comes from createContentView(); earlier, from the built notification's contentView. It
     * is inflated without a parent.
     */
    private int getDefaultTextColor(Context context) {
        Notification.Builder mBuilder = new Notification.Builder(context);

        Notification mNotification = mBuilder.build();

        ViewGroup root;

        if (Build.VERSION.SDK_INT >= 24) {
            RemoteViews views = mBuilder.createContentView();
            root = (ViewGroup) LayoutInflater.from(context).inflate(views.getLayoutId(), null, false);

        } else {
            RemoteViews views = mNotification.contentView;
            root = (ViewGroup) LayoutInflater.from(context).inflate(views.getLayoutId(), null, false);

        }
        // 找到ViewGroup中的TextView的id，然后通过TextView获取TextColor
        if (root.findViewById(android.R.id.title) != null) {
            int color = ((TextView) root.findViewById(android.R.id.title)).getCurrentTextColor();
            return color;
        } else {
            int color = findTextColor(root);
            return color;
        }
    }


    /**
     * 计算2中颜色距离
     * @param baseColor 基础颜色
     * @param colorToCompare 要比较的颜色
     * @return 靠近true 否则false
     */
    private boolean isColorSimilar(int baseColor, int colorToCompare) {
        int simiLevel = 180;
        // 取基准颜色的三色
        int baseRed = Color.red(baseColor) | 0xff000000;
        int baseGreen = Color.green(baseColor) | 0xff000000;
        int baseBlue = Color.blue(baseColor) | 0xff000000;
        // 取要比较颜色的三色
        int toCompareRed = Color.red(colorToCompare) | 0xff000000;
        int toCompareGreen = Color.green(colorToCompare) | 0xff000000;
        int toCompareBlue = Color.blue(colorToCompare) | 0xff000000;

        // 计算两种颜色在RGB空间中的距离
        double distance =
                (baseRed - toCompareRed)
                        * (baseRed - toCompareRed)
                        + (baseGreen - toCompareGreen)
                        * (baseGreen - toCompareGreen)
                        + (baseBlue - toCompareBlue)
                        * (baseBlue - toCompareBlue);
        distance = Math.sqrt(distance);//两种颜色的距离

        if (distance < simiLevel) {//如果两种颜色距离小于某个值的话，认为相似
            return true;
        } else {
            return false;
        }
    }

    /**
     * 查找希望的文本颜色
     * @param root 根布局
     * @return 找到的文本颜色
     */
    private int findTextColor(ViewGroup root) {
        // Breadth-first search: child groups are queued at the end, and children are scanned in
        // index order. The last non-white TextView found wins. If none is found the result is 0,
        // and isDarkBackground() then treats it as black, meaning a light background.
        LinkedList<ViewGroup> targets = new LinkedList<>();
        int color = 0;
        targets.add(root);
        while (targets.size() > 0) {
            ViewGroup target = targets.getFirst();
            for (int i = 0; i < target.getChildCount(); i++) { // 遍历子View是否为TextView，不是，则加入到targets，等待遍历
                if (target.getChildAt(i) instanceof ViewGroup) {
                    targets.add((ViewGroup) target.getChildAt(i));
                } else if (target.getChildAt(i) instanceof TextView && (((TextView) target
                        .getChildAt(i)).getCurrentTextColor() != Color.WHITE)) {
                    color = ((TextView) target.getChildAt(i)).getCurrentTextColor();
                }
            }
            // The target is always the head of the list, so remove() drops the group just scanned.
            targets.remove(target);
        }

        return color;
    }

}
