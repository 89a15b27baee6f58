package com.telmeno.core.base.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * The signed-in user of the core (provided through ARouter by type).
 */
public interface IUserService extends IProvider {

    /** The current user, null when nobody is signed in. */
    WxUserLoginResult getWxUserInfo();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /** When the user was attributed (ms since the epoch). */
    long getUserAttributionTime();

    /** Signs in with the device (no account). */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
