/*
 * Wraps a Baidu ExpressInterstitialAd as a loader for the ad framework. loadAfterInit builds the
 * SDK ad for the configured position and the global app SID, attaches a listener and starts a
 * load. The listener turns SDK events into framework calls: failure and no-fill record a failure
 * stat and move on to the next loader, video download success may record an eCPM price and then
 * reports the ad as loaded, and exposure, click and close are forwarded to adListener. The
 * expressAd field is the shared state, set during loading and later read by doShow,
 * biddingECPMLoss and createAdObject, so those depend on loadAfterInit having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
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

public class BaiduExpressInterstitial extends BaseAdLoader {
    /**
     * The SDK ad built in loadAfterInit. It stays null until then, which is why doShow and
     * biddingECPMLoss check it before use.
     */
    private ExpressInterstitialAd expressAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long aStartTimestamp = System.currentTimeMillis();
        // Returns the base class's answer unchanged, so eCPM support for this source is decided
        // entirely by BaseAdLoader.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
        if (aEndTimestamp > 1688036443821L) {
            System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    public BaiduExpressInterstitial(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String aloadSortId) {
        // Only hands every argument to the base class. No SDK object exists yet; that is created
        // later in loadAfterInit.
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, aloadSortId);
    }

    @Override
    protected void loadAfterInit() {
        long aStartTimestamp = System.currentTimeMillis();
        // Each run of loadAfterInit creates a fresh SDK ad from the application context and
        // positionId and replaces whatever expressAd held before.
        expressAd = new ExpressInterstitialAd(application, positionId);
        // The app SID comes from the AdCore singleton, so every Baidu position in the app shares
        // the same SID.
        expressAd.setAppSid(AdCore.getInstance().getBaiduAppSid());
        // The listener is attached before load() is called, so callbacks caused by that load reach
        // it.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                long aStartTimestamp = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
                if (aEndTimestamp > 1688036443820L) {
                    System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long aStartTimestamp = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
                if (aEndTimestamp > 1688036443820L) {
                    System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                long aStartTimestamp = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
                if (aEndTimestamp > 1688036443820L) {
                    System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onAdClick() {
                long aStartTimestamp = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so every forwarding callback checks it before calling.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
                if (aEndTimestamp > 1688036443820L) {
                    System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long aStartTimestamp = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
                if (aEndTimestamp > 1688036443820L) {
                    System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int i, String s) {
                long aStartTimestamp = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The failure code and message are recorded for this loader first, and then
                // loadNext hands the request to the next source in the chain.
                loadFailStat(i, s);
                loadNext();
                long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
                if (aEndTimestamp > 1688036443820L) {
                    System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long aStartTimestamp = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // No-fill takes exactly the same path as a load failure: record the stat, then
                // advance to the next loader.
                loadFailStat(i, s);
                loadNext();
                long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
                if (aEndTimestamp > 1688036443820L) {
                    System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long aStartTimestamp = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // SDK exposure is what counts as "shown" for the framework.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
                if (aEndTimestamp > 1688036443820L) {
                    System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long aStartTimestamp = System.currentTimeMillis();
                // Exposure failure is reported with code -100, the same code doShow uses when the
                // ad is not ready, so both cases look alike to the caller.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
                if (aEndTimestamp > 1688036443820L) {
                    System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long aStartTimestamp = System.currentTimeMillis();
                // When isPropertyFive() holds, the SDK's eCPM level string is parsed into a number
                // and stored as this source's price. This happens before onAdLoaded, so the price
                // is already set when the framework handles the load.
                if (isPropertyFive()) {
                    double extralEcpm = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(extralEcpm);
                }
                if (null != adListener) {
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
                if (aEndTimestamp > 1688036443820L) {
                    System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long aStartTimestamp = System.currentTimeMillis();
                // A download failure is only logged. It neither records a failure stat nor calls
                // loadNext, so the chain does not advance from this callback.
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
                if (aEndTimestamp > 1688036443820L) {
                    System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long aStartTimestamp = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
                if (aEndTimestamp > 1688036443820L) {
                    System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Request parameters from the base class builder must be set before load() so that they
        // apply to this request.
        expressAd.setRequestParameters(buildBaiduRequestBuilder().build());
        // load() returns nothing. Every outcome arrives through the listener registered above.
        expressAd.load();
        long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
        if (aEndTimestamp > 1688036443821L) {
            System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long aStartTimestamp = System.currentTimeMillis();
        // Reads the SDK's internal ad object through two levels of private fields
        Object holder = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // The second hop reads the ad object from the holder. createAdObject declares Throwable,
        // so a failed lookup at either hop is passed up to the caller and not handled here.
        Object adObject = ReflectUtils.reflect(holder).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
        if (aEndTimestamp > 1688036443821L) {
            System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        long aStartTimestamp = System.currentTimeMillis();
        // The base class's loss handling runs first and runs even when expressAd is null. The SDK
        // is told about the loss only if an ad was created.
        super.biddingECPMLoss(winLoader);
        if (expressAd != null) {
            // The price status and a map describing the winning loader are logged and then passed
            // unchanged to the SDK's biddingFail.
            String priceLevel = getEcpmStatus();
            HashMap loaderParams = buildLoaderParams(winLoader);
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderParams.toString());

            expressAd.biddingFail(priceLevel, loaderParams);
        }
        long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
        if (aEndTimestamp > 1688036443821L) {
            System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long aStartTimestamp = System.currentTimeMillis();
        // The ad is shown only if it exists and the SDK reports it ready. Otherwise a show failure
        // with code -100 is sent, so a show request always ends in either an SDK show or a failure
        // notice.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
        if (aEndTimestamp > 1688036443821L) {
            System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long aStartTimestamp = System.currentTimeMillis();
        // This interstitial loader reports itself as the INTERACTION source type.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long aEndTimestamp = System.currentTimeMillis() - aStartTimestamp;
        if (aEndTimestamp > 1688036443821L) {
            System.out.println(aEndTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
