package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.Map;

/**
 * Loader of a network whose price is bid for, server to server (s2s: the bid server answers with a token, a
 * price and billing/loss addresses) or client to client (c2s: the network's SDK tells the price of the ad it
 * loaded). Keeps the bid, counts the win (billing address, win price) and the loss (competing loader and its
 * price) and hands them to the network code.
 */
public abstract class BiddingAdLoader extends AdLoader {
    /** Price of the won s2s bid (yuan), null without one. */
    protected Double bidPrice;
    /** Price of the s2s bid kept for the ecpm of this loader. */
    protected Double cachedPrice;
    /** The bid's billing address (sent when the ad wins). */
    protected String bidRequestUrl;
    /** The bid's loss address (sent when the ad loses). */
    protected String reportUrl;
    protected String bidToken;
    /** The price (cents) of the loader that won over this one. */
    protected int bidType;
    /** Price (cents) this ad won at. */
    protected int winPrice;
    /** The same win price (cents), as the c2s win notices of the networks send it. */
    protected int price;
    protected int biddingPrice;
    /** How many bids this loader has won. */
    protected int count;
    protected AdLoader competingLoader;
    protected boolean loadSucceed;
    protected String customParam;
    protected String extraData;
    protected String sid;
    protected String serverSideVerificationOptions;

    public BiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
        sid = sceneAdId;
    }

    /** An s2s bid won: token, price and the billing and loss addresses. */
    protected void notifyBidWin(String token, Double price, String billingUrl, String lossUrl) {
        this.bidToken = token;
        this.bidPrice = price;
        this.cachedPrice = price;
        this.bidRequestUrl = billingUrl;
        this.reportUrl = lossUrl;
        this.customParam = token;
        this.extraData = token;
        this.serverSideVerificationOptions = token;
        reportWin(token, price, billingUrl, lossUrl);
    }

    /** s2s bidding (else c2s). */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    @Override
    protected void biddingECPMWin(AdLoader winner) {
        count++;
        winPrice = (int) Math.round(getEcpm() * 100);
        price = winPrice;
        biddingPrice = winPrice;
        super.biddingECPMWin(winner);
        if (isBiddingModeS2s()) {
            sendBidRequest();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        competingLoader = winner;
        bidType = (int) Math.round(winner.getEcpm() * 100);
        super.biddingECPMLoss(winner);
        if (isBiddingModeS2s()) {
            reportLoadEvent();
        }
    }

    /** Sends the billing address of a won s2s bid. */
    protected void sendBidRequest() {
    }

    /** Sends the loss address of an s2s bid. */
    protected void reportLoadEvent() {
    }

    /** The network reported the ad's request ids: kept for statistics. */
    protected void onReportSuccess(Map<String, Object> extras) {
        if (extras == null) {
            return;
        }
        Object requestId = extras.get("request_id");
        if (requestId instanceof String) {
            mStatisticsAdBean.setPlacementRequestId((String) requestId);
        }
    }

    /** The ad was shown. */
    public boolean isShow() {
        return mIsNotifyShowEvent;
    }
}
