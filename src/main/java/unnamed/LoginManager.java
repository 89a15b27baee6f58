/*
 * Resolves an Activity from the given Context and dispatches login and logout to WeChatAuthHelper
 * or AlipayAuthHelper. Each entry first tries ActivityUtils on the context and falls back to
 * TopActivityHolder's top activity; when neither yields one, it returns without calling the
 * callback. login also requires AppUtils2.hasPermission and loginWithAlipay requires Alipay
 * availability, reporting failure otherwise. loginWithCallback adapts the PageView-based login to
 * a LoginCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.TopActivityHolder;

/**
 * 登录管理器
 */
public class LoginManager implements LoginListener, LoginCallbackListener, LoginStateListener {

    private LoginManager() {
    }

    /**
     * 单例模式实现
     */
    private static class LoginManagerHolder {
        /**
         * Initialization-on-demand holder: the instance is created when getInstance first touches
         * this class, and JVM class initialization makes that thread-safe.
         */
        private static final LoginManager instance = new LoginManager();
    }

    public static LoginManager getInstance() {
        return LoginManagerHolder.instance;
    }

    /**
     * 使用微信登录
     *
     * @param context  上下文
     * @param pageView 登录页面视图
     */
    @Override
    public void login(Context context, PageView pageView) {
        // A null context returns silently, and pageView gets no call.
        if (context == null) {
            return;
        }

        // 获取Activity对象
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = TopActivityHolder.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // 检查必要权限
        if (!AppUtils2.hasPermission(activity)) {
            // The permission failure is the only early exit of this method that notifies pageView.
            pageView.onFailure(com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}));
            return;
        }
        
        // 执行微信登录
        WeChatAuthHelper.loginWithWeChat(activity, pageView);
    }

    /**
     * 使用微信退出登录
     *
     * @param context  上下文
     * @param pageView 登录页面视图
     */
    @Override
    public void logout(Context context, PageView pageView) {
        // Resolves the Activity the same way as login, but performs no permission check before the
        // WeChat logout.
        if (context == null) {
            return;
        }

        // 获取Activity对象
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = TopActivityHolder.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // 执行微信登出
        WeChatAuthHelper.logoutWeChat(activity, pageView);
    }

    /**
     * 支付宝授权登录账号
     *
     * @param context  上下文
     * @param callback 认证回调
     */
    @Override
    public void loginWithAlipay(Context context, AlipayAuthCallback callback) {
        if (context == null) {
            return;
        }

        // 获取Activity对象
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = TopActivityHolder.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // 检查支付宝SDK是否可用
        if (!AppUtils2.isAlipayAvailable()) {
            // callback is called here without a null check, while AlipayAuthHelper's own notify
            // helpers accept null.
            callback.onFailure(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            return;
        }

        // 执行支付宝登录
        AlipayAuthHelper.authenticate(activity, callback);
    }

    /**
     * 支付宝退出登录账号
     *
     * @param context  上下文
     * @param callback 认证回调
     */
    @Override
    public void logoutAlipay(Context context, AlipayAuthCallback callback) {
        // 支付宝登出暂未实现
    }

    /**
     * 带回调的第三方登录
     *
     * @param loginStyle 登录类型
     * @param context    上下文
     * @param callback   登录回调
     */
    @Override
    public void loginWithCallback(String loginStyle, Context context, LoginCallback callback) {
        // 检查是否有权限
        if (!AppUtils2.hasPermission(context)) {
            // Missing permission returns before onLoginStart, so callback hears nothing at all.
            return;
        }

        // 通知回调开始登录
        if (callback != null) {
            // The style is always WEIXIN because login below is the WeChat path. If login returns
            // early for lack of an Activity, callback has seen this start and gets no outcome.
            callback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
        }

        // 执行登录
        login(context, new AuthCallback() {
            @Override
            public void onSuccess(AuthResult authResult) {
                // Each override runs the AuthCallback base behaviour first and then reports to
                // callback.
                super.onSuccess(authResult);
                // 通知回调登录成功
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                // 通知回调登录失败
                if (callback != null) {
                    callback.onLoginFail();
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // 通知回调登录取消
                if (callback != null) {
                    // Cancel is reported as onLoginFail, so callback cannot tell a cancel from a
                    // failure.
                    callback.onLoginFail();
                }
            }
        });
    }
}
