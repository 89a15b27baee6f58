/*
 * Wraps the SDK's native express API as one bidding banner ad source. createAdSlot2 builds the
 * request, and both getBiddingToken2 and loadBannerAd use it. When a load succeeds, the first ad
 * is kept in expressAd, its interaction listener is created and stored, and render is started;
 * only a successful render reports loaded, while load or render failures fall through to loadNext.
 * doShow later puts the rendered view into the banner container with the stored listener and a
 * dislike callback, and onDestroy releases the ad. getAdvertisersInformation and extractAdJson
 * need a load to have succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TTBannerAd extends BiddingAdLoader {
    /**
     * Holds the first ad from the last successful load. It is null before that and after
     * onDestroy, and doShow and extractAdJson read it.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Kept so doShow can register the same listener that was created at load time.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    /**
     * Height passed to setExpressViewAcceptedSize. It is 0 unless a subclass sets it, since the
     * field is protected.
     */
    protected int bannerHeight = 0;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long now = System.currentTimeMillis();
        // Works only after a successful load: extractAdJson dereferences expressAd, so calling
        // this earlier throws NullPointerException.
        JSONObject extra = extractAdJson();
        long cost = System.currentTimeMillis() - now;
        if (cost > 1688036444941L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return extra;
    }

    public TTBannerAd(Context ctx, AdSource adNetworkBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerAdListener, AdWorkerParams params, String moduleName) {
        super(ctx, adNetworkBean, positionConfigItem, adWorkerAdListener, params, moduleName);
    }

    @Override
    protected String getBiddingToken2() {
        long now = System.currentTimeMillis();
        // Uses the same slot as loading, so if adMarkup is already set the token request carries
        // the bid too.
        AdSlot adSlot = createAdSlot2();
        String token = TTAdSdk.getAdManager().getBiddingToken(adSlot,true,1);
        long cost = System.currentTimeMillis() - now;
        if (cost > 1688036444941L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return token;
    }

    @Override
    protected void loadBannerAd() {
        final long now = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot2();
        TTAdNative adNativeLoader = createTTAdNative();
        adNativeLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long now = System.currentTimeMillis();
                // The error code and message are joined into one failure stat before the next ad
                // source is tried.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                //广告加载失败，尝试加载下一个广告源
                loadNext();
                long cost = System.currentTimeMillis() - now;
                if (cost > 1688036444940L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long now = System.currentTimeMillis();
                // A null or empty list does nothing: there is no failure stat, no loadNext call
                // and no listener callback.
                if (ads != null && ads.size() != 0) {
                    // Only the first ad is used, which matches setAdCount(1) in the slot.
                    expressAd = ads.get(0);
                    // Request ids are taken from the ad's media extra info as soon as it arrives,
                    // before rendering.
                    applyRequestIds(expressAd.getMediaExtraInfo());
                    expressAd.setDownloadListener(new AppDownloadTracker(TTBannerAd.this));
                    expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            long now = System.currentTimeMillis();
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long cost = System.currentTimeMillis() - now;
                            if (cost > 1688036444940L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            long now = System.currentTimeMillis();
                            // The click and show-notify flags are reset on every show, so each
                            // impression starts from a clean state.
                            mIsClick = false;
                            mIsNotifyShowEvent = false;
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long cost = System.currentTimeMillis() - now;
                            if (cost > 1688036444940L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            long now = System.currentTimeMillis();
                            // A render failure is handled like a load failure: the next source is
                            // tried, and adListener never gets onAdLoaded.
                            loadNext();
                            LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long cost = System.currentTimeMillis() - now;
                            if (cost > 1688036444940L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            long now = System.currentTimeMillis();
                            if (adListener != null) {
                                // Loaded is reported only after rendering succeeds, not when the
                                // ad data arrives, so a later doShow has a rendered view to
                                // attach.
                                adListener.onAdLoaded();
                            }
                            LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long cost = System.currentTimeMillis() - now;
                            if (cost > 1688036444940L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }
                    };
                    expressAd.setExpressInteractionListener(expressInteractionListener);
                    // The outcome of rendering comes back through onRenderSuccess or onRenderFail
                    // on the listener set just above.
                    expressAd.render();
                }
                long cost = System.currentTimeMillis() - now;
                if (cost > 1688036444940L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });
        long cost = System.currentTimeMillis() - now;
        if (cost > 1688036444941L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private AdSlot createAdSlot2() {
        long now = System.currentTimeMillis();
        // The default width is 320 dp. For example, a container 1080 px wide with 24 px padding on
        // each side gives 1080 − 24 − 24 = 1032 px, which pxToDp converts to dp.
        int bannerWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup=params.getBannerContainer();
            bannerWidth = viewGroup.getWidth()-viewGroup.getPaddingStart()-viewGroup.getPaddingEnd();
            if(bannerWidth>0){
                bannerWidth = DensityUtils.pxToDp(bannerWidth);
            }else{
                bannerWidth = 320;
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(bannerWidth, bannerHeight)
                .setImageAcceptedSize(640, 320);
        // With a non-empty adMarkup the slot loads the ad that won the bid; without it a normal
        // request is made.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Lets the base class add more settings to the builder before the slot is built.
        applyCsjParams(builder);
        AdSlot adSlot = builder.build();
        long cost = System.currentTimeMillis() - now;
        if (cost > 1688036444941L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long now = System.currentTimeMillis();
        if (expressAd != null) {
            // The view is attached only when it has no parent and a container exists. This makes
            // repeated doShow calls no-ops, since Android's addView throws for a view that already
            // has a parent.
            if (expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
                // The download and interaction listeners are registered again just before the view
                // goes on screen.
                expressAd.setDownloadListener(new AppDownloadTracker(this));
                expressAd.setExpressInteractionListener(expressInteractionListener);
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        long now = System.currentTimeMillis();
                        long cost = System.currentTimeMillis() - now;
                        if (cost > 1688036444941L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        long now = System.currentTimeMillis();
                        // A dislike choice removes the view and reports the ad as closed.
                        // expressAd is not destroyed here; that waits for onDestroy.
                        if (expressAd != null) {
                            ViewVisibility.removeFromParent(expressAd.getExpressAdView());
                        }
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long cost = System.currentTimeMillis() - now;
                        if (cost > 1688036444941L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onCancel() {
                        long now = System.currentTimeMillis();
                        long cost = System.currentTimeMillis() - now;
                        if (cost > 1688036444941L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                });
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
        long cost = System.currentTimeMillis() - now;
        if (cost > 1688036444941L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void onDestroy() {
        long now = System.currentTimeMillis();
        // The base cleanup runs first. The ad is then destroyed and nulled, so any later doShow
        // does nothing.
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long cost = System.currentTimeMillis() - now;
        if (cost > 1688036444941L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    // Reads the extra info of the loaded ad through reflection on the SDK's internal ad object.
    protected JSONObject extractAdJson() throws Throwable {
        long now = System.currentTimeMillis();
        // getDeclaredField searches only the ad object's own class, not its superclasses. It
        // throws NoSuchFieldException if the field is absent, and the exception reaches the
        // caller.
        Field mAdField= expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mAdField.setAccessible(true);
        Object mAdImpl=mAdField.get(expressAd);
        Method mGetExtraInfo = mAdImpl.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast assumes the reflected method returns a JSONObject; any other result throws
        // ClassCastException.
        JSONObject extraInfo = (JSONObject) mGetExtraInfo.invoke(mAdImpl);
        long cost = System.currentTimeMillis() - now;
        if (cost > 1688036444941L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return extraInfo;
    }
}
