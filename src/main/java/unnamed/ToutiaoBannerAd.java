/*
 * Loads one ByteDance express draw-feed ad as a bidding banner sized to the banner container, and
 * attaches its rendered view to that container when shown. loadAd builds a slot through
 * buildAdSlot, requests the ad, keeps the first result in expressAd, wires click, show and render
 * callbacks to adListener, then renders it, with failures falling through to loadNext.
 * getBiddingToken2 uses the same slot builder, so a token and a later load describe the same size
 * and markup. doShow and getAdvertiserInfoByReflection read expressAd set by a prior load, and
 * destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoBannerAd extends BiddingAdLoader {

    /**
     * Holds the single ad from the last successful load; set in the load callback, read by doShow
     * and the reflective lookup, cleared by destroy.
     */
    TTNativeExpressAd expressAd;

    /**
     * Advertiser details come from the SDK ad object's internals, not a public call, and any
     * reflection failure propagates to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject advertiserInfo = getAdvertiserInfoByReflection();
        return advertiserInfo;
    }

    public ToutiaoBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener adListener, AdWorkerParams params, String adMarkup) {

        super(context, adSource, config , adListener, params, adMarkup);
    }

    /**
     * Asks the SDK for a bidding token with the same slot a real load would build, so size and
     * markup match the request.
     */
    @Override
    protected String getBiddingToken2() {
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        return biddingToken;
    }

    @Override
    protected void loadAd() {

        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createTTAdNative();
        // Callbacks arrive asynchronously; each failure path calls loadNext so the caller moves on
        // to another source.
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtil.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list counts as a miss without recording a failure stat.
                if (list == null || list.size() == 0) {
                    loadNext();
                } else {
                    // Only the first ad is kept, matching the slot's ad count of one, and its
                    // media extra info supplies the request ids.
                    expressAd = list.get(0);
                    applyRequestIds(expressAd.getMediaExtraInfo());
                    expressAd.setCanInterruptVideoPlay(true);
                    expressAd.setDownloadListener(new AppDownloadTracker(ToutiaoBannerAd.this));
                    // Each listener call is null-checked because adListener may be absent.
                    expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            LogUtil.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                            // Unlike onError, this path calls loadNext before recording the
                            // failure stat.
                            loadNext();
                            loadFailStat(i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            // Loaded is reported only once rendering succeeds, not when the ad
                            // data arrives.
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        }
                    });

                    // Rendering leads to onRenderSuccess or onRenderFail above; the view is not
                    // attached until doShow.
                    expressAd.render();

                }
            }
        });

    }

    /**
     * Builds the request slot, preferring the banner container's laid-out size and falling back to
     * the app screen size.
     */
    private AdSlot buildAdSlot() {
        int showWidth = ScreenUtils.getAppScreenWidth();
        int showHeight = ScreenUtils.getAppScreenHeight();

        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int w = bannerContainer.getWidth();
                int h = bannerContainer.getHeight();
                // A container not yet laid out reports 0 by 0, so screen size is kept; a 1080 by
                // 300 px container replaces both values.
                if (w > 0 && h > 0) {
                    showWidth = w;
                    showHeight = h;
                }
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(showWidth), DensityUtils.pxToDp(showHeight))
                .setImageAcceptedSize(showWidth, showHeight)
                .setOrientation(1);

        // Non-empty markup means this load follows a bid, so the slot carries it.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // applyCsjParams may still adjust the builder after the defaults above and before build
        // freezes it.
        applyCsjParams(builder);

        AdSlot adSlot = builder.build();

        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        //检查下容器里是否有这个广告view
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
    }

    // Reads the ad's info object from the SDK's internal implementation via reflection
    protected JSONObject getAdvertiserInfoByReflection() throws Throwable{
        // Walks two levels up from the runtime class to find the field, then calls a no-argument
        // method on its value and casts the result; if either member is not found,
        // NoSuchFieldException or NoSuchMethodException is thrown.
        Field adImplField = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        adImplField.setAccessible(true);
        Object adImpl = adImplField.get(expressAd);
        Method infoMethod = adImpl.getClass().getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject)infoMethod.invoke(adImpl);
        return result;
    }

    /**
     * Releases the SDK ad after the base cleanup and clears the reference so later calls see no
     * ad.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
