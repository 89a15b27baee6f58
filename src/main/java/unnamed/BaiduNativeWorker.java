/*
 * Loads one Baidu feed ad for a position and shows it through the base loader's native interaction
 * rendering. The constructor binds a BaiduNativeManager to positionId, loadAfterInit requests the
 * feed, and the callbacks either keep the first returned response or record a failure and call
 * loadNext. The kept nativeResponse is shared state read later by createAdObject, biddingECPMLoss
 * and doShow, so those depend on a successful load having happened first. Bidding results go back
 * to Baidu: a loss carries this source's price and the winner's parameters, and a show reports
 * success at the response's own ECPM level.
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

/**
 * Each instance owns one manager and holds at most one loaded response at a time.
 */
public class BaiduNativeWorker extends BaseAdLoader {

    /**
     * Final and created once in the constructor, so every load of this worker uses the same
     * position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and a later successful load
     * overwrites it.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        boolean result = super.isSupportCalculateECPM();

        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1688036443825L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public BaiduNativeWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adData, IAdListener adListener, AdWorkerParams loadParams, String appPackageName){
        super(context, adSource, adData, adListener, loadParams, appPackageName);
        // positionId is read after super returns, so the manager gets whatever value the base
        // constructor set.
        nativeManager = new BaiduNativeManager(context,positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        RequestParameters requestParameters = buildBaiduRequestBuilder().build();
        // The app SID is read from the AdCore singleton on every load, so a value changed there
        // takes effect on the next request.
        nativeManager.setAppSid(AdCore.getInstance().getBaiduAppSid());
        // The outcome of the request arrives only through these callbacks. Every failure path
        // records a fail stat and then calls loadNext, so the loader chain moves on to its next
        // source.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener(){
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();

                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure, just like onNativeFail. The early
                // return leaves nativeResponse and nativeAdData as they were.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();

                    long endTime = System.currentTimeMillis();
                    long usedTime = endTime - startTime;
                    if (usedTime > 1688036443825L) {
                        System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
                // Only the first response is used. For example, if three ads come back, the ones
                // at index 1 and 2 are dropped.
                nativeResponse = list.get(0);
                // The price comes from the SDK's ECPM level only when isPropertyFive holds;
                // otherwise this source's price is left as it was.
                if (isPropertyFive()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // nativeAdData is built before onAdLoaded fires, so a listener reacting to the
                // load already finds the ad data ready.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long endTime = System.currentTimeMillis();
                long usedTime = endTime - startTime;
                if (usedTime > 1688036443825L) {
                    System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long startTime = System.currentTimeMillis();

                //加载失败
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();

                long endTime = System.currentTimeMillis();
                long usedTime = endTime - startTime;
                if (usedTime > 1688036443825L) {
                    System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                long startTime = System.currentTimeMillis();

                //加载失败
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();

                long endTime = System.currentTimeMillis();
                long usedTime = endTime - startTime;
                if (usedTime > 1688036443825L) {
                    System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime = System.currentTimeMillis();
                long usedTime = endTime - startTime;
                if (usedTime > 1688036443825L) {
                    System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime = System.currentTimeMillis();
                long usedTime = endTime - startTime;
                if (usedTime > 1688036443825L) {
                    System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();

                long endTime = System.currentTimeMillis();
                long usedTime = endTime - startTime;
                if (usedTime > 1688036443825L) {
                    System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1688036443825L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Pulls a named field out of the response by reflection and returns it as the ad object. A
        // lookup that fails surfaces as an exception to the caller, which is why the method
        // declares throws Throwable.
        Object entity = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1688036443825L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return entity;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        // The base bookkeeping runs first. Baidu is told about the loss only if a response was
        // actually loaded, and the notice carries this source's ECPM status plus the winning
        // loader's parameters from buildLoaderParams.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String price = getEcpmStatus();
            HashMap<String, Object> winInfo = buildLoaderParams(adLoader);
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + winInfo.toString());
            nativeResponse.biddingFail(price,winInfo);
        }

        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1688036443825L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        long startTime = System.currentTimeMillis();

        if (nativeAdData != null) {
            // The composite wrapper replaces the ad's listener so that the original adListener
            // still receives onAdShowed through super, while this code can hook the show event.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();

                    super.onAdShowed();

                    // Bidding success is reported only in the isPropertyFive mode, at the
                    // response's own ECPM level, which is the same value used as the price at load
                    // time.
                    if (isPropertyFive() && nativeResponse != null) {

                        LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());

                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long endTime = System.currentTimeMillis();
                    long usedTime = endTime - startTime;
                    if (usedTime > 1688036443825L) {
                        System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering is left to the base class after the listener swap, so the wrapper is already
        // in place before any show event can fire.
        renderNativeInteraction(activity);

        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1688036443825L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        // This feed ad is reported to the ad core as an interaction-type source.
        AdSourceType result = AdSourceType.INTERACTION;

        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        if (usedTime > 1688036443825L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
