/*
 * Loads and shows one Baidu express feed ad for an ad position, as a loader built on BaseAdLoader.
 * loadAfterInit asks the BaiduNativeManager for express ads, keeps the first response in
 * expressResponse, attaches interaction callbacks and calls render(). A successful render reports
 * the ad as loaded; an empty result, a load error, no fill or a failed render records a failure
 * stat and hands off to loadNext. The stored expressResponse is then shared by the exposure
 * callback (bidding success), biddingECPMLoss (bidding failure), createAdObject and doShow, so
 * those only do their work after a response has arrived. doShow adds the rendered view to the
 * banner container from params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
 * 百度信息流广告加载器
 */
public class BaiduFeedAdWorker extends BaseAdLoader {

    /**
     * Style type that doShow compares with getStyleType to choose a 3/4-screen-width layout
     * instead of full width.
     */
    private final static int STYLE_TYPE_FEED = 41;

    /**
     * One manager per worker, built in the constructor for this worker's positionId and reused for
     * every load.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list; then holds the first response, which the
     * callbacks, bidding reports, createAdObject and doShow all read.
     */
    private ExpressResponse expressResponse;

    /**
     * Returns the inherited answer unchanged; the timing check prints only when the elapsed
     * milliseconds exceed the fixed threshold.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long starttime = System.currentTimeMillis();
        boolean ret = super.isSupportCalculateECPM();
        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1688036443827L) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ret;
    }

    /**
     * All arguments go to BaseAdLoader first, so positionId, read on the next line, is the
     * inherited field as the super constructor left it.
     */
    public BaiduFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosition, IAdListener adListener, AdWorkerParams adWorkerParams, String sid) {
        super(context, adSource, adPosition, adListener, adWorkerParams, sid);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long starttime = System.currentTimeMillis();
        RequestParameters requestParameters = buildBaiduRequestBuilder().build();

        // The app sid from the AdCore singleton is set on the manager before each request.
        nativeManager.setAppSid(AdCore.getInstance().getAppSid());
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long starttime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null or empty list counts as a failure: stat plus loadNext, then an early
                // return that leaves expressResponse unchanged.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                    loadNext();
                    long endtime = System.currentTimeMillis();
                    if (endtime - starttime > 1688036443827L) {
                        System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                expressResponse = list.get(0);
                // The ECPM price is recorded only when isPropertyFive() holds, converting the
                // response's ECPM level with parseEcpm.
                if (isPropertyFive()) {
                    double ecpm = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // The listener is attached before render() below, so the render callbacks can
                // reach it.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long starttime = System.currentTimeMillis();
                        LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long endtime = System.currentTimeMillis();
                        if (endtime - starttime > 1688036443827L) {
                            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        long starttime = System.currentTimeMillis();
                        LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // On each exposure, bidding success is reported back to the response with
                        // its own ECPM level.
                        if (expressResponse != null) {
                            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        long endtime = System.currentTimeMillis();
                        if (endtime - starttime > 1688036443827L) {
                            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String reason, int code) {
                        long starttime = System.currentTimeMillis();
                        String errMsg = code + StringDecoder.decode(new byte[]{},new byte[]{}) + reason;
                        LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + errMsg);
                        loadFailStat(errMsg);
                        loadNext();
                        long endtime = System.currentTimeMillis();
                        if (endtime - starttime > 1688036443827L) {
                            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long starttime = System.currentTimeMillis();
                        LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + width + StringDecoder.decode(new byte[]{},new byte[]{}) + height);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long endtime = System.currentTimeMillis();
                        if (endtime - starttime > 1688036443827L) {
                            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long starttime = System.currentTimeMillis();
                        LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endtime = System.currentTimeMillis();
                        if (endtime - starttime > 1688036443827L) {
                            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                });

                // Rendering ends in onAdRenderSuccess or onAdRenderFail, which decide whether the
                // load succeeded or the next source is tried.
                expressResponse.render();
                long endtime = System.currentTimeMillis();
                if (endtime - starttime > 1688036443827L) {
                    System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String errMsg) {
                long starttime = System.currentTimeMillis();
                String msg = errorCode + StringDecoder.decode(new byte[]{},new byte[]{}) + errMsg;
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long endtime = System.currentTimeMillis();
                if (endtime - starttime > 1688036443827L) {
                    System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String errMsg) {
                long starttime = System.currentTimeMillis();
                String msg = errorCode + StringDecoder.decode(new byte[]{},new byte[]{}) + errMsg;
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long endtime = System.currentTimeMillis();
                if (endtime - starttime > 1688036443827L) {
                    System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }


            @Override
            public void onVideoDownloadSuccess() {
                long starttime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                long endtime = System.currentTimeMillis();
                if (endtime - starttime > 1688036443827L) {
                    System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long starttime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                long endtime = System.currentTimeMillis();
                if (endtime - starttime > 1688036443827L) {
                    System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long starttime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                long endtime = System.currentTimeMillis();
                if (endtime - starttime > 1688036443827L) {
                    System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1688036443827L) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        long starttime = System.currentTimeMillis();
        AdSourceType __ret = AdSourceType.FEED;
        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1688036443827L) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return __ret;
    }

    @Override
    protected Object createAdObject() throws Throwable{
        long starttime = System.currentTimeMillis();
        Object _ret = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1688036443827L) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return _ret;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        long starttime = System.currentTimeMillis();
        super.biddingECPMLoss(winLoader);
        if (expressResponse != null) {
            String reason = getEcpmStatus();

            HashMap<String, Object> hashMap = buildLoaderParams(winLoader);
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + reason + StringDecoder.decode(new byte[]{},new byte[]{}) + hashMap.toString());
            expressResponse.biddingFail(reason, hashMap);
        }
        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1688036443827L) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long starttime = System.currentTimeMillis();
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{},new byte[]{}));
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1688036443827L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        View view = expressResponse.getExpressAdView();
        // Both the banner container and the express view must be present; if either is null, show
        // failure is signalled with the same -100 code.
        if (params.getBannerContainer() != null && view != null) {
            ViewGroup.LayoutParams lp;
            if (expressResponse.getStyleType() == STYLE_TYPE_FEED) {
                // Width uses integer math on the screen width: 1080 * 3 / 4 = 810 px, and 1081
                // gives 3243 / 4 = 810 as well, since the remainder is dropped.
                lp = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The activity is bound to the response before the view is attached to the container.
            expressResponse.bindInteractionActivity(activity);
            params.getBannerContainer().addView(view, lp);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1688036443827L) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
