/*
 * Loads and shows a GDT unified interstitial ad, taking shared state from the GdtRewardVideoLoader
 * base: activity, positionId, bidToken, mutedConfig, winPrice and adListener. loadAd builds the
 * SDK ad with an anonymous listener. On receive, that listener records eCPM and extras and reports
 * the load; on exposure, click and close, it forwards the event to adListener; on failure, it
 * reports and hands over to the next loader. The bid, show, destroy and reflection methods all
 * read the single interstitialAD field, so loadAd must have built it before they can act on it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAdLoader extends GdtRewardVideoLoader {
    /**
     * Stays null until loadAd gets past the activity check and builds the SDK ad.
     */
    private UnifiedInterstitialAD interstitialAD;
    public GdtInterstitialAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, adPosItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void onBidResult(String winnerSDK, int ecpm) {
        // A loss is reported only when an ad was actually built; before loadAd it is skipped.
        if (interstitialAD != null) {
            LogUtil.logDebug(AD_LOG_TAG,
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                      +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+winnerSDK + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +ecpm);
            // Tells the SDK this ad lost, passing the winner's ecpm and winnerSDK.
            interstitialAD.sendLossNotification(ecpm, 1,  winnerSDK);
        }
    }

    @Override
    protected  void loadAd() {
        // The SDK ad needs an Activity, so without one the attempt is abandoned. loadNext advances
        // the chain before the failure is recorded, and the toast appears only in debug mode.
        if (activity == null) {
            String reason = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.logInfo(AD_LOG_TAG, reason);
            loadNext();
            loadFailStat(reason);
            if (AdCore.getInstance().isDebugMode()) {
                Toast.makeText(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + reason, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtil.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and extras are stored before onAdLoaded fires, so anything reacting to the
                // load already sees this ad's eCPM.
                applyEcpm(interstitialAD.getECPM(), interstitialAD.getECPMLevel());

                applyStatisticsExtras(interstitialAD.getExtraInfo());

                // Set before notifying the listener, so the loader already counts as loaded inside
                // the onAdLoaded callback.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                LogUtil.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }


            @Override
            public void onRenderFail() {

            }

            @Override
            public void onADClicked() {
                LogUtil.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                LogUtil.logInfo(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onNoAD(AdError error) {
                LogUtil.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());

                // A report request goes out before loadNext passes control to the next loader and
                // the failure is recorded with code and message.
                sendReportRequest("", 0, 3);

                loadNext();
                loadFailStat(error.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }
        };

        // Without a bid token the plain constructor is used. With one, the five-argument
        // constructor carries the token so the SDK loads the bid-matched ad.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, listener, null, bidToken);
        }

        // Mute settings are applied before loadAD and again in doShow, so the same choice covers
        // both loading and display.
        applyVideoOption();
        interstitialAD.loadAD();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // True because onADReceive supplies the eCPM and its level from the SDK.
        return true;
    }

    @Override
    protected void handleBiddingWin() {
        if (interstitialAD != null) {
            // winPrice comes from the base loader's bidding state and is passed to the SDK as the
            // winning price.
            interstitialAD.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // If loadAd never built the ad, show is a no-op.
        if (interstitialAD != null) {
            applyVideoOption();
            interstitialAD.show(activity);
        }
    }

    private void applyVideoOption() {
        // mutedConfig 0 leaves the SDK defaults untouched. Example: 1 gives videoMute true and
        // mutes autoplay and detail page; 2 gives false and unmutes both.
        if (interstitialAD != null && mutedConfig != 0) {
            boolean videoMute = (mutedConfig == 1);
            VideoOption vo = new VideoOption.Builder()
                    .setAutoPlayMuted(videoMute)
                    .setDetailPageMuted(videoMute)
                    .build();
            interstitialAD.setVideoOption(vo);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released if one was built.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return extractAdvertiserInfo();
    }

    // Walks a chain of private SDK fields by reflection to reach the advertiser JSON
    protected JSONObject extractAdvertiserInfo() throws Throwable {
        // The first lookup starts at the grandparent class of the ad's runtime class. Each later
        // step reads a field declared on the previous object's own class, and the last step reads
        // from a superclass. A missing field or null link throws, and the throws Throwable clause
        // passes that to the caller of getAdvertisersInformation.
        Object level1 = ReflectUtils2.getFieldValue(
                interstitialAD, interstitialAD.getClass().getSuperclass().getSuperclass(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object level2 = ReflectUtils2.getFieldValue(level1, level1.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level3 = ReflectUtils2.getFieldValue(level2, level2.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level4 = ReflectUtils2.getFieldValue(level3, level3.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level5 = ReflectUtils2.getFieldValue(level4, level4.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level6 = ReflectUtils2.getFieldValue(level5, level5.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectUtils2.getFieldValue(level6, level6.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
