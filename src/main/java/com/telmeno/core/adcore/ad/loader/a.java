package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Loader of a network whose price is bid for through the ad server (a bid id, a price and win/loss
 * notice addresses). d() sends the win notice, e() the loss notice; g is the loader that won over this one
 * and j_3 its price in cents.
 */
public abstract class a extends AdLoader {
    /** How long (ms) the network may take to fetch a splash ad. */
    protected long bestWaiting = 5000L;
    protected String bidToken;
    /** Win notice address. */
    protected String c_3;
    /** Loss notice address. */
    protected String d_3;
    /** The loader that won over this one. */
    protected AdLoader g;
    /** Price (cents) of the loader that won over this one. */
    protected int j_3;

    public a(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
             IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }

    /** A bid answer: bid id, price and the win and loss notice addresses. */
    protected void a(String bidId, Double price, String winUrl, String lossUrl) {
        bidToken = bidId;
        c_3 = winUrl;
        d_3 = lossUrl;
        reportWin(bidId, price, winUrl, lossUrl);
    }

    /** Loads without bidding. */
    protected void b() {
        loadWithoutBidding();
    }

    /** Sends the win notice. */
    protected void d() {
        super.sendWinNotice();
    }

    /** Sends the loss notice. */
    protected void e() {
        super.sendLossNotice();
    }

    @Override
    protected void sendWinNotice() {
        d();
    }

    @Override
    protected void sendLossNotice() {
        e();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        g = winner;
        j_3 = (int) Math.round(winner.getEcpm() * 100);
        super.biddingECPMLoss(winner);
    }

    public d getParentAdLoaderStratifyGroup() {
        return new d(chainHead);
    }

    @Override
    protected void loadAd() {
        load();
    }

    protected void load() {
        loadSplashAd();
    }

    protected void loadSplashAd() {
        super.startLoad();
    }

    protected void onStop() {
    }
}
