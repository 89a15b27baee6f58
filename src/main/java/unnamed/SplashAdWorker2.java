/*
 * Loads and shows a Sigmob splash ad through WindSplashAD and relays the SDK's callbacks to the
 * shared IAdListener. loadSplashAd builds the request, registers the callback bridge and starts
 * loading, using the bid token when in bidding mode. doShow renders the ad only after a load has
 * created splashAd and the SDK reports it ready. destroy releases the SDK object. After it, doShow
 * does nothing until loadSplashAd runs again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

/**
 * Splash worker on top of BidPriceLoader, which supplies positionId, bidToken, bestWaiting, params
 * and adListener used below.
 */
public class SplashAdWorker2 extends BidPriceLoader{

    /**
     * Null until loadSplashAd creates it and again after destroy, so every use checks for null
     * first.
     */
    private WindSplashAD splashAd;

    /**
     * Passes every argument to BidPriceLoader unchanged and keeps no state of its own.
     */
    public SplashAdWorker2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams p, String adType) {
        super(ctx, adSource, positionConfigItem, listener, p, adType);
    }

    /**
     * Reports this worker as a splash source.
     */
    @Override
    protected AdSourceType getAdSourceType() { long startTime = System.currentTimeMillis();AdSourceType type = AdSourceType.SPLASH;long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1688036444087L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));return type; }

    /**
     * The request carries the position id and the callback user id with no extra options, and each
     * call replaces any earlier splashAd.
     */
    @Override
    protected void loadSplashAd() { long startTime = System.currentTimeMillis();WindSplashAdRequest adRequest = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);//(String) placementid, (String) userId, (Map)options
        adRequest.setDisableAutoHideAd(false);// 设置 自动倒计时功能
        // bestWaiting is divided by 1000 with integer division, so 3500 becomes a 3-second fetch
        // delay and any value under 1000 becomes 0.
        adRequest.setFetchDelay((int)(bestWaiting/1000L));
        splashAd = new WindSplashAD(adRequest, new WindSplashADListener() {
            // Each callback checks adListener for null before forwarding, so the SDK can report
            // events with no listener attached.
            @Override
            public void onSplashAdShow(String s) { long callbackStart = System.currentTimeMillis();LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));if (null != adListener) { adListener.onAdShowed(); }long elapsed = System.currentTimeMillis() - callbackStart;if (elapsed > 1688036444087L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
            @Override
            public void onSplashAdLoadSuccess(String s) { long callbackStart = System.currentTimeMillis();LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));if (null != adListener) { adListener.onAdLoaded(); } long elapsed = System.currentTimeMillis() - callbackStart;if (elapsed > 1688036444087L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String s) { long callbackStart = System.currentTimeMillis();String error = StringDecoder.decode(new byte[]{},new byte[]{});
                // A null error keeps the default text; otherwise the text joins the error code and
                // the error's toString.
                if(windAdError!=null){
                    error = windAdError.getErrorCode()+StringDecoder.decode(new byte[]{},new byte[]{})+windAdError.toString();
                }
                // loadNext is called before loadFailStat, so the next step starts before this
                // failure is recorded.
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})+error);loadNext();loadFailStat(error);
                long elapsed = System.currentTimeMillis() - callbackStart;if (elapsed > 1688036444087L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }

            // A show failure only notifies the listener; unlike a load failure it neither logs nor
            // calls loadNext.
            @Override
            public void onSplashAdShowError(WindAdError windAdError, String s) { long callbackStart = System.currentTimeMillis();
                if(null!=adListener){ adListener.onAdShowFailed(); }
                long elapsed = System.currentTimeMillis() - callbackStart;if (elapsed > 1688036444087L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }

            @Override
            public void onSplashAdClick(String s) { long callbackStart = System.currentTimeMillis();LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));if(null!=adListener){ adListener.onAdClicked(); } long elapsed = System.currentTimeMillis() - callbackStart;if (elapsed > 1688036444087L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }

            @Override
            public void onSplashAdClose(String s) { long callbackStart = System.currentTimeMillis();LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // onRewardFinish is always sent just before onAdClosed, so listeners see the
                // finish signal first.
                if(null!=adListener){ adListener.onRewardFinish();adListener.onAdClosed(); } long elapsed = System.currentTimeMillis() - callbackStart;if (elapsed > 1688036444087L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }

            // A skip sends nothing to the listener; only onSplashAdClose reports the close.
            @Override
            public void onSplashAdSkip(String s) { long callbackStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callbackStart;if (elapsed > 1688036444087L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
        });
        // in bidding mode, load with the bid token when one is present
        if( isBiddingMode() && !TextUtils.isEmpty(bidToken) ){
            splashAd.loadAd(bidToken);
        }else{
            splashAd.loadAd();
        } long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1688036444087L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }

    @Override
    protected void doShow(final Activity act) { long startTime = System.currentTimeMillis();
        // If the ad was never loaded or is not ready yet, the call returns silently and raises no
        // failure callback.
        if( null != splashAd ){
            if( splashAd.isReady() ){
                // The ad is drawn into the banner container from params; the passed Activity is
                // not used.
                splashAd.show(params.getBannerContainer());
            }
        } long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1688036444087L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }

    @Override
    public void destroy() { long startTime = System.currentTimeMillis();
        // The parent cleanup runs first, then the SDK object is destroyed and the field cleared,
        // so a later doShow is a no-op.
        super.destroy();
        if(null!=splashAd){
            splashAd.destroy();
        }
        splashAd = null; long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1688036444088L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
}
