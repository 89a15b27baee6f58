package com.telmeno.core.adcore.core;


import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.ArrayList;
import java.util.List;

import unnamed.NatureCheckListener;

/**
 * The ad core configuration the app hands to {@code j} at start: server addresses and keys, app identity,
 * channel, the ad networks' keys, and the app's hooks. Built once with {@link #N()}; building it also
 * makes it the configuration {@link CoreParamsHolder} hands out.
 */
public class i extends AdConfig {
    /** 0 test, 1 production, 2 staging. */
    private int environment;
    private String serverUrl;
    private String stagingUrl;
    private String stagingBackupUrl;
    private String queryKey;
    private String channel;
    private int maxRequests;
    private int versionCode;
    private String appName;
    private String appLabel;
    private String userAgentSuffix;
    private String region;
    private String subRegion;
    private String wechatAppId;
    private String umengAppKey;
    private String umengSecret;
    private boolean testDevice;
    private boolean logEnabled;
    private boolean statisticsEnabled;
    private boolean channelAllowed;
    private int knownChannel;
    private int reviewMode;
    private List<String> channelList = new ArrayList<>();
    private List<String> brandNames = new ArrayList<>();
    private String brandName;
    private String defaultBrandName;
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    private NatureCheckListener natureCheckListener;
    private j.a initCallback;
    private c extraParams;
    private b hook;
    /** The ad networks' app ids and keys, by the setter that took them. */
    private final java.util.Map<String, String> networkKeys = new java.util.HashMap<>();

    private i() {
    }

    /** A network's key as the app handed it to the builder method named {@code setter} (null when none). */
    public String networkKey(String setter) {
        return networkKeys.get(setter);
    }

    /** The ad server's address for the environment the app runs in (1: production, else staging). */
    public String serverHost() {
        return environment == 1 ? serverUrl : stagingUrl;
    }

    public static Builder N() {
        return new Builder();
    }

    /** Whether failures are also shown as toasts (debug builds). */
    public boolean Q() {
        return isDebug();
    }

    /** The channel the app was installed from. */
    public String al() {
        return channel;
    }

    /** The network environment: 0 test, 1 production, 2 staging. */
    public int getEnvironment() {
        return environment;
    }

    /** The app's version code as the app handed it in. */
    public int getVersionCode() {
        return versionCode;
    }

    /** The device's CDID as the core holds it. */
    public String getCdid() {
        return j.w().getCdid();
    }

    /** The app's own check whether the install is natural (null when the app gave none). */
    public NatureCheckListener getNatureCheckListener() {
        return natureCheckListener;
    }

    /** What the app asked to be told once the core has started (null when nothing). */
    public j.a initCallback() {
        return initCallback;
    }

    /** The app's extra parameters that go with the core's reports (asked from the app each time). */
    public org.json.JSONObject getReportParam() {
        return extraParams == null ? null : extraParams.a();
    }

    public static final class Builder {
        private final i config = new i();

        private Builder key(String setter, String value) {
            config.networkKeys.put(setter, value);
            return this;
        }

        public Builder a(boolean debug) { config.debug = debug; return this; }
        public Builder a(int environment) { config.environment = environment; return this; }
        public Builder a(String appKey) { config.appKey = appKey; return this; }
        public Builder a(j.a initCallback) { config.initCallback = initCallback; return this; }
        public Builder a(c extraParams) { config.extraParams = extraParams; return this; }
        public Builder a(b hook) { config.hook = hook; return this; }
        public Builder a(Class<? extends IThirdPartyStatistics> statistics) { config.thirdPartyStatisticsClass = statistics; return this; }
        public Builder a(NatureCheckListener listener) { config.natureCheckListener = listener; return this; }
        public Builder a(List<String> brandNames) { config.brandNames = new ArrayList<>(brandNames); return this; }
        public Builder b(String serverUrl) { config.serverUrl = serverUrl; return this; }
        public Builder b(int maxRequests) { config.maxRequests = maxRequests; return this; }
        public Builder b(boolean statisticsEnabled) { config.statisticsEnabled = statisticsEnabled; return this; }
        public Builder c(String stagingUrl) { config.stagingUrl = stagingUrl; return this; }
        public Builder c(int versionCode) { config.versionCode = versionCode; return this; }
        public Builder c(Class<?> jumpActivity) { config.jumpActivityClass = jumpActivity; return this; }
        public Builder c(List<String> channelList) { config.channelList = new ArrayList<>(channelList); return this; }
        public Builder d(String stagingBackupUrl) { config.stagingBackupUrl = stagingBackupUrl; return this; }
        public Builder d(Class<?> runnableInterceptor) { config.runnableInterceptorClass = runnableInterceptor; return this; }
        public Builder f(int knownChannel) { config.knownChannel = knownChannel; return this; }
        public Builder g(int reviewMode) { config.reviewMode = reviewMode; return this; }
        public Builder g(String region) { config.region = region; return this; }
        public Builder h(String subRegion) { config.subRegion = subRegion; return this; }
        public Builder j(boolean testDevice) { config.testDevice = testDevice; return this; }
        public Builder k(boolean logEnabled) { config.logEnabled = logEnabled; return this; }
        public Builder m(boolean channelAllowed) { config.channelAllowed = channelAllowed; return this; }
        public Builder p(String channel) { config.channel = channel; return this; }
        public Builder s(String appName) { config.appName = appName; return this; }
        public Builder r(String userAgentSuffix) { config.userAgentSuffix = userAgentSuffix; return this; }
        public Builder v(String wechatAppId) { config.wechatAppId = wechatAppId; return this; }
        public Builder aj(String appLabel) { config.appLabel = appLabel; return this; }
        public Builder Q(String queryKey) { config.queryKey = queryKey; return this; }
        public Builder S(String umengAppKey) { config.umengAppKey = umengAppKey; return this; }
        public Builder T(String umengSecret) { config.umengSecret = umengSecret; return this; }
        public Builder Y(String defaultBrandName) { config.defaultBrandName = defaultBrandName; return this; }
        public Builder Z(String brandName) { config.brandName = brandName; return this; }
        public Builder A(String value) { return key("A", value); }
        public Builder B(String value) { return key("B", value); }
        public Builder C(String value) { return key("C", value); }
        public Builder G(String value) { return key("G", value); }
        public Builder H(String value) { return key("H", value); }
        public Builder K(String value) { return key("K", value); }
        public Builder L(String value) { return key("L", value); }
        public Builder M(String value) { return key("M", value); }
        public Builder O(String value) { return key("O", value); }
        public Builder P(String value) { return key("P", value); }
        public Builder f(String value) { return key("f", value); }
        public Builder j(String value) { return key("j", value); }
        public Builder k(String value) { return key("k", value); }
        public Builder l(String value) { return key("l", value); }
        public Builder m(String value) { return key("m", value); }
        public Builder t(String value) { return key("t", value); }
        public Builder u(String value) { return key("u", value); }
        public Builder z(String value) { return key("z", value); }
        public Builder ah(String value) { return key("ah", value); }
        public Builder ai(String value) { return key("ai", value); }
        public Builder ak(String value) { return key("ak", value); }

        /** Builds the configuration and makes it the one the core hands out. */
        public i a() {
            CoreParamsHolder.setParams(config);
            return config;
        }
    }
}
