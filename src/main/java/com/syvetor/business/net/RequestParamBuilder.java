/*
 * Builds request URLs and the common JSON parameter set sent with network calls. The URL builders
 * join a base address from getBaseUrl, getHost or getEnvironment with a path, decoded separators,
 * an optional code, a flag taken from requireSignature, a literal "0" and the current time in
 * milliseconds. buildFullParams gathers app, device, account, locale and network fields into a
 * JSONObject and ends with an MD5 over the product id, the device id when useSafeDevice is set,
 * and the request time. wrapJson, wrapOrderJson and buildWrappedParams nest such objects one level
 * deeper. Host and environment choices depend on DebugMode and the custom host in HostSettings.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.HashHelper;
import com.syvetor.base.utils.PackageUtils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.SettingsFileStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfigKeys;
import unnamed.ChannelUtil;
import unnamed.DebugMode;
import unnamed.DeviceInfo;
import unnamed.ResourcesHelper;
import unnamed.ServiceRouter;

public class RequestParamBuilder {
    /**
     * The same flag does two jobs: it lets getBaseUrl use a custom host, and it sets the appended
     * flag, where true appends 0 and false appends 1.
     */
    public static String buildQuery(int code, String mode, boolean requireSignature) {
        return buildQueryWith(code, mode, getBaseUrl(requireSignature), requireSignature);
    }

    public static String buildQueryByHost(int code, String mode, boolean requireSignature) {
        return buildQueryWith(code, mode, getHost(requireSignature), requireSignature);
    }

    public static String buildQueryByEnv(int code, String mode, boolean requireSignature) {
        return buildQueryWith(code, mode, getEnvironment(requireSignature), requireSignature);
    }

    public static String buildQueryWith(int code, String mode, String baseUrl, boolean requireSignature) {
        // Parts are joined in this order: base, mode, two decoded pieces, code, a decoded piece,
        // the inverted flag, a decoded piece, "0", a decoded piece, current millis. With code 5
        // and requireSignature true, the code 5, then 0, then 0 and then the timestamp appear in
        // sequence, with decoded pieces between them, so every call yields a different URL.
        return new StringBuilder().append(baseUrl).append(mode).append(StringDecoder.decode(new byte[0], new byte[0])).append(StringDecoder.decode(new byte[0], new byte[0])).append(code).append(StringDecoder.decode(new byte[0], new byte[0])).append(!requireSignature ? 1 : 0).append(StringDecoder.decode(new byte[0], new byte[0])).append("0").append(StringDecoder.decode(new byte[0], new byte[0])).append(System.currentTimeMillis()).toString();
    }

    public static String buildSignedQuery(String mode, String payload, boolean requireSignature) {
        return composeQuery(getBaseUrl(requireSignature), mode, payload, requireSignature);
    }

    public static String composeQuery(String baseUrl, String mode, String payload, boolean requireSignature) {
        // Unlike buildQueryWith, payload comes before mode and no numeric code is added.
        return new StringBuilder().append(baseUrl).append(payload).append(mode).append(StringDecoder.decode(new byte[0], new byte[0])).append(!requireSignature ? 1 : 0).append(StringDecoder.decode(new byte[0], new byte[0])).append("0").append(StringDecoder.decode(new byte[0], new byte[0])).append(System.currentTimeMillis()).toString();
    }

    /**
     * With mode false the default host is always returned; with true, the custom host wins unless
     * it is empty. isEmpty is called directly, so getCustomHost must not return null here.
     */
    public static String getBaseUrl(boolean mode) {
        if (mode) {
            String custom = HostSettings.getInstance().getCustomHost();
            return custom.isEmpty() ? AppConfigKeys.DEFAULT_HOST : custom;
        }
        return AppConfigKeys.DEFAULT_HOST;
    }

    // Maps a custom host to its matching host type
    public static String getHost(boolean mode) {
        if (mode) {
            String custom = HostSettings.getInstance().getCustomHost();
            if (!custom.isEmpty()) {
                // The custom host is tested against three decoded substrings in turn; the first
                // match selects its paired decoded value, and no match falls back to
                // DEFAULT_HOST_TYPE.
                return custom.contains(StringDecoder.decode(new byte[0], new byte[0])) ? StringDecoder.decode(new byte[0], new byte[0]) : custom.contains(StringDecoder.decode(new byte[0], new byte[0])) ? StringDecoder.decode(new byte[0], new byte[0]) : custom.contains(StringDecoder.decode(new byte[0], new byte[0])) ? StringDecoder.decode(new byte[0], new byte[0]) : AppConfigKeys.DEFAULT_HOST_TYPE;
            }
        }
        return AppConfigKeys.DEFAULT_HOST_TYPE;
    }

    /**
     * The context is not read; only the debug flag decides.
     */
    public static String getHost(Context context) {
        return getHost(DebugMode.isEnabled());
    }

    public static String getUserId(Context context) {
        return ServiceRouter.getInstance().getAccountService().getUserId();
    }

    public static JSONObject getRequestHeader(Context context) {
        return buildBaseParams(context);
    }

    /**
     * The value comes from the custom host setting: one decoded value is swapped for another, and
     * an empty result falls back to the default host.
     */
    public static String getUserToken(boolean mode) {
        if (mode) {
            String token = HostSettings.getInstance().getCustomHost();
            if (StringDecoder.decode(new byte[0], new byte[0]).equals(token)) {
                token = StringDecoder.decode(new byte[0], new byte[0]);
            }
            if (!token.isEmpty()) {
                return token;
            }
        }
        return AppConfigKeys.DEFAULT_HOST;
    }

    /**
     * The same decoded string is returned whatever mode is.
     */
    public static String getEnvironment(boolean mode) {
        return StringDecoder.decode(new byte[0], new byte[0]);
    }

    public static String prefixBaseUrl(String mode, boolean requireSignature) {
        return new StringBuilder().append(getBaseUrl(requireSignature)).append(mode).toString();
    }

    /**
     * Returns null when ARouter finds no IAccountService implementation.
     */
    public static String getAccountToken() {
        IAccountService legacySvc = ARouter.getInstance().navigation(IAccountService.class);
        return legacySvc != null ? legacySvc.getToken() : null;
    }

    public static String getLegacyAccount(Context ctx) {
        IAccountService accountService = ARouter.getInstance().navigation(IAccountService.class);
        return null;
    }

    public static String getLegacyAccountId(Context ctx) {
        IAccountService accountService = ARouter.getInstance().navigation(IAccountService.class);
        return null;
    }

    public static JSONObject buildBaseParams(Context context) {
        return buildParams(context, false);
    }

    public static JSONObject buildParams(Context context, boolean withOaid) {
        return buildFullParams(context, withOaid, true);
    }

    /**
     * A null ctx gives an empty object. A JSONException stops filling part-way and the partly
     * filled object is still returned. withOaid has an effect only when useSafeDevice is also
     * true.
     */
    public static JSONObject buildFullParams(Context ctx, boolean withOaid, boolean useSafeDevice) {
        JSONObject resultParams = new JSONObject();

        try {
            if (null != ctx) {
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), getEnvCode());
                if (withOaid && useSafeDevice) {
                    resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), getDeviceId(ctx));
                }

                if (useSafeDevice) {
                    try {
                        // If encryption throws, the same key receives the plain device id instead.
                        resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), AESUtils.encrypt(getDeviceId(ctx)));
                    } catch (Exception e) {
                        resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), getDeviceId(ctx));
                    }
                }
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), Build.MODEL);
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), PackageUtils.getVersionName(ctx, ctx.getPackageName()));
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), PackageUtils.getVersionCode(ctx, ctx.getPackageName()));

                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), ChannelUtil.getChannel(ctx));
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), ServiceRouter.getInstance().getAccountService().getUserId());

                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), Build.VERSION.SDK_INT);
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), Build.VERSION.RELEASE);

                // Four fields are fixed at -1 and one at a decoded constant.
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), -1);
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), -1);
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), -1);
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), -1);
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));

                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), AppConfigKeys.PRODUCT_ID);
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfoUtils.getTimeZoneName());
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfoUtils.getTimeZoneId());
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfo.getScreenSize(ctx));

                // Each getter is called twice, once to test and once to store, and its key is
                // added only when the value is non-null.
                if (getLegacyAccountId(ctx) != null) {
                    resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), getLegacyAccountId(ctx));
                }
                if (getLegacyAccount(ctx) != null) {
                    resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), getLegacyAccount(ctx));
                }
                // org.json removes a key when put is given null, so when no account service is
                // found the token key is absent rather than null.
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), getAccountToken());

                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfo.getNetworkType(ctx));
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), Build.MANUFACTURER);
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfo.getChannel(ctx));

                // OAID/CDID when available
                MdidInfo mdidInfo = j.w();
                // OAID and CDID are each added only when the provider returns them non-null.
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null) {
                        resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), mdidInfo.getOaid());
                    }
                    if (mdidInfo.getCdid() != null) {
                        resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), mdidInfo.getCdid());
                    }
                }

                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]),
                    ResourcesHelper.getInstance().getInfo(AppUtils2.getApplication().getResources()));

                // One requestTime value goes both into the parameters and into the signature
                // input, so the two always match.
                long requestTime = System.currentTimeMillis();
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), requestTime);

                // Signature over the product id, device id and request time
                StringBuilder sign = new StringBuilder();
                sign.append(StringDecoder.decode(new byte[0], new byte[0])).append(AppConfigKeys.PRODUCT_ID);
                sign.append(StringDecoder.decode(new byte[0], new byte[0]));
                // When useSafeDevice is false, the device id is left out of the hashed string and
                // only the decoded pieces surround it.
                if (useSafeDevice) {
                    sign.append(getDeviceId(ctx));
                }
                String result = sign
                    .append(StringDecoder.decode(new byte[0], new byte[0]))
                    .append(requestTime)
                    .append(StringDecoder.decode(new byte[0], new byte[0]))
                    .append(StringDecoder.decode(new byte[0], new byte[0])).toString();
                // Lower-casing makes the hex digest case-stable whatever HashHelper returns.
                String md5 = HashHelper.stringMd5(result).toLowerCase();
                resultParams.put(StringDecoder.decode(new byte[0], new byte[0]), md5);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultParams;
    }

    /**
     * In debug mode, a non-empty override stored in SettingsFileStore wins; otherwise the Android
     * ID is used.
     */
    public static String getDeviceId(Context context) {
        if (DebugMode.isEnabled()) {
            String deviceId = SettingsFileStore.getInstance().getString(StringDecoder.decode(new byte[0], new byte[0]), null);
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }
        return DeviceInfoUtils.getAndroidId(context);
    }

    /**
     * The result holds a constant 0, then 0 for staging or 1 otherwise, then params. If any put
     * throws, params is returned unwrapped.
     */
    public static JSONObject wrapJson(JSONObject params, boolean isStaging) {
        JSONObject ret = new JSONObject();
        try {
            ret.put(StringDecoder.decode(new byte[0], new byte[0]), 0);
            ret.put(StringDecoder.decode(new byte[0], new byte[0]), isStaging ? 0 : 1);
            ret.put(StringDecoder.decode(new byte[0], new byte[0]), params);
        } catch (Exception e) {
            e.printStackTrace();
            ret = params;
        }
        return ret;
    }

    /**
     * Same wrapping as wrapJson, built on OrderedJsonObject; on failure the payload itself is
     * returned.
     */
    public static com.syvetor.base.orderjson.OrderedJsonObject wrapOrderJson(com.syvetor.base.orderjson.OrderedJsonObject payload, boolean isStaging) {
        com.syvetor.base.orderjson.OrderedJsonObject out = new com.syvetor.base.orderjson.OrderedJsonObject();
        try {
            out.put(StringDecoder.decode(new byte[0], new byte[0]), 0);
            out.put(StringDecoder.decode(new byte[0], new byte[0]), isStaging ? 0 : 1);
            out.put(StringDecoder.decode(new byte[0], new byte[0]), payload);
        } catch (Exception ex) {
            ex.printStackTrace();
            out = payload;
        }
        return out;
    }

    public static JSONObject buildRequestParams(Context appCtx) {
        return buildWrappedParams(appCtx, true);
    }

    /**
     * withOaid is passed as false, so the plain device-id field from buildFullParams is never
     * included here.
     */
    public static JSONObject buildWrappedParams(Context context, boolean useSafeDevice) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecoder.decode(new byte[0], new byte[0]), buildFullParams(context, false, useSafeDevice));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return jo;
    }

    /**
     * Has no signature flag or "0" field, and the base address is chosen by debug mode.
     */
    public static String buildSimpleQuery(int code, String mode) {
        return new StringBuilder().append(getBaseUrl(DebugMode.isEnabled()))
                .append(mode).append(StringDecoder.decode(new byte[0], new byte[0])).append(StringDecoder.decode(new byte[0], new byte[0]))
                .append(code).append(StringDecoder.decode(new byte[0], new byte[0])).append(StringDecoder.decode(new byte[0], new byte[0]))
                .append(System.currentTimeMillis()).toString();
    }

    /**
     * The separator and timestamp are appended only when rootUri lacks the decoded marker; null is
     * returned unchanged.
     */
    public static String appendTimestamp(String rootUri) {
        if (rootUri != null) {
            rootUri = !rootUri.contains(StringDecoder.decode(new byte[0], new byte[0])) ? rootUri + StringDecoder.decode(new byte[0], new byte[0]) + System.currentTimeMillis() : rootUri;
        }
        return rootUri;
    }

    public static int getStatusCode(Context context) {
        return -1;
    }

    /**
     * Each environment check compares the current base URL with its own decoded constant.
     */
    public static boolean isTestEnv() {
        return getBaseUrl(DebugMode.isEnabled())
            .equals(StringDecoder.decode(new byte[0], new byte[0]));
    }

    public static boolean isStagingEnv() {
        return getBaseUrl(DebugMode.isEnabled())
            .equals(StringDecoder.decode(new byte[0], new byte[0]));
    }

    public static boolean isProdEnv() {
        return getBaseUrl(DebugMode.isEnabled())
            .equals(StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Outside debug mode the fixed DEFAULT_ENV_CODE is used; in debug mode the value comes from
     * AppConfig.getRetryCount.
     */
    public static int getEnvCode() {
        if (!DebugMode.isEnabled()) {
            return AppConfigKeys.DEFAULT_ENV_CODE;
        }
        return AppConfig.getInstance().getRetryCount();
    }
}
