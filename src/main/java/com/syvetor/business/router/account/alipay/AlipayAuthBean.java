package com.syvetor.business.router.account.alipay;

/** The answer of an Alipay authorization: the auth code (sent as the open id) and the Alipay user id. */
public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;

    public AlipayAuthBean(String aliOpenId, String aliUserId) {
        this.aliOpenId = aliOpenId;
        this.aliUserId = aliUserId;
    }
}
