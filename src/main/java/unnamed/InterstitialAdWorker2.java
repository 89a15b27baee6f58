/*
 * Wraps the SDK's interstitial ad as a bid-capable ad worker under BidPriceLoader. load() builds a
 * request and a listener, then starts a bid-based or plain load. The listener turns each SDK
 * callback into an IAdListener event or a load/show failure stat. doShow() plays the ad once it is
 * ready, and destroy() releases it. The ad and listener fields are shared across these steps, so
 * load() must run before doShow() can play anything.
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
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

public class InterstitialAdWorker2 extends BidPriceLoader {
    /**
     * Created in load(), played in doShow() and released in destroy().
     */
    private WindInterstitialAd interstitialAd;
    /**
     * Kept in a field so doShow() can attach it again right before showing; cleared in destroy().
     */
    private WindInterstitialAdListener interstitialListener;
    public InterstitialAdWorker2(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener , AdWorkerParams params,String bidInfo) {
        super(ctx, adsource, positionConfigItem, adListener, params,bidInfo);



    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as FULL_VIDEO, and isVideo() also returns true.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void load()  {
        // Uses positionId from the base class and the user id from makeRewardCallbackUserid(); the
        // third argument is passed as null.
        WindInterstitialAdRequest request = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid(), null);

        // Every callback null-checks adListener, because events are forwarded only when a listener
        // was supplied.
        interstitialListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {
                LogUtil.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialAdPreLoadFail(String s) {
                LogUtil.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                LogUtil.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String s) {
                LogUtil.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String s) {
                LogUtil.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onInterstitialAdClicked(String s) {
                LogUtil.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdClosed(String s) {
                LogUtil.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    // On every close, onRewardFinish() fires before onAdClosed(), so a listener
                    // sees the reward finish ahead of the close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
                // loadNext() runs first, so the next load starts even if building the message or
                // the stat fails afterwards.
                loadNext();
                String msg =  StringDecoder.decode(new byte[]{}, new byte[]{});
                // A null error keeps the default message; otherwise the message is the error code,
                // a separator and the error's toString().
                if(windAdError!=null){
                    msg = windAdError.getErrorCode()+ StringDecoder.decode(new byte[]{}, new byte[]{}) +windAdError.toString();
                }
                LogUtil.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}) +msg);
                loadFailStat(msg);
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String s) {
                String msg =  StringDecoder.decode(new byte[]{}, new byte[]{});
                if(windAdError!=null){
                    msg = windAdError.getErrorCode()+ StringDecoder.decode(new byte[]{}, new byte[]{}) +windAdError.toString();
                }
                LogUtil.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}) +msg);
                // A play error only records a show failure; unlike a load error it does not call
                // loadNext().
                showFailStat(msg);
            }
        };
        interstitialAd = new WindInterstitialAd(request);
        interstitialAd.setWindInterstitialAdListener(interstitialListener);
        // The bid payload is used only in bidding mode with a non-empty bidResponse; a null or
        // empty bidResponse falls back to a plain loadAd().
        if(isBiddingMode() && !TextUtils.isEmpty(bidResponse)){
            interstitialAd.loadAd(bidResponse);
        }else {
            interstitialAd.loadAd();
        }

    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        try{
            // If the ad is missing or not yet ready, nothing is shown and no failure stat is
            // recorded.
            if(interstitialAd!=null && interstitialAd.isReady()){
                // Reattaches the stored listener so playback callbacks still reach adListener.
                interstitialAd.setWindInterstitialAdListener(interstitialListener);
                interstitialAd.show(new HashMap<String, String>());
            }
        }catch (Exception e){
            // Any exception from show becomes a show-failure stat, and its message may be null.
            showFailStat(e.getMessage());
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down before the SDK ad is destroyed and the listener reference is
        // dropped.
        super.destroy();
        if(interstitialAd!=null){
            interstitialAd.destroy();
        }
        interstitialListener = null;
    }
}
