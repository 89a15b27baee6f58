/*
 * Wraps the Sensors Data analytics SDK behind static helpers. init has to run first: it picks a
 * server URL, configures and starts the SDK, and registers common super properties. It then writes
 * device profile data and an install event. The other methods go through sharedInstance, so they
 * rely on that start. Profile writes pass through setProfile, which stamps the current time and
 * chooses between a set-once write and an overwriting one. report sends custom events, and login
 * state follows setAccessToken and clearAccessToken.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.base.utils.DateTimeUtils;
import com.syvetor.business.net.HostConfig;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ChannelUtil;
import unnamed.DebugUtils;
import unnamed.ServiceRouter;

import wendu.dsbridge.DWebView;

public class EventReporter {

    /**
     * Decoded once, when the class is initialised; the parameter of the same name in report
     * shadows it.
     */
    public static final String eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Options are set before startWithConfigOptions because the SDK reads them at start; super
     * properties and profile calls come after because they need the started shared instance.
     */
    public static void init(Application application) {
        String baseUrl = HostConfig.getBaseUrl(DebugUtils.isDebug());
        String serviceUrl = null;
        // The first URL is used whenever the base URL differs from configStringUpperQ; only when
        // they match does isTestEnv choose between the other two.
        if (!AppConfig.configStringUpperQ.equals(baseUrl)) {
            serviceUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (isTestEnv()) {
            serviceUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            serviceUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        SAConfigOptions saConfigOptions = new SAConfigOptions(serviceUrl);
        // 自动采集事件类型掩码 3
        saConfigOptions.setAutoTrackEventType(3)
                .enableLog(DebugUtils.isDebug());

        if (!com.syvetor.business.utils.AppConfig.getInstance().isPrivacyDeclined()) {
            saConfigOptions.disableDataCollect();
        }

        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        // 注册公共属性
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppConfig.configStringUpperN);
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ChannelUtil.getChannel(application));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppInfoUtils.getVersionCode(application, application.getPackageName()));
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppConfig.configIntA);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(json);
        } catch (Exception e) {
        }
        trackDeviceInfo(application);
        trackInstall();
    }

    private static boolean isTestEnv() {
        String UMENG_CHANNEL = AppConfig.configStringUpperN;
        // True when configStringUpperN equals either of two decoded values.
        return UMENG_CHANNEL.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || UMENG_CHANNEL.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void trackDeviceInfo(Context context) {
        String userToken = ServiceRouter.getInstance().getAccountService().getToken();
        String channel = ChannelUtil.getChannel(context);
        // TextUtils.isEmpty covers both null and empty strings, so a user with no token is
        // identified by the channel instead.
        String distinctId = TextUtils.isEmpty(userToken) ? channel : userToken;
        try {
            JSONObject json = new JSONObject();
            //环境标识
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.configStringUpperN);
            //渠道id
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.configStringAi);
            //市场渠道
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            //用户标识，未登录时使用渠道
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), distinctId);
            // Set once, so these values keep what was first recorded and later calls do not
            // replace them.
            setProfile(json, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A separate try block, so a failure building the first profile does not skip this one.
        try {
            JSONObject json = new JSONObject();
            //应用版本
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppInfoUtils.getVersionCode(context, context.getPackageName()));
            //反射检测
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReflectionChecker.checkReflectionFlag());
            // An overwriting set, so the version and the reflection flag are refreshed on every
            // call.
            setProfile(json, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void report(String eventKey, JSONObject json) {
        SensorsDataAPI.sharedInstance().track(eventKey, json);
        // Debug builds only: the key and properties are wrapped in one object and pretty-printed
        // to the log. JSON errors are ignored because the event has already been tracked.
        if (DebugUtils.isDebug()) {
            try {
                JSONObject eventJson = new JSONObject();
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey);
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(eventJson.toString()));
            } catch (JSONException e) {
            }
        }
    }

    public static void trackEvent(String eventKey) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey);
            // Stores the key as a profile property, not as a tracked event, and uses set-once, so
            // only the first key recorded sticks.
            setProfile(json, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void attach(DWebView webView) {
        if (null != webView) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    public static void setAccessToken(String accessToken) {
        // Null or empty tokens are ignored, which leaves any earlier login in place.
        if (!TextUtils.isEmpty(accessToken)) {
            SensorsDataAPI.sharedInstance().login(accessToken);
        }
    }

    public static void clearAccessToken() {
        SensorsDataAPI.sharedInstance().logout();
    }

    public static void setProfile(JSONObject json, boolean once) {
        if (json == null) {
            return;
        }
        try {
            // Adds the timestamp to the caller's own object, so the JSON passed in is changed.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    DateTimeUtils.getCurrentDateTime());
            if (once) {
                SensorsDataAPI.sharedInstance().profileSetOnce(json);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Has an empty body; a call only initialises the class if that has not happened yet, which
     * decodes eventKey.
     */
    public static void noop() {

    }
}
