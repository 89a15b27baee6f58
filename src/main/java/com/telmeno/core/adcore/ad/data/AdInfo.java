package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Which ad was shown: position, kind of ad, the network's placement id and the price.
 */
public class AdInfo {
    private String positionId;
    private AdSourceType sourceType;
    private String sourceId;
    private double price;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public AdSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(AdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The placement id the network served the ad under.
     */
    public String d() {
        return sourceId;
    }
}
