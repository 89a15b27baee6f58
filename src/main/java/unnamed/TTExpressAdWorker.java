/*
 * Loads one interstitial-style express ad through the ad SDK and reports its lifecycle to the
 * shared ad listener. Bidding: getBiddingToken2 and loadAd both build their request with
 * buildAdSlot, which adds the stored bid response when present and sizes the view from the
 * configured ad style. The load callback keeps the first returned ad and renders it, and only a
 * successful render reports the ad as loaded. doShow reuses the kept ad and interaction listener,
 * getAdvertisersInformation reads extra pricing data out of that same ad, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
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

/**
 * Worker for express interstitial ads; it inherits the bid response, position id, listener and
 * load-chain helpers such as loadNext from BiddingAdLoader.
 */
@Deprecated
public class TTExpressAdWorker extends BiddingAdLoader {

    /**
     * First ad from the most recent successful load; null before any load and after destroy, which
     * makes doShow a no-op.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Kept so doShow can attach the same callbacks again right before showing.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    /**
     * Delegates to getMediaExtraInfo2, so any reflection or cast failure there propagates to the
     * caller through the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long jsonStartTime = System.currentTimeMillis();
        JSONObject jsonObject = getMediaExtraInfo2();
        long jsonEndTime = System.currentTimeMillis();
        if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
            System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Style code from the position config, read in the constructor; adaptSize uses it to pick the
     * express view height.
     */
    private int adStyle;

    public TTExpressAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, requestId);
        adStyle = positionConfigItem.getAdStyle();
    }

    /**
     * The token is computed from the same slot as a real load, including the bid response if one
     * is already set.
     */
    @Override
    protected String getBiddingToken2() {
        long jsonStartTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long jsonEndTime = System.currentTimeMillis();
        if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
            System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Starts an asynchronous load; this method returns before either callback runs, and the
     * outcome arrives only through the listener below.
     */
    @Override
    protected void loadAd() {
        long jsonStartTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createTTAdNative();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // An SDK load error is logged and counted as a load failure with the code and message
            // joined, then control passes to the next source.
            @Override
            public void onError(int i, String s) {
                long jsonStartTime = System.currentTimeMillis();
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                long jsonEndTime = System.currentTimeMillis();
                if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
                    System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // An empty or null result moves on to the next source without recording a load
            // failure, unlike onError.
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long jsonStartTime = System.currentTimeMillis();
                if (null == list || list.size() == 0) {
                    loadNext();
                    long jsonEndTime = System.currentTimeMillis();
                    if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
                        System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // The slot requests one ad, so only the first element is used.
                expressAd = list.get(0);
                // Request ids are taken from the ad's media extra info before any callbacks are
                // attached.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadTracker(TTExpressAdWorker.this));
                // Each callback forwards to adListener only when it is non-null, so a worker with
                // no listener still renders and shows.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long jsonStartTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long jsonEndTime = System.currentTimeMillis();
                        if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
                            System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        long jsonStartTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long jsonEndTime = System.currentTimeMillis();
                        if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
                            System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long jsonStartTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long jsonEndTime = System.currentTimeMillis();
                        if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
                            System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A render failure skips to the next source; onAdLoaded is never reported for
                    // this ad.
                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long jsonStartTime = System.currentTimeMillis();
                        LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadNext();
                        long jsonEndTime = System.currentTimeMillis();
                        if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
                            System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The ad counts as loaded only here, after render succeeds, not when the SDK
                    // returns the list.
                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long jsonStartTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long jsonEndTime = System.currentTimeMillis();
                        if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
                            System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering must follow setExpressInteractionListener, since the render result
                // comes back through that listener.
                expressAd.render();
                long jsonEndTime = System.currentTimeMillis();
                if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
                    System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long jsonEndTime = System.currentTimeMillis();
        if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
            System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Width is fixed at 350 and height comes from adaptSize; for example, style 52 requests 350 by
     * 350. A non-empty bidResponse binds this slot to the won bid, and applyCsjParams can add
     * further settings before build.
     */
    private AdSlot buildAdSlot() {
        long jsonStartTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).
                setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(350, adaptSize(350)).setImageAcceptedSize(640, 320);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }
        applyCsjParams(builder);
        AdSlot adSlot = builder.build();
        long jsonEndTime = System.currentTimeMillis();
        if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
            System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Integer arithmetic divides before multiplying, so results round down: width 350 gives 350
     * for style 52, 175 * 3 = 525 for style 53 and 116 * 2 = 232 for style 54. Any other style
     * returns 0.
     */
    private int adaptSize(int width) {
        long jsonStartTime = System.currentTimeMillis();
        int height = 0;

        if( adStyle == 52){
            //1:1广告
            height = width;
            long jsonEndTime = System.currentTimeMillis();
            if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
                System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        }else if(adStyle == 53){
            //3:2
            height = width/2 * 3;
            long jsonEndTime = System.currentTimeMillis();
            if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
                System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        }else if(adStyle == 54){
            //2:3
            height = (width /3 * 2);
            long jsonEndTime = System.currentTimeMillis();
            if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
                System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        }
        long jsonEndTime = System.currentTimeMillis();
        if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
            System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Does nothing when no ad is held or the activity is null. The download and interaction
     * listeners are set again before showing, so the shown ad reports to this worker.
     */
    @Override
    protected void doShow(Activity activity) {
        long jsonStartTime = System.currentTimeMillis();
        if (expressAd != null && activity != null) {
            expressAd.setDownloadListener(new AppDownloadTracker(TTExpressAdWorker.this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
        long jsonEndTime = System.currentTimeMillis();
        if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
            System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field declared directly on the ad's runtime class, then calls a no-argument method
     * declared on that field's value, and casts the result to JSONObject. getDeclaredField and
     * getDeclaredMethod do not search superclasses. A null expressAd, a missing member or a
     * non-JSON result each throws to the caller.
     */
    protected JSONObject getMediaExtraInfo2() throws Throwable{
        long jsonStartTime = System.currentTimeMillis();
        Class clz = expressAd.getClass();
        Field field = clz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field may not be public; without it field.get throws
        // IllegalAccessException.
        field.setAccessible(true);
        Object adInfo = field.get(expressAd);

        Class clz2  = adInfo.getClass();
        Method method = clz2.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mixedEcpm = method.invoke(adInfo);
        JSONObject ecpmInfo = ((JSONObject) mixedEcpm);
        long jsonEndTime = System.currentTimeMillis();
        if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
            System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpmInfo;
    }

    /**
     * Runs the base cleanup first, then frees the SDK ad and clears the reference so later doShow
     * calls do nothing.
     */
    @Override
    public void destroy() {
        long jsonStartTime = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long jsonEndTime = System.currentTimeMillis();
        if ((jsonEndTime - jsonStartTime) > 1688036444936L) {
            System.out.println((jsonEndTime - jsonStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
