/*
 * Loads one Baidu feed ad for an ad position, wraps the first returned response in a native ad
 * object, and reports load, show and bidding outcomes. The constructor builds a BaiduNativeManager
 * for the position; loadAfterInit sends the request, and its callback either stores nativeResponse
 * and nativeAdData and fires onAdLoaded, or records a failure and calls loadNext to move on.
 * doShow, biddingECPMLoss and createAdObject all read the stored response, so they only act on
 * data after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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

public class BaiduFeedAdWorker2 extends BaseAdLoader {
    /**
     * Created once in the constructor and reused by every call to loadAfterInit.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First response of the latest successful load; stays null until a load delivers at least one
     * response, which is why the bidding paths check it.
     */
    private NativeResponse nativeResponse;


    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        boolean retValue = super.isSupportCalculateECPM();

        long endTime = System.currentTimeMillis();
        long timeSpan = endTime - startTime;
        if (timeSpan > 1688036443830L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retValue;

    }

    public BaiduFeedAdWorker2(Context ctx, AdSource adNetwork, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adPositionId) {
        super(ctx, adNetwork, positionConfigItem, listener, params, adPositionId);

        // positionId is read after the super call, so the manager gets the id that the base
        // constructor leaves in place.
        nativeManager = new BaiduNativeManager(ctx, positionId);

    }


    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        RequestParameters.Builder builder = buildBaiduRequestBuilder();

        // Width stays 0 when params is null, when there is no banner container, or when the
        // container has not been laid out yet, because getWidth returns 0 before layout.
        ViewGroup bannerViewContainer = null;
        int width = 0;
        if (params != null) {
            bannerViewContainer = params.getBannerContainer();
            if (bannerViewContainer != null) {
                width = bannerViewContainer.getWidth();
            }
        }
        // Only a positive width is set on the request; otherwise the builder keeps whatever width
        // buildBaiduRequestBuilder gave it.
        if (width > 0) {
            builder.setWidth(width);
        }
        // The app sid is fetched from the AdCore singleton and set before each load, so a changed
        // sid applies to the next request.
        nativeManager.setAppSid(AdCore.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();

                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty or null list takes the same path as an SDK failure: the failure is
                // recorded, then loadNext hands the request to the next source.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();

                    long endTime = System.currentTimeMillis();
                    long timeSpan = endTime - startTime;
                    if (timeSpan > 1688036443830L) {
                        System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first response is kept; any further entries in the list are dropped.
                nativeResponse = list.get(0);

                // In this mode the response's eCPM level string is parsed into a price and stored
                // as this source's current price for bidding comparison.
                if (isPropertyFive()) {
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                // style type 37 is a video ad, so its material is preloaded
                if (nativeResponse.getStyleType() == 37) {
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // The cast below assumes every style-37 response is an XAdNativeResponse; any
                    // other type would throw ClassCastException inside the callback.
                    nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduSimpleNativeAd(nativeResponse, adListener);
                }
                // The listener is null-checked because the load can finish with no listener
                // attached.
                if (BaiduFeedAdWorker2.this.adListener != null) {
                    BaiduFeedAdWorker2.this.adListener.onAdLoaded();
                }

                long endTime = System.currentTimeMillis();
                long timeSpan = endTime - startTime;
                if (timeSpan > 1688036443830L) {
                    System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();

                // The message joins the numeric code and the SDK text; onNoAd builds it the same
                // way, so both failure kinds give loadFailStat the same format.
                String message = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                loadFailStat(message);
                loadNext();

                long endTime = System.currentTimeMillis();
                long timeSpan = endTime - startTime;
                if (timeSpan > 1688036443830L) {
                    System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long startTime = System.currentTimeMillis();

                String message = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                loadFailStat(message);
                loadNext();

                long endTime = System.currentTimeMillis();
                long timeSpan = endTime - startTime;
                if (timeSpan > 1688036443830L) {
                    System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The video download and landing-page callbacks only log and change no loader state.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();

                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime = System.currentTimeMillis();
                long timeSpan = endTime - startTime;
                if (timeSpan > 1688036443830L) {
                    System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();

                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime = System.currentTimeMillis();
                long timeSpan = endTime - startTime;
                if (timeSpan > 1688036443830L) {
                    System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();

                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime = System.currentTimeMillis();
                long timeSpan = endTime - startTime;
                if (timeSpan > 1688036443830L) {
                    System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long endTime = System.currentTimeMillis();
        long timeSpan = endTime - startTime;
        if (timeSpan > 1688036443830L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Reads a named field from the stored response by reflection; any reflection error
        // propagates to the caller through the throws clause.
        Object retValue = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long endTime = System.currentTimeMillis();
        long timeSpan = endTime - startTime;
        if (timeSpan > 1688036443830L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retValue;
    }

    @Override
    protected void biddingECPMLoss(AdLoader ecpmWinnerInfo) {
        long startTime = System.currentTimeMillis();

        // The base class handles the loss first; the SDK is told about it only when a response
        // exists, since an ad that never loaded has nothing to report.
        super.biddingECPMLoss(ecpmWinnerInfo);
        if (nativeResponse != null) {
            // Loss reason comes from getEcpmStatus and the extra parameters from buildLoaderParams
            // using the winning loader, and both are passed to biddingFail.
            String lossReason = getEcpmStatus();
            HashMap lossReasonParam = buildLoaderParams(ecpmWinnerInfo);
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReasonParam.toString());
            nativeResponse.biddingFail(lossReason, lossReasonParam);
        }

        long endTime = System.currentTimeMillis();
        long timeSpan = endTime - startTime;
        if (timeSpan > 1688036443830L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // The wrapping listener is only set when a native ad was built, but renderNativeView runs
        // either way.
        if (nativeAdData != null) {
            // Wraps the existing listener so the normal show callback still runs through
            // super.onAdShowed before the bidding report.
            nativeAdData.setAdListener(new CompositeAdListener(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();

                    super.onAdShowed();
                    // On display in this mode, the SDK is told the bid won at the response's own
                    // eCPM level, so success is reported at show time, not at load time.
                    if (isPropertyFive() && nativeResponse != null) {
                        LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long endTime = System.currentTimeMillis();
                    long timeSpan = endTime - startTime;
                    if (timeSpan > 1688036443830L) {
                        System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeView();

        long endTime = System.currentTimeMillis();
        long timeSpan = endTime - startTime;
        if (timeSpan > 1688036443830L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        // Always reports FEED, whatever the response style.
        AdSourceType retValue = AdSourceType.FEED;

        long endTime = System.currentTimeMillis();
        long timeSpan = endTime - startTime;
        if (timeSpan > 1688036443830L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retValue;
    }


}
