/*
 * Loads a Baidu native feed ad through BaiduNativeManager and wraps the first returned
 * NativeResponse in a native ad data object that the base loader later renders. The constructor
 * creates the manager for the position. loadAfterInit then requests the ad and either stores the
 * response and reports onAdLoaded, or records the failure and calls loadNext. The nativeResponse
 * field is shared: createAdObject reads a field from it by reflection, biddingECPMLoss reports a
 * lost bid on it, and doShow reports a won bid on show, so these act only after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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
 * 百度信息流广告
 */
public class BaiduFeedAd extends BaseAdLoader {

    /**
     * Set only in onNativeLoad from the first response; stays null after a failed or empty load,
     * which the null checks in biddingECPMLoss and doShow guard against.
     */
    private NativeResponse nativeResponse;
    private BaiduNativeManager nativeManager;

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneInfo) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneInfo);
        // positionId is inherited and read here right after super returns, so the base constructor
        // must have set it before the manager is bound to it.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = buildBaiduRequestBuilder().build();
        // The app id is taken from AdCore and set on every load, just before the request is sent.
        nativeManager.setAppSid(AdCore.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                // A null or empty list takes the same path as an SDK failure: it is recorded with
                // loadFailStat and the next source is tried, so onAdLoaded is not fired.
                if (nativeResponses == null || nativeResponses.size() == 0) {

                    String errMsg = StringDecoder.decode(new byte[0], new byte[0]);
                    loadFailStat(errMsg);
                    loadNext();
                    return;
                }
                // Only the first response is used; any further responses in the list are ignored.
                nativeResponse = nativeResponses.get(0);
                // When isPropertyFive holds, the response's eCPM level string is parsed into a
                // number and stored as this source's price.
                if (isPropertyFive()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Style type 37 selects the video wrapper, which also takes the Context, and the
                // response is cast to XAdNativeResponse to start preloading its video material;
                // every other style gets the simple wrapper.
                if (nativeResponse.getStyleType() == 37) {
                    // 视频创意
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                    nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    // 非视频创意
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                    nativeAdData = new BaiduSimpleNativeAd(nativeResponse, adListener);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                // Both failure callbacks build the message from the code and the SDK message, then
                // follow the same fail-stat and loadNext path as an empty load.
                String errMsg = code + StringDecoder.decode(new byte[0], new byte[0]) + msg;
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + errMsg);
                loadFailStat(errMsg);
                loadNext();
            }

            @Override
            public void onNoAd(int code, String msg) {
                String errMsg = code + StringDecoder.decode(new byte[0], new byte[0]) + msg;
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + errMsg);
                loadFailStat(errMsg);
                loadNext();
            }

            // Video download results and landing page close events are only logged; they do not
            // change the load state.
            @Override
            public void onVideoDownloadSuccess() {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
            }

            @Override
            public void onLpClosed() {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
            }
        });
    }


    @Override
    protected Object createAdObject() throws Throwable {
        // Returns an internal field of the response read by reflection rather than the response
        // itself; any reflection failure propagates through the throws Throwable clause.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[0], new byte[0])).get();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void biddingECPMLoss(AdLoader _adLoader) {
        super.biddingECPMLoss(_adLoader);
        // Reports the loss to the SDK only when a response was loaded, sending the eCPM status and
        // the params built from the loader passed in.
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap lossMap = buildLoaderParams(_adLoader);
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + getSource().getSourceType() + StringDecoder.decode(new byte[0], new byte[0]) + positionId + StringDecoder.decode(new byte[0], new byte[0]) + ecpmStatus
                    + StringDecoder.decode(new byte[0], new byte[0]) + lossMap.toString());
            nativeResponse.biddingFail(ecpmStatus, lossMap);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null){
            // The wrapper keeps the original adListener reachable through super.onAdShowed, then,
            // under isPropertyFive, reports a won bid with the same eCPM level string.
            nativeAdData.setAdListener(new CompositeAdListener(adListener,null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isPropertyFive() && nativeResponse != null){
                        LogUtil.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[0], new byte[0]) + getSource().getSourceType() + StringDecoder.decode(new byte[0], new byte[0]) + positionId + StringDecoder.decode(new byte[0], new byte[0]) + nativeResponse.getECPMLevel()
                        );
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // adStyle is set and renderNativeView called even when nativeAdData is null; in that case
        // no show listener is attached.
        adStyle = 2;
        renderNativeView();

    }
}
