package com.telmeno.core.base.log;

/** The switchable log channels of the ad core: the tag each logs under and what it covers. */
public enum LogConfigE {
    USER_TAG("user tag"),
    AD_LOAD("ad loading"),
    HIGH_ECPM("high eCPM ads"),
    AD_SOURCE("ad sources"),
    NET_REQUEST("network requests"),
    AD_STATIST_LOG("ad statistics"),
    AD_STAT_UPLOAD_TAG("ad statistics upload"),
    RECORD_AD_SHOW_COUNT("ad show counts"),
    INNER_SENSORS_DATA("analytics events"),
    WIND_CONTROL("risk control"),
    PUSH("push"),
    BEHAVIOR("user behaviour"),
    AD_LOADER_INTERCEPT("intercepted ad loads"),
    AD_CACHE_NOTIFY("ad cache notices"),
    AD_CACHE_POOL("ad cache pool");

    private final String desc;

    LogConfigE(String desc) {
        this.desc = desc;
    }

    /** The log tag of the channel. */
    public String getValue() {
        return name();
    }

    public String getDesc() {
        return desc;
    }
}
