package com.telmeno.core.base.beans.ali;

/**
 * Result of an Alipay authorisation: the user's Alipay id and the authorisation code.
 */
public class AliLoginResult {
    private String userId;
    private String authCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
