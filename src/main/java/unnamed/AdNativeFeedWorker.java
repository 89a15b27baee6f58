/*
 * Loads and shows one Baidu feed ad for an ad slot inside the shared loader framework.
 * loadAfterInit sends a 16:9 request through BaiduNativeManager, and the SDK answers through a
 * callback listener. On success it keeps the first response, wraps it for rendering and tells
 * adListener; on any failure it records the error and calls loadNext. After a load, the stored
 * response is used for bidding reports, for showing into the banner container and for reflective
 * access to the SDK's ad object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
public class AdNativeFeedWorker extends BaseAdLoader {
    /**
     * Built once in the constructor for this positionId; each call to loadAfterInit reuses it.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Null until the first non-empty onNativeLoad. A later empty or failed load leaves the
     * previous value in place.
     */
    private NativeResponse nativeResponse;

    /**
     * this.positionId is read only after super(...) returns, so the manager gets whatever value
     * the base class stored.
     */
    public AdNativeFeedWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sspPositionId) {
        super(context, source, positionConfigItem, adListener, params, sspPositionId);
        // 信息流广告
        baiduNativeManager = new BaiduNativeManager(context, this.positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // 按 16:9 计算高度
        int height = (int) (screenWidth / 1.7777778F);
        RequestParameters requestParameters = buildBaiduRequestBuilder()
                .setWidth(screenWidth)
                .setHeight(height)
                .build();

        // The app sid is set again on every load, just before the request, so the value comes from
        // the AdCore singleton at that moment.
        baiduNativeManager.setAppSid(AdCore.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> data) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure, like onNoAd. The error is recorded,
                // the next source is tried through loadNext, and nothing is stored.
                if (data == null || data.size() == 0) {
                    String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(error);
                    loadNext();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1688036443828L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first response is used; any further responses in the list are dropped.
                nativeResponse = data.get(0);

                // The converted ECPM level is stored as this source's price before onAdLoaded
                // fires, so it is in place when prices are compared.
                if (isPropertyFive()) {
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // The wrapper starts with the plain adListener; doShow later gives it a listener
                // that also reports the bidding win.
                nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);

                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // onAdLoaded comes after nativeAdData is set, so a listener that shows the ad at
                // once finds it ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String msg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String msg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1688036443828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1688036443828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loserAdLoaderWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(loserAdLoaderWrapper);
        if (nativeResponse != null) {
            String reason = getEcpmStatus();
            HashMap<String, Object> params = buildLoaderParams(loserAdLoaderWrapper);
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            nativeResponse.biddingFail(reason, params);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1688036443828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1688036443828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1688036443828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (params == null || params.getBannerContainer() == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.logError(AD_LOG_TAG, error);
            loadFailStat(error);
            loadNext();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1688036443828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (nativeAdData != null) {
            // Replaces the wrapper's listener so that showing the ad also reports the bidding win.
            // Forwarding to adListener happens through super.onAdShowed before that report.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    if (AdNativeFeedWorker.this.isPropertyFive() && nativeResponse != null) {
                        LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + AdNativeFeedWorker.this.getSource().getSourceType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + nativeResponse.getECPMLevel());
                        // The response's own ECPM level is passed back as the winning price. This
                        // runs only when isPropertyFive holds and a response exists.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1688036443828L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs whether or not nativeAdData is set; only the listener replacement depends on it.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1688036443828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Marks this loader as a feed ad source for the framework.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1688036443828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1688036443828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }
}
