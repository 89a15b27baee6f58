/*
 * Keeps the signed-in user's account configuration and forwards login requests. fetchConfig asks
 * RequestService for device info, parses one field of the reply into an AccountInfo, and
 * saveConfig caches it in the userConfig field, writes it as JSON to account preferences and binds
 * the push service on a worker thread before the caller hears of success. getConfig serves that
 * cached value and reads preferences only while the field is null. login and loginWithAlipay wrap
 * the caller's callbacks around LoginManager, while restoreSession and updateChannel read and
 * write further preference values.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.EventReporter;
import com.syvetor.business.utils.SpHelper;
import com.telmeno.core.adcore.core.AdCore;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 用户账户管理器
 */
public class AccountManager {

    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully constructed
     * instance published by another thread.
     */
    private volatile static AccountManager instance;
    
    /**
     * In-memory copy of the configuration, set by saveConfig and filled lazily by getConfig;
     * nothing in this class sets it back to null.
     */
    private AccountInfo userConfig;
    
    /**
     * Looked up once when the singleton is built; saveConfig later calls bindUser on this same
     * reference.
     */
    private final IPushService pushService = ServiceRouter.getInstance().getPushService();

    private AccountManager() {
        // 私有构造方法
    }

    /**
     * 获取AccountManager单例
     */
    public static AccountManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * 重置AccountManager单例
     */
    public static synchronized void reset() {
        // Only drops the static reference, so the next getInstance builds a fresh manager with a
        // null userConfig, while code still holding the old instance keeps using it.
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 获取用户配置
     *
     * @param callback 配置获取回调
     */
    public void fetchConfig(ConfigCallback callback) {
        try {
            // Success is routed to onConfigLoaded and failure to notifyConfigError; the catch only
            // covers exceptions thrown while the request is being issued.
            RequestService.getInstance().requestDeviceInfo(object -> onConfigLoaded(callback, object), error -> notifyConfigError(callback, error));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(com.syvetor.vipgift.d.a(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * Parses one string field of the reply as JSON into AccountInfo, and a null parse result is
     * reported as a ParseError instead of being saved. The config is saved and SessionManager
     * refreshed before the success callback is posted, so getConfig already returns the new value
     * when the callback runs.
     */
    private void onConfigLoaded(ConfigCallback callback, JSONObject object) {
        AccountInfo config = JSON.parseObject(object.optString(com.syvetor.vipgift.d.a(new byte[]{},
                new byte[]{})), AccountInfo.class);
        if (config == null) {
            notifyConfigError(callback, new ParseError());
            return;
        }
        saveConfig(config);
        SessionManager.getInstance().refresh();
        if (callback != null) {
            // The null check happens here because notifyConfigSuccess calls the callback without
            // checking it.
            AsyncRunner.runInUiThread(() -> notifyConfigSuccess(callback, config));
        }
    }

    private static void notifyConfigSuccess(ConfigCallback callback, AccountInfo config) {
        callback.onSuccess(config);
    }

    private static void notifyConfigError(ConfigCallback callback, VolleyError error) {
        if (callback != null) {
            AsyncRunner.runInUiThread(() -> deliverConfigError(callback, error));
        }
    }

    private static void deliverConfigError(ConfigCallback callback, VolleyError error) {
        // The callback receives only the error message, which is null for an error built without
        // one, such as the ParseError created in onConfigLoaded.
        callback.onFailure(error.getMessage());
    }

    /**
     * 微信登录
     */
    public void login(Context context, final PageView callback) {
        // Wraps the caller's PageView so an AccountEvent is posted on the default EventBus after a
        // successful login, while failure and cancel are forwarded unchanged. callback must be
        // non-null, because every branch calls it directly.
        LoginManager.getInstance().login(context, new PageView() {
            @Override
            public void onSuccess(AuthResult userData) {
                callback.onSuccess(userData);
                org.greenrobot.eventbus.EventBus.getDefault().post(new com.syvetor.business.router.account.AccountEvent());
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /**
     * 支付宝授权登录
     *
     * @param callback 认证回调
     */
    public void loginWithAlipay(Context context, AlipayAuthCallback callback) {
        // Pass-through wrapper: each outcome is forwarded to callback, which must be non-null
        // here, and unlike login no event is posted.
        LoginManager.getInstance().loginWithAlipay(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authData) {
                callback.onSuccess(authData);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /**
     * 清除相关缓存
     */
    private void clearCaches() {
        EventReporter.clearAccessToken();
        AdCore.setAccessToken("");
    }

    /**
     * 恢复会话
     */
    public void restoreSession() {
        try {
            String data = SpHelper.getCommonPrefs(AppUtils2.getContext())
                    .getString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), (String) null);
            // An empty or missing value triggers one re-read after 2000 ms on the UI thread.
            // Whatever that read returns, even null, is passed to onUserIdChanged.
            if (TextUtils.isEmpty(data)) {
                // 首次读取为空时延迟重试一次
                AsyncRunner.runInUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String userId = SpHelper.getCommonPrefs(AppUtils2.getContext())
                                .getString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                                        (String) null);
                        onUserIdChanged(userId);
                    }
                }, 2000L);
            } else {
                onUserIdChanged(data);
            }
        } catch (Exception e) {
            // Any exception while reading preferences is printed and swallowed, so callers get no
            // signal.
            e.printStackTrace();
        }
    }

    /**
     * 更新渠道信息
     *
     * @param channel 渠道信息
     */
    public void updateChannel(String channel) {
        // Null is ignored entirely, but an empty string falls through and is stored.
        if (channel == null) {
            return;
        }
        String oldChannel = ServiceRouter.getInstance().getAccountService().getChannel();
        // Tracks an analytics event only for a non-empty channel that differs from the one the
        // account service reports. For example, with old "a", a new "b" is tracked and a new "a"
        // is not, yet both are written below.
        if (!TextUtils.isEmpty(channel) && !channel.equals(oldChannel)) {
            try {
                JSONObject object = new JSONObject();
                object.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), channel);
                SensorsDataAPI.sharedInstance()
                        .track(com.syvetor.vipgift.d.a(new byte[]{},
                                new byte[]{}), object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SpHelper spHelper = SpHelper.getAccountPrefs(AppUtils2.getContext());
        // Written with commit, whereas saveConfig uses apply.
        spHelper.putString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), channel);
        spHelper.commit();
    }

    /**
     * 获取用户配置
     *
     * @return 用户配置
     */
    public AccountInfo getConfig() {
        SpHelper spHelper = SpHelper.getAccountPrefs(AppUtils2.getContext());
        // Preferences are read only while the field is null. A parse that yields null is therefore
        // retried on the next call, and a non-null value stays cached until saveConfig replaces
        // it.
        if (userConfig == null) {
            userConfig = JSON.parseObject(spHelper
                            .getString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), (String) null),
                    AccountInfo.class);
        }
        return userConfig;
    }

    /**
     * 保存配置
     *
     * @param wrapper 配置
     */
    private void saveConfig(AccountInfo wrapper) {
        // The field is updated first, so getConfig returns the new config at once without
        // depending on the preference write; the access token is then handed to EventReporter.
        userConfig = wrapper;
        EventReporter.setAccessToken(wrapper.accessToken);
        SpHelper spHelper = SpHelper.getAccountPrefs(AppUtils2.getContext());
        String accountInfo = JSON.toJSON(userConfig).toString();
        spHelper.putString(com.syvetor.vipgift.d.a(new byte[]{},
                new byte[]{}), accountInfo);
        spHelper.apply();
        // Binding is handed off the calling thread and happens after both the field and the
        // preferences have been updated.
        AsyncRunner.runInWorkThread(pushService::bindUser);
    }

    public void onUserIdChanged(String userId) {
    }
}
