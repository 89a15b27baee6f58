/*
 * Loads one Baidu native feed ad through BaiduNativeManager and adapts it to the shared loader
 * base class. The constructor creates the manager for the position id. loadAfterInit sets the app
 * sid and sends the request. Its listener keeps the first NativeResponse, may record its eCPM,
 * wraps it in BaiduNativeAd2 and signals a load, or records a failure and moves to the next
 * source. doShow later attaches a listener that reports a bidding win when the ad is shown, while
 * biddingECPMLoss reports a loss. Both act only after a successful load has set nativeResponse.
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
 * 百度原生广告
 */
public class BaiduFeedAd2 extends BaseAdLoader {
    /**
     * Created once in the constructor and bound to the positionId field as it stands after the
     * base constructor has run.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list. biddingECPMLoss and the show
     * callback check it for null, but createAdObject reads it without a check.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supported = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443823l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return supported;
    }

    public BaiduFeedAd2(Context context, AdSource AdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, AdSource, positionConfigItem, adListener, adWorkerParams, positionId);
        // Uses this.positionId, the field set by the base constructor, rather than the constructor
        // argument.
        nativeManager = new BaiduNativeManager(context,this.positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443823l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The parameters come from the base-class builder. The app sid from AdCore is set on the
        // manager before loadFeedAd, so the request carries it.
        final RequestParameters requestParameters = buildBaiduRequestBuilder().build();
        nativeManager.setAppSid(AdCore.getInstance().getBaiduAppSid());

        BaiduNativeManager.FeedAdListener feedAdListener = new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null or empty list counts as a failure. It is recorded and the chain moves to
                // the next source, and onAdLoaded is not called.
                if (null == list || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1688036443823l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any other entries in the list are ignored.
                nativeResponse = list.get(0);
                // When isPropertyFive holds, the response's eCPM level string is parsed and stored
                // as this source's current price. This happens before onAdLoaded fires, so
                // listeners see the price already set.
                if (isPropertyFive()) {
                    setCurADSourceEcpmPrice(parseEcpm(nativeResponse.getECPMLevel()));
                }

                // Wraps the response for rendering. doShow later replaces this wrapper's listener
                // with a composite one.
                nativeAdData = new BaiduNativeAd2(BaiduFeedAd2.this.context,nativeResponse, adListener);
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443823l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();
                // The error code and message are joined into one string, which is used for both
                // the log and loadFailStat.
                String msg = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                LogUtil.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+msg);
                loadFailStat(msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443823l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long startTime = System.currentTimeMillis();
                String msg = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                LogUtil.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+msg);
                loadFailStat(msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443823l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443823l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtil.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443823l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443823l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        };
        // The request is asynchronous, so loadAfterInit returns right after this call and results
        // arrive through the listener above.
        nativeManager.loadFeedAd(requestParameters,feedAdListener);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443823l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser){
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if(nativeResponse != null){
            String ecpmStatus = getEcpmStatus();
            HashMap hashMap = buildLoaderParams(loser);
            LogUtil.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+ecpmStatus+StringDecoder.decode(new byte[]{},new byte[]{})+hashMap.toString());
            // Reports the loss to the loaded response, passing the eCPM status string and the
            // parameter map that were just logged.
            nativeResponse.biddingFail(ecpmStatus, hashMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443823l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object adObject = ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode(new byte[]{},new byte[]{}))
                .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443823l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(nativeAdData != null){
            // The composite listener forwards events to adListener and adds a bidding-success
            // report when the ad is shown.
            nativeAdData.setAdListener(new CompositeAdListener(adListener,null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    // The win is reported with the response's own eCPM level, and only where
                    // isPropertyFive holds. This is the same condition under which the price was
                    // recorded at load time.
                    if(BaiduFeedAd2.this.isPropertyFive() && nativeResponse != null) {
                        //上报ECPM
                        LogUtil.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+BaiduFeedAd2.this.getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+ nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1688036443823l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        }
        // adStyle is set before renderNativeView, which runs even when nativeAdData is null.
        adStyle = 2;
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443823l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
