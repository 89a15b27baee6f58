/*
 * Loads a single Baidu native feed ad for this position and hands it to the ad core. loadAfterInit
 * sends an asynchronous request. A non-empty result keeps only its first response in
 * nativeResponse, wraps it in a BaiduNativeAd and reports onAdLoaded. An empty result, an error or
 * no fill records a fail stat and calls loadNext so the next source can be tried. The stored
 * response is later read by createAdObject, biddingECPMLoss and doShow, so these depend on a
 * successful load having run first. Bid outcomes go back to Baidu: biddingFail on a loss, and
 * biddingSuccess when the ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
import java.util.List;

public class BaiduFeedAdLoader extends BaseAdLoader {
    /**
     * Built once in the constructor for this loader's positionId, and reused for every load this
     * instance makes.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until a non-empty load; each later successful load replaces it with the first
     * response of that result.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443826l)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }
    

    public BaiduFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener
            , AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
        // Reads positionId right after the super constructor, so the base class must have set it
        // by then.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Parameters come from the base builder, and the app sid is read from the AdCore singleton
        // on every load just before the request.
        RequestParameters pParams = buildBaiduRequestBuilder().build();
        nativeManager.setAppSid(AdCore.getInstance().getAppSid());
        // The SDK reports back through these callbacks later, so this method returns as soon as
        // the request is issued and does not wait for the ad.
        nativeManager.loadFeedAd(pParams, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: the fail stat is recorded, the next
                // source is tried, and onAdLoaded is never sent.
                if (nativeResponseList == null || nativeResponseList.size() ==0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1688036443826l)
                    {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any further responses in the list are dropped.
                nativeResponse = nativeResponseList.get(0);
                // The price is set from the response's ECPM level only for loaders where
                // isPropertyFive holds; otherwise the current source price is left as it was.
                if (isPropertyFive()) {
                    double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                // nativeAdData is assigned before onAdLoaded fires, so a listener can read the ad
                // from inside that callback.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // The listener is optional, so loading still completes when none was given.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443826l)
                {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                // The error code and the SDK message are joined into one string, which then feeds
                // both the log and the fail stat.
                String failMessage = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + failMessage);
                loadFailStat(failMessage);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443826l)
                {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                String failMessage = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + failMessage);
                loadFailStat(failMessage);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443826l)
                {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443826l)
                {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443826l)
                {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443826l)
                {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443826l)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Marks this loader as a feed source for the ad core.
        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443826l)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected Object createAdObject() throws Throwable{
        long startTime = System.currentTimeMillis();
        // Reads an internal field of the SDK response by reflection
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443826l)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }


    @Override
    protected void biddingECPMLoss(AdLoader loserAdLoader) {
        long startTime = System.currentTimeMillis();
        // The base class handling runs first; Baidu is told of the loss only if a response was
        // actually loaded.
        super.biddingECPMLoss(loserAdLoader);
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            // The params are built from the loader passed in, and both they and the ECPM status
            // are logged before being sent to the SDK.
            HashMap loaderParams = buildLoaderParams(loserAdLoader);
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderParams.toString());
            // Reports to Baidu that this bid lost, using the status and the params built above.
            nativeResponse.biddingFail(ecpmStatus, loaderParams);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443826l)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            // Wraps adListener in a CompositeAdListener, so the normal show events still reach the
            // outer listener while the bid-win report is added on top.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    // The win is reported when the ad is shown, not when it loads, and it uses the
                    // response's own ECPM level as the price.
                    if (BaiduFeedAdLoader.this.isPropertyFive() && nativeResponse != null) {
                        LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1688036443826l)
                    {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering runs whether or not nativeAdData was set; the listener wrapping above is
        // skipped when nativeAdData is null.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443826l)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
