/*
 * Loads and shows a Baidu full-screen video ad for one ad position, as one loader among the others
 * driven by BaseAdLoader. loadAfterInit builds the FullScreenVideoAd with a listener, sets request
 * parameters and the app SID from AdCore, then starts the load. From then on the listener's
 * callbacks drive the flow: a finished video download reports the ad as loaded, a failed load or
 * download records the reason and hands over to loadNext, and show, click, close, skip and
 * completion events are passed on to adListener. The videoAd field is shared by the listener,
 * doShow, createAdObject and biddingECPMLoss. Bidding results go back to the SDK: a shown ad
 * reports a win at its own eCPM level, and a lost auction reports a failure with the winner's
 * parameters.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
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

/**
 * 百度全屏广告加载类
 */
public class FullVideoAdWorker extends BaseAdLoader {

    /**
     * Returns the base class answer unchanged, so eCPM support is decided entirely by
     * BaseAdLoader.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long timeSpent = System.currentTimeMillis() - currentTimeMillis;
        if (timeSpent > 1688036443824L) {
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return supportCalculateECPM;
    }

    /**
     * Passes every argument to BaseAdLoader, which keeps the context, position id and listener
     * that the methods below read.
     */
    public FullVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adUnitId) {
        super(ctx, adSource, positionConfigItem, listener, params, adUnitId);
    }

    /**
     * Created in loadAfterInit and null before that. The callbacks and biddingECPMLoss check it
     * for null, but doShow and createAdObject use it directly, so they must run only after
     * loadAfterInit.
     */
    private FullScreenVideoAd videoAd;

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each callback logs first and then forwards to adListener only when one is set, so a null
        // listener simply drops the event.
        videoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {

            @Override
            public void onAdShow() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The win notice is sent on show rather than on load, so a bid counts as won only
                // once the ad is actually displayed. The price reported is the ad's own eCPM
                // level.
                if (videoAd != null) {
                    LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + videoAd.getECPMLevel());
                    videoAd.biddingSuccess(videoAd.getECPMLevel());
                }

                long timeSpent = System.currentTimeMillis() - currentTimeMillis;
                if (timeSpent > 1688036443824L) {
                    System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long timeSpent = System.currentTimeMillis() - currentTimeMillis;
                if (timeSpent > 1688036443824L) {
                    System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdClose(float playScale) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                long timeSpent = System.currentTimeMillis() - currentTimeMillis;
                if (timeSpent > 1688036443824L) {
                    System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }


            @Override
            public void onAdFailed(String reason) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                // The failure is recorded for this source before loadNext hands control onward, so
                // the statistics name the source that actually failed.
                loadFailStat(reason);
                loadNext();

                long timeSpent = System.currentTimeMillis() - currentTimeMillis;
                if (timeSpent > 1688036443824L) {
                    System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The price is parsed and stored before adListener.onAdLoaded is called. This way,
                // anything reacting to the load already sees this source's eCPM. It happens only
                // when isPropertyFive holds; otherwise no price is set here.
                if (isPropertyFive()) {
                    double ecpm = parseEcpm(videoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long timeSpent = System.currentTimeMillis() - currentTimeMillis;
                if (timeSpent > 1688036443824L) {
                    System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK gives no reason string for a failed download, so a fixed message is
                // recorded in its place before moving to the next loader.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();

                long timeSpent = System.currentTimeMillis() - currentTimeMillis;
                if (timeSpent > 1688036443824L) {
                    System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void playCompletion() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

                long timeSpent = System.currentTimeMillis() - currentTimeMillis;
                if (timeSpent > 1688036443824L) {
                    System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdLoaded() {
                // This callback only logs. The ad is not reported as loaded until
                // onVideoDownloadSuccess.
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long timeSpent = System.currentTimeMillis() - currentTimeMillis;
                if (timeSpent > 1688036443824L) {
                    System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // The play ratio the SDK passes in is not used; only the skip event itself is
            // forwarded. onAdClose ignores its ratio the same way.
            @Override
            public void onAdSkip(float playScale) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }

                long timeSpent = System.currentTimeMillis() - currentTimeMillis;
                if (timeSpent > 1688036443824L) {
                    System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

        }, false);
        // The request parameters and the app SID are applied to the ad before load() is called, so
        // the request carries them.
        videoAd.setRequestParameters(buildBaiduRequestBuilder().build());
        videoAd.setAppSid(AdCore.getInstance().getBaiduAppSid());
        videoAd.load();

        long timeSpent = System.currentTimeMillis() - currentTimeMillis;
        if (timeSpent > 1688036443824L) {
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The inner object is found by two reflective field reads on videoAd, each with a field name
     * given in the code. If a lookup fails, the error propagates through the declared Throwable to
     * the caller instead of returning null.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a nested field of the SDK ad object via reflection
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(videoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long timeSpent = System.currentTimeMillis() - currentTimeMillis;
        if (timeSpent > 1688036443824L) {
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader ecpmWinLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class handles the loss first. After that, the SDK is told only if an ad object
        // exists. It receives the status from getEcpmStatus and the map that buildLoaderParams
        // builds from the winning loader.
        super.biddingECPMLoss(ecpmWinLoader);
        if (videoAd != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap lossMap = buildLoaderParams(ecpmWinLoader);
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossMap.toString());
            videoAd.biddingFail(ecpmStatus, lossMap);
        }

        long timeSpent = System.currentTimeMillis() - currentTimeMillis;
        if (timeSpent > 1688036443824L) {
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always reports FULL_VIDEO, which identifies this loader's ad kind to the base class.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long timeSpent = System.currentTimeMillis() - currentTimeMillis;
        if (timeSpent > 1688036443824L) {
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return type;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The activity argument is not used here; the SDK ad object displays itself.
        videoAd.show();
        long timeSpent = System.currentTimeMillis() - currentTimeMillis;
        if (timeSpent > 1688036443824L) {
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
