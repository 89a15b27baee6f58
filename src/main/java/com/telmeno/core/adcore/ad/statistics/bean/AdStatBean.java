package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * One ad request/impression as the ad core records it for the statistics (AdStatisticsReporter):
 * the ad's {@link StatisticsAdBean} with the outcome of the request and the show.
 */
public class AdStatBean extends StatisticsAdBean {
    private int resultCode;
    private String resultMessage;
    private boolean success;
    private int errorCode;
    private String errorMessage;
    private boolean existAd;
    private int showCount;
    private int imageNum;
    private String showInfo;
    private int showOrder;
    private int showType;

    /** Same as {@link #getvAdPosName()}. */
    public String getVAdPosName() {
        return getvAdPosName();
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isExistAd() {
        return existAd;
    }

    public void setExistAd(boolean existAd) {
        this.existAd = existAd;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getImageNum() {
        return imageNum;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
