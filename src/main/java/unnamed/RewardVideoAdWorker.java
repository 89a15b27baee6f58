/*
 * Adapts the Baidu RewardVideoAd SDK object to this loader framework. loadAfterInit creates the
 * SDK ad with an anonymous listener, configures it and starts loading. The listener's callbacks
 * then forward SDK events to adListener, or send failures through loadFailStat and loadNext. The
 * rewardVideoAd field is shared by loading, showing, bidding reports and reflection, so doShow and
 * createAdObject depend on loadAfterInit having run first. Bidding results reach the SDK in two
 * places: a win is reported with the ad's own ECPM level when it is shown, and a loss is reported
 * from biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoAdWorker extends BaseAdLoader {
    /**
     * Stays null until loadAfterInit assigns it; the listener callbacks and biddingECPMLoss check
     * for null, but doShow and createAdObject dereference it directly.
     */
    private RewardVideoAd rewardVideoAd = null;

    /**
     * Only hands every argument to the superclass; no SDK object is created until loadAfterInit.
     */
    public RewardVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the superclass answer unchanged, so ECPM support is decided entirely above this
        // class.
        long currentTimeMillis = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1688036443829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // The listener is an inner class that reads this worker's fields, including rewardVideoAd
        // itself; the field is assigned when this constructor call returns, before load() runs, so
        // callbacks see a non-null value.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdShowed();
                }
                // The SDK object is re-read here, and the bidding win is only reported when it
                // exists.
                if (rewardVideoAd != null) {
                    
                    LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    // Reports a bidding win at show time, using the same ECPM level the SDK
                    // supplied as the winning price.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443829L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443829L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float playScale) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443829L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String reason) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                // A load failure is recorded with the SDK's reason and then handed to loadNext;
                // adListener gets no callback on this path.
                loadFailStat(reason);
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443829L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443829L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // A failed video download takes the same path as onAdFailed: it logs, records a
                // failure and calls loadNext, even though onAdLoaded may already have fired.
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443829L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443829L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Only when isPropertyFive holds, the SDK's ECPM level string is parsed to a
                // double and stored as the current price. This happens before
                // adListener.onAdLoaded, so the price is already set when the listener reacts.
                if(isPropertyFive()){
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // A null adListener is tolerated in every callback; the events are then only
                // logged.
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443829L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443829L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerified) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerified);
                if(adListener != null) {
                    // onRewardFinish fires for every reward verification, verified or not, and the
                    // success or failure callback follows it.
                    adListener.onRewardFinish();
                    // When rewardVerified is false, the else branch casts adListener to
                    // IAdListener2 and passes an ErrorInfo with code -500. A listener that
                    // implements only IAdListener would throw ClassCastException there.
                    if (rewardVerified) {
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    } else {
                        ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(-500,StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443829L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // The app sid comes from the AdCore singleton, so AdCore must be initialised before this
        // worker loads.
        rewardVideoAd.setAppSid(AdCore.getInstance().getAppSid());
        
        
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        
        // The user id and extra data are attached for the reward callback. All configuration calls
        // sit between construction and load() so the request carries them.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        // Request parameters come from the shared buildBaiduRequestBuilder, so targeting settings
        // match the other Baidu loaders.
        rewardVideoAd.setRequestParameters(buildBaiduRequestBuilder().build());
        // Loading is asynchronous; the result arrives through onAdLoaded, or through onAdFailed or
        // onVideoDownloadFailed.
        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1688036443829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if (rewardVideoAd != null) {
            // The status string and the parameter map built from the loader passed in are the
            // values sent to biddingFail and written to the debug log.
            String status = getEcpmStatus();
            HashMap<String, Object> map = buildLoaderParams(loser);
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            rewardVideoAd.biddingFail(status,map);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1688036443829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reaches the SDK's inner ad object through two reflected fields
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1688036443829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1688036443829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1688036443829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1688036443829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
