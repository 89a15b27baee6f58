package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.AuthResult;
import unnamed.NoNetworkListener;
import unnamed.UserInfoCallback;

/**
 * The main module's service: user state, sign-in requests, the debug entry, the no-network dialog.
 * Callers use some members under other names; the defaults below hand them on to the implementation.
 */
public interface IMainService extends IProvider {
    @Override
    void init(Context context);

    View createDebugView(Context context);

    void queryInfo(AuthResult result);

    void fetchWithListeners(AuthResult result, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) throws Exception;

    void requestAlipayAuth(AlipayAuthBean bean, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) throws Exception;

    void fetchInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void checkVipStatus();

    void checkVipStatusWithCallback(UserInfoCallback callback);

    void refreshUserState();

    void showNoNetworkDialog(Context context, NoNetworkListener listener);

    void requestWithUrl(String url, Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) throws Exception;

    void fetchById(int id);

    void showPasswordDialogLater(Activity activity);

    boolean isMainActivityInStack();

    boolean isTopActivityMain();

    /** Loads the user's settings from the server (app start). */
    default void start() {
        refreshUserState();
    }

    /** Refreshes the signed-in user's profile. */
    default void prepare() {
        checkVipStatus();
    }

    /** Reports what the user did on the privacy dialog. */
    default void uploadActionRecord(int type) {
        fetchById(type);
    }

    /** Signs in on the server with a WeChat authorisation. */
    default void authorize(AuthResult result, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) throws Exception {
        fetchWithListeners(result, listener, errorListener);
    }

    /** Signs in on the server with an Alipay authorisation. */
    default void authorize(AlipayAuthBean bean, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) throws Exception {
        requestAlipayAuth(bean, listener, errorListener);
    }

    /** Asks the server for the Alipay authorisation info. */
    default void requestAlipayAuthInfo(Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener) throws Exception {
        fetchInfo(listener, errorListener);
    }

    /** Sends an Alipay authorisation to the server. */
    default void submitAlipayAuth(AlipayAuthBean bean, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) throws Exception {
        requestAlipayAuth(bean, listener, errorListener);
    }

    /** Opens the password dialog in front of the debug panel. */
    default void showPackageInfo(Activity activity) {
        showPasswordDialogLater(activity);
    }
}
