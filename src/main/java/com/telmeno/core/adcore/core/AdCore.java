package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.wx.WXEntryActivity;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;
import com.telmeno.core.deviceActivate.controller.DeviceActivateNetController;
import com.telmeno.core.privacyAgreement.PrivacyAgreementCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import unnamed.AlipayAuthHelper;
import unnamed.AppConfigKeys;
import unnamed.NatureCheckListener;

/**
 * The ad core's face to the app: its application and configuration (held by {@link j}), the device's ids, the
 * channel, the signed-in user of the core, WeChat/Alipay sign-in, the privacy terms, device activation and events.
 */
public class AdCore {

    private static final String PREFS = "ad_core_user";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_DP = "dp";
    private static final String KEY_LAUNCH_FROM = "launch_from";
    /** Code of a successful device activation. */
    private static final int ACTIVATE_SUCCESS = 200;

    /** Told the answer of a device activation. */
    public interface DeviceActivateCallback {
        void onResult(DeviceActivateBean bean);
    }

    /** The user the ad core works for. */
    public static class UserConfig {
        public String getUserId() {
            return prefs().getString(KEY_USER_ID, "");
        }

        public void setUserId(String userId) {
            prefs().edit().putString(KEY_USER_ID, userId).apply();
        }
    }

    private static final AdCore INSTANCE = new AdCore();
    private static final UserConfig USER_CONFIG = new UserConfig();

    public static AdCore getInstance() {
        return INSTANCE;
    }

    public static Application getApplication() {
        return j.j();
    }

    public static Context getContext() {
        return j.j();
    }

    private static SharedPreferences prefs() {
        return j.j().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The configuration the app started the ad core with. */
    public static i getConfig() {
        return j.b();
    }

    /** The start parameters (same object as the configuration). */
    public static i getParams() {
        return j.b();
    }

    public static boolean isDebug() {
        return RequestParamBuilder.isTestEnv() || INSTANCE.isDebugMode();
    }

    public boolean isDebugMode() {
        return getApplication() != null
                && (getApplication().getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** True once the ad core runs fully (started and the privacy terms accepted). */
    public static boolean isEnabled() {
        return j.isStarted();
    }

    public boolean isInstallCheckEnabled() {
        return isEnabled();
    }

    public String getBaiduAppSid() {
        return AppConfigKeys.adSdkKeyOne;
    }

    public String getAppSid() {
        return AppConfigKeys.adSdkKeyOne;
    }

    public static Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static String getChannel() {
        return j.k();
    }

    public static String getDefaultChannel() {
        return j.b() == null ? "" : j.b().al();
    }

    public static String getShowChannel() {
        String channel = getChannel();
        return TextUtils.isEmpty(channel) ? getDefaultChannel() : channel;
    }

    public static String getProductId() {
        return AppConfigKeys.PRODUCT_ID;
    }

    /** Checks that {@code value} is a product id (a number) and gives it in canonical form. */
    public static String parseProductId(String value) {
        return String.valueOf(Integer.parseInt(value == null ? "" : value.trim()));
    }

    /** Suffix of the keys the core keeps per product. */
    public static String getKeySuffix() {
        return "_" + getProductId();
    }

    /** The server node the core talks to (the custom host in debug, as the app's own requests pick it). */
    public static String getNodeKey() {
        return RequestParamBuilder.getBaseUrl(isDebug() || unnamed.DebugMode.isEnabled());
    }

    public static String getNodeName(String nodeKey) {
        if (TextUtils.isEmpty(nodeKey)) {
            return "";
        }
        String host = Uri.parse(nodeKey).getHost();
        return host == null ? nodeKey : host;
    }

    public static String getAFaceId() {
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getTestDeviceId() {
        return j.testDeviceId();
    }

    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }

    public static UserConfig getUserConfig() {
        return USER_CONFIG;
    }

    public static MdidInfo getDeviceIds() {
        return j.w();
    }

    public static MdidInfo getSdkParams() {
        return j.w();
    }

    public static MdidInfo getDeviceIdProvider() {
        return j.w();
    }

    public static void setCdid(String cdid) {
        j.w().setCdid(cdid);
    }

    public static void setAccessToken(String token) {
        prefs().edit().putString(KEY_ACCESS_TOKEN, token).apply();
    }

    /** Keeps the deep link an ad jump carried. */
    public static void setDp(String dp) {
        prefs().edit().putString(KEY_DP, dp).apply();
    }

    /** Records a launch (and where it came from); the first one dates the install. */
    public static void recordLaunch(String from) {
        j.recordLaunch();
        prefs().edit().putString(KEY_LAUNCH_FROM, from).apply();
    }

    /** The parameters every report carries. */
    public static JSONObject getCommonParam() {
        return RequestParamBuilder.buildBaseParams(getContext());
    }

    /** Reports an event of the ad core to analytics. */
    public static void report(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    /** Asks the user to accept the privacy terms once; an earlier acceptance answers at once. */
    public static void requestPrivacyAgreement(Activity activity, PrivacyAgreementCallback callback) {
        if (prefs().getBoolean(KEY_PRIVACY_AGREED, false)) {
            callback.onAgreed();
            return;
        }
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    prefs().edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
                    callback.onUserAction(1);
                    callback.onAgreed();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    callback.onUserAction(0);
                    activity.finish();
                })
                .show();
    }

    /**
     * Activates the device: asks the activation server, keeps a successful answer (whether the install is natural
     * as the app's nature check decides) in {@link DeviceActivateManager} and hands the answer to the callback on the
     * main thread; when the request or its answer fails the callback gets an answer without the success code.
     */
    public static void activateDevice(int activateType, DeviceActivateCallback callback) {
        new DeviceActivateNetController(getContext()).activate(activateType, response -> {
            DeviceActivateBean bean;
            try {
                bean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
            } catch (RuntimeException e) {
                bean = null;
            }
            if (bean == null) {
                bean = new DeviceActivateBean();
            } else if (bean.code == ACTIVATE_SUCCESS) {
                checkNature(bean, callback);
                return;
            }
            callback.onResult(bean);
        }, error -> callback.onResult(new DeviceActivateBean()));
    }

    /**
     * The app's nature check (when it gave one) has the last word on the server's guess whether the install is
     * natural; it may wait for the app's own answer, so it is asked off the main thread. Then the answer is kept and
     * handed on on the main thread.
     */
    private static void checkNature(DeviceActivateBean bean, DeviceActivateCallback callback) {
        NatureCheckListener checker = getConfig() == null ? null : getConfig().getNatureCheckListener();
        Runnable keep = () -> {
            DeviceActivateManager.getInstance().setDeviceActivateBean(bean);
            callback.onResult(bean);
        };
        if (checker == null) {
            keep.run();
            return;
        }
        PrejudgeNatureBean guess = new PrejudgeNatureBean();
        guess.isNatureChannel = bean.isNatureChannel;
        new Thread(() -> checker.checkNatureChannel(guess, nature -> {
            bean.isNatureChannel = nature;
            new Handler(Looper.getMainLooper()).post(keep);
        })).start();
    }

    /**
     * Signs in through WeChat: sends WeChat's auth request and hands its answer to the callback (an authorisation
     * with result code 0 and WeChat's code when the user agreed). Without the WeChat app the callback gets a null
     * result at once.
     */
    public static void loginWx(Context context, IWxCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfigKeys.wechatAppId, true);
        if (!api.isWXAppInstalled()) {
            callback.onWxLoginAuthorizeResult(null);
            return;
        }
        api.registerApp(AppConfigKeys.wechatAppId);
        WXEntryActivity.setRespListener(resp -> {
            callback.onResp(resp);
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                callback.onWxLoginAuthorizeResult(null);
            } else {
                WxLoginResult result = new WxLoginResult();
                result.setCode(resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null);
                callback.onWxLoginAuthorizeResult(result);
            }
        });
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        if (!api.sendReq(req)) {
            WXEntryActivity.setRespListener(null);
            callback.onWxLoginAuthorizeResult(null);
        }
    }

    /** Signs in through Alipay; success hands no result object (the account is bound on the server side). */
    public static void loginAli(Activity activity, IAliCallback callback) {
        AlipayAuthHelper.authenticate(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authBean) {
                callback.onLoginSuccessful(null);
            }

            @Override
            public void onFailure(String message) {
                callback.onLoginFailure(message);
            }

            @Override
            public void onCancel() {
                callback.onLoginFailure("cancel");
            }
        });
    }
}
