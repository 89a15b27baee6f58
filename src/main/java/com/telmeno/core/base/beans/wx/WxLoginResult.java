package com.telmeno.core.base.beans.wx;

/**
 * Result of a WeChat authorisation: 0 when the user authorised, with the authorisation code.
 */
public class WxLoginResult {
    private int resultCode;
    private String code;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
