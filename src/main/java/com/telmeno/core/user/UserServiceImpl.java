package com.telmeno.core.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;

import org.json.JSONObject;

import unnamed.DeviceInfo2;

/**
 * The ad core's user: the device signs in with the core's server ({@link UserNetController}), which answers the user
 * (id, token, where the request came from, which accounts are bound, when the device was attributed). The user is
 * kept on the device and is the core's user ({@link AdCore#getUserConfig()}) until it signs out.
 * Registered with the router under {@link IUserService} (com.alibaba.android.arouter.routes.ARouter$$Providers$$user).
 */
public class UserServiceImpl implements IUserService {
    public static final String PATH = "/user/service";

    private static final String PREFS = "core_user_service";
    private static final String KEY_USER = "wx_user_info";

    private Context context;
    private UserNetController netController;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.netController = new UserNetController(this.context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The signed-in user kept on the device; null when nobody is signed in (or the core's user signed out). */
    @Override
    public WxUserLoginResult getWxUserInfo() {
        String json = prefs().getString(KEY_USER, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        WxUserLoginResult user;
        try {
            user = JSON.parseObject(json, WxUserLoginResult.class);
        } catch (RuntimeException e) {
            return null;
        }
        if (user == null || TextUtils.isEmpty(user.getUserId())
                || !user.getUserId().equals(AdCore.getUserConfig().getUserId())) {
            return null;
        }
        return user;
    }

    @Override
    public boolean hasBindWxInfo() {
        WxUserLoginResult user = getWxUserInfo();
        return user != null && user.isBindWx();
    }

    @Override
    public boolean hasBindAliInfo() {
        WxUserLoginResult user = getWxUserInfo();
        return user != null && user.isBindAli();
    }

    /** When the server attributed the user; before that answer, when the app was first installed. */
    @Override
    public long getUserAttributionTime() {
        WxUserLoginResult user = getWxUserInfo();
        if (user != null && user.getAttributionTime() > 0) {
            return user.getAttributionTime();
        }
        return DeviceInfo2.getFirstInstallTime(context);
    }

    /** Signs the device in; the user the server answers becomes the core's user. An answer without a user fails. */
    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        netController.loginByAdHead(response -> {
            WxUserLoginResult user;
            try {
                user = JSON.parseObject(response.toString(), WxUserLoginResult.class);
            } catch (RuntimeException e) {
                user = null;
            }
            if (user == null || TextUtils.isEmpty(user.getUserId())) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new ParseError(new IllegalStateException("no user in " + response)));
                }
                return;
            }
            saveUser(user);
            if (listener != null) {
                listener.onResponse(user);
            }
        }, errorListener);
    }

    private void saveUser(WxUserLoginResult user) {
        prefs().edit().putString(KEY_USER, JSON.toJSONString(user)).apply();
        AdCore.getUserConfig().setUserId(user.getUserId());
        if (!TextUtils.isEmpty(user.getAccessToken())) {
            AdCore.setAccessToken(user.getAccessToken());
        }
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        WxUserLoginResult user = getWxUserInfo();
        netController.updateCdid(user == null ? null : user.getUserId(), cdid, listener, errorListener);
    }
}
