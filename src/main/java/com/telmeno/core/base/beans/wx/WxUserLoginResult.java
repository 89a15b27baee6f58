package com.telmeno.core.base.beans.wx;

/**
 * The signed-in user as the user service returns it.
 */
public class WxUserLoginResult {
    private String userId;
    private String currentIp;
    private String currentCity;
    private String accessToken;
    private boolean bindWx;
    private boolean bindAli;
    /** When the server attributed the user to its ad source (ms since the epoch). */
    private long attributionTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isBindWx() {
        return bindWx;
    }

    public void setBindWx(boolean bindWx) {
        this.bindWx = bindWx;
    }

    public boolean isBindAli() {
        return bindAli;
    }

    public void setBindAli(boolean bindAli) {
        this.bindAli = bindAli;
    }

    public long getAttributionTime() {
        return attributionTime;
    }

    public void setAttributionTime(long attributionTime) {
        this.attributionTime = attributionTime;
    }
}
