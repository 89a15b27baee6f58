package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.utils.LogUtils;

import unnamed.ServiceRouter;

/**
 * The push service: registers the device for pushes, binds the user, shows push notifications.
 * The app's callers use a few of its members under other names; the defaults below hand them on.
 */
public interface IPushService extends IProvider {
    void preInit(Application application);

    void initApplication(Application application);

    @Override
    void init(Context context);

    void start();

    void stop();

    void clear();

    String getToken();

    void setAlias(String alias);

    void attachActivity(Activity activity);

    void detachActivity(Activity activity);

    void showNotification(Context context, int notifyId, PendingIntent contentIntent, String largeIcon,
                          String smallIcon, String title, String content, int icon, String groupId,
                          String groupTitle);

    /** Registers the app with the push channel once it is initialised. */
    default void register(Application application) {
        initApplication(application);
    }

    /** What the page is told about the push registration. */
    default String getPushInfo() {
        return getToken();
    }

    /** Binds the signed-in user to this device's pushes. */
    default void bindUser() {
        setAlias(ServiceRouter.getInstance().getAccountService().getUserId());
    }

    /** Content of a push that opened the app and that the push service handles itself. */
    default void handlePushContent(String content) {
        LogUtils.log(content);
    }
}
