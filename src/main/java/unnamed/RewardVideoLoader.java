/*
 * Adapts the SDK's RewardVideoAd to the loader framework: loadAfterInit builds the ad with a
 * listener, configures it and starts loading, and the listener turns SDK events into calls on the
 * shared adListener. A successful video download is what reports the ad as loaded, after its ECPM
 * price is recorded when isPropertyFive holds. An ad or video download failure records a failure
 * stat and hands over to the next source through loadNext. Bidding results go back to the SDK:
 * biddingSuccess when the ad is shown and biddingFail when another loader wins. doShow and
 * createAdObject depend on rewardVideoAd, which exists only after loadAfterInit has run.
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
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoLoader extends BaseAdLoader {

    /**
     * Null until loadAfterInit runs, and replaced by a new ad on each later call to it.
     */
    private RewardVideoAd rewardVideoAd;

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    public RewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // The listener reads rewardVideoAd back; its events follow load(), which is called only
        // after this assignment, so the field is set by then.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoLoader.this.adListener != null) {
                    adListener.onAdShowed();
                }
                // The win notice is sent at show time, with the ad's own ECPM level passed as the
                // winning price.
                if (rewardVideoAd != null) {
                    LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoLoader.this.adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float arg0) {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoLoader.this.adListener != null) {
                    adListener.onAdClosed();
                }

            }

            @Override
            public void onAdFailed(String s) {
                // The stat is recorded before loadNext, so the failure is counted against this
                // source before the next one starts.
                LogUtil.logError(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{})+ s);
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is stored before onAdLoaded, so listeners reacting to the load can
                // already see this source's ECPM.
                if (isPropertyFive()) {
                    double ecpmPrice = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
            }

            @Override
            public void playCompletion() {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoLoader.this.adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            // Only logs; the framework's loaded event comes from onVideoDownloadSuccess instead,
            // so the video is ready by the time listeners hear of it.
            @Override
            public void onAdLoaded() {
                LogUtil.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSkip(float arg0) {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardVerify(boolean arg0) {
            }

        },false);
        // All configuration must come before load(), which starts the request with these values.
        rewardVideoAd.setAppSid(AdCore.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data travel with the request for use by the reward callback.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        rewardVideoAd.setRequestParameters(buildBaiduRequestBuilder().build());
        rewardVideoAd.load();
    }

    @Override
    protected Object createAdObject() throws Throwable {
        // Reaches the inner SDK ad through two nested fields read by reflection; any failure, such
        // as a missing field, propagates as a Throwable to the caller.
        Object sourceAd = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object playVideoRewordAD = ReflectUtils.reflect(sourceAd).field( StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return playVideoRewordAD;
    }

    @Override
    protected void biddingECPMLoss(AdLoader betterAdLoader) {
        // Super runs first; the SDK is told of the loss only if an ad was created, with the ECPM
        // status as the reason and parameters built from the winning loader.
        super.biddingECPMLoss(betterAdLoader);
        if (this.rewardVideoAd != null) {
            String losReason = getEcpmStatus();
            HashMap lossInfo = buildLoaderParams(betterAdLoader);
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + losReason +
                    StringDecoder.decode(new byte[]{}, new byte[]{})+ lossInfo.toString());
            this.rewardVideoAd.biddingFail(losReason, lossInfo);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {
        // Requires loadAfterInit to have run; otherwise rewardVideoAd is null and this throws
        // NullPointerException.
        rewardVideoAd.show();
    }
}
