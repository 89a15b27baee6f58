/*
 * Loads and shows one banner ad using the SDK's native express ad type. loadAd requests a single
 * ad with a slot sized to the banner container; on arrival it keeps the first ad, wires listeners
 * and renders it, and only a successful render stores the view and its pixel size and reports the
 * ad as loaded. Load errors, empty results and render failures each hand off to loadNext instead.
 * doShow relies on that stored state: it re-binds listeners, adds a dislike callback and places
 * the rendered view into the container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

/**
 * Banner 广告，最终以 NativeExpress 广告方式实现
 */
public class NativeExpressBannerAd extends BiddingAdLoader {

     /**
      * The first ad from the last load. It is cleared only by destroy and read by doShow and
      * extractMediaExtraInfo.
      */
     private TTNativeExpressAd expressAd;
     /**
      * Kept in a field so doShow can attach the same click, show and render callbacks again.
      */
     private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
     /**
      * Set only on a successful render, so doShow adds nothing to the container until rendering
      * has finished.
      */
     private View adView;
     /**
      * Rendered size converted from dp to px, and zero until a render succeeds; doShow uses it
      * only when both sides are positive.
      */
     private int adWidth;
     private int adHeight;

    public NativeExpressBannerAd(Context p, AdSource adSource, PositionConfigBean.PositionConfigItem 
    positionConfigItem, IAdListener listener, AdWorkerParams params, String adFrom) {
        super(p, adSource, positionConfigItem, listener, params, adFrom);
    }

    @Override
    protected String getBiddingToken2() {
        String token = null;
        
        // Builds the same slot as loadAd, so the token matches the width the real request will ask
        // for.
        token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,5);
        return token;
    }

    @Override
    protected void loadAd() {
        TTAdNative.NativeExpressAdListener expressAdListener = new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                loadFailStat(i + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + s);
                LogUtil.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + i
                        + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is treated as a failed load, but unlike onError it records
                // no failure stat.
                if (list == null || list.isEmpty()) {
                    // 加载失败
                    loadNext();
                    return;
                }
                LogUtil.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                expressAd = list.get(0);
                // Must run after expressAd is assigned, because the request ids come from the new
                // ad's media extra info.
                applyRequestIds(expressAd.getMediaExtraInfo());
                // 下载状态监听器
                expressAd.setDownloadListener(new AppDownloadTracker(NativeExpressBannerAd.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtil.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + msg);
                        loadFailStat(code + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adView = view;
                        // The SDK reports the size in dp, and doShow needs pixel layout params.
                        adWidth = DensityUtils.dpToPx(width);
                        adHeight = DensityUtils.dpToPx(height);
                        LogUtil.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener((TTNativeExpressAd.ExpressAdInteractionListener) interactionListener);
                // Loading is not reported as finished here; adListener.onAdLoaded fires later from
                // onRenderSuccess.
                expressAd.render();
            }
        };
        createTTAdNative().loadNativeExpressAd(buildAdSlot(), (TTAdNative.NativeExpressAdListener) expressAdListener);
    }

    private AdSlot buildAdSlot() {
        // Fallback width in dp, used when there is no container or it has no width yet because it
        // is not laid out.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            // For example, a 1080 px container with 20 px padding on each side gives 1040 px,
            // which is then converted to dp.
            int containWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (containWidth > 0) {
                // px转dp
                width = DensityUtils.pxToDp(containWidth);
            }
        }

        // A requested express height of 0 leaves the height to the SDK, so only the width is
        // fixed.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320)
                ;
        // When a bid markup is present, the slot is bound to that bid rather than asking for a
        // fresh ad.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        applyCsjParams(builder);
        return builder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        if (activity == null) {
            LogUtil.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            return;
        }
        // Listeners are set again at show time, so callbacks reach this instance at display.
        if (expressAd != null) {
            expressAd.setDownloadListener(new AppDownloadTracker(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {

                @Override
                public void onSelected(int position, String reason, boolean enforce) {
                    if (expressAd != null) {
                        // Choosing a dislike reason removes the ad view from its parent before the
                        // close event is reported.
                        ViewVisibility.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onCancel() {
                }

            });
        }

        // 还要添加进父容器中
        if (adView != null && adView.getParent() == null && params != null && params.getBannerContainer() != null) {
            // Only runs when the view has no parent, so calling doShow twice does not add it
            // twice.
            ViewGroup container = params.getBannerContainer();
            FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout bannerRoot = new FrameLayout(activity);
            rootParams.gravity = Gravity.CENTER;
            container.addView(bannerRoot, rootParams);
            // A render that reported no usable size falls back to the wrapper's default layout
            // params.
            if (adWidth > 0 && adHeight > 0) {
                FrameLayout.LayoutParams adp = new FrameLayout.LayoutParams(adWidth, adHeight);
                adp.gravity = Gravity.CENTER;
                bannerRoot.addView(adView, adp);
            } else {
                bannerRoot.addView(adView);
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject json = extractMediaExtraInfo();
        return json;
    }

    protected JSONObject extractMediaExtraInfo() throws Throwable {
        if (expressAd == null) {
            return null;
        }
        Field f1;
        // The wrapped field is on the runtime class or on its superclass, depending on whether the
        // superclass directly implements TTNativeExpressAd.
        Class<?>[] pgInterfaces = expressAd.getClass().getSuperclass().getInterfaces();
        if (null != pgInterfaces && pgInterfaces.length > 0 && pgInterfaces[0] == (TTNativeExpressAd.class)) {
            f1 = expressAd.getClass().getDeclaredField(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        } else {
            f1 = expressAd.getClass().getSuperclass().getDeclaredField(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        // The field is not public, so reading it needs setAccessible; a missing field or method
        // throws, and callers must handle the Throwable.
        f1.setAccessible(true);
        Object obj = f1.get(expressAd);
        Method getMediaExtraInfo = obj.getClass().getDeclaredMethod(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        return (JSONObject) getMediaExtraInfo.invoke(obj);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The parent class cleans up first, then the ad is released and nulled, so later calls to
        // doShow or extractMediaExtraInfo skip it.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
