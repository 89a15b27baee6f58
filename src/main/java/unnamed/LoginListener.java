package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;

/** Sign-in and sign-out through WeChat and Alipay. */
public interface LoginListener {

    void login(Context context, PageView pageView);

    void logout(Context context, PageView pageView);

    void loginWithAlipay(Context context, AlipayAuthCallback callback);

    void logoutAlipay(Context context, AlipayAuthCallback callback);

    void loginWithCallback(String loginStyle, Context context, LoginCallback callback);
}
