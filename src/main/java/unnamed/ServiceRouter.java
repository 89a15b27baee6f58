/*
 * Hands out module services located through ARouter, either by interface class or by route path.
 * getInstance lazily creates one shared router with double-checked locking on a volatile field.
 * Class-based getters ask ARouter on every call, and the alias getters forward to them. The push
 * getter substitutes a logging no-op service when none is registered, so it never returns null.
 * Path lookups are cached in providerCache, and an AppProvider is kept through a plain setter and
 * getter.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppProvider;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class ServiceRouter {
    /**
     * Volatile, so a thread passing the unlocked null check sees a fully built router.
     */
    private static volatile ServiceRouter instance;
    public AppProvider appProvider;
    /**
     * Once a path is stored, later calls return the stored value, even a null one, without asking
     * ARouter again.
     */
    private HashMap<String, com.alibaba.android.arouter.facade.template.IProvider> providerCache = new HashMap<>();
    public static ServiceRouter getInstance() {
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a router.
                if (instance == null) {
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }

    public IAccountService getAccountService() {
        return ARouter.getInstance().navigation(IAccountService.class);
    }

    public IAppService getAppService() {
        return ARouter.getInstance().navigation(IAppService.class);
    }

    public IPushService getPushService() {
        IPushService pushService = ARouter.getInstance().navigation(IPushService.class);
        if (pushService == null) {
            pushService = new IPushService() {
                @Override
                public void preInit(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void initApplication(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void clear() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getToken() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }

                @Override
                public void setAlias(String extra) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void showNotification(Context context, int notifyId, PendingIntent contentIntent, String largeIcon, String smallIcon, String title, String content, int icon, String groupId, String groupTitle) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void stop() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void attachActivity(Activity context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void detachActivity(Activity context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void start() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        return pushService;
    }

    public IMainService getMainService() {
        return ARouter.getInstance().navigation(IMainService.class);
    }

    public ICocosService getCocosService() {
        return ARouter.getInstance().navigation(ICocosService.class);
    }

    /**
     * Each alias forwards to one class-based getter, so it shares that getter's per-call lookup.
     */
    public ICocosService getGameBridge() {
        return getCocosService();
    }

    public IMainService getNetworkService() {
        return getMainService();
    }

    public IAccountService getUserService() {
        return getAccountService();
    }

    /**
     * 按路由路径获取服务并缓存
     */
    public <T extends com.alibaba.android.arouter.facade.template.IProvider> T getProvider(String path) {
        // A null or empty path returns null and is not cached.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        T t = null;
        if (providerCache.containsKey(path)) {
            return (T) providerCache.get(path);
        } else {
            try {
                // The cast is unchecked, so a provider of another type fails only where the caller
                // uses it as T. If navigation throws, the exception is printed, nothing is cached
                // and null is returned, so the next call with that path tries again.
                t = (T) ARouter.getInstance().build(path).navigation();
                providerCache.put(path, t);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return t;
        }
    }

    public AppProvider getAppProvider() {
        return appProvider;
    }

    public void setAppProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
    }
}
