package com.telmeno.core.adcore.core;

/** The device's advertising ids: OAID and the CDID the server assigns. */
public class MdidInfo {
    private volatile String oaid = "";
    private volatile String cdid = "";

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }

    void setOaid(String oaid) {
        this.oaid = oaid == null ? "" : oaid;
    }

    void setCdid(String cdid) {
        this.cdid = cdid == null ? "" : cdid;
    }
}
