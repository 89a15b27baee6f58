/*
 * Loads one feed ad through the TTAdSdk for a single ad position, wraps it for the shared ad
 * pipeline, and exposes it for bidding, display and reading the advertiser data. buildAdSlot
 * builds the request for both getBiddingToken2 and loadAd, so the bidding token and the later load
 * describe the same slot. loadAd's listener either stores the first returned ad in feedAd and
 * nativeAdData and notifies adListener, or moves on with loadNext. doShow renders the native view.
 * getOriginalAdJson needs a loaded feedAd, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TtFeedAdWorker extends BiddingAdLoader {

    // 加载到的信息流广告
    private TTFeedAd feedAd;

    public TtFeedAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener, AdWorkerParams adWorkerParams, String recycleId) {
        super(context, sourceConfig, positionConfigBean, adListener, adWorkerParams, recycleId);
        // Every slot built by buildAdSlot calls supportRenderControl because of this flag, so it
        // has to be set here, before any token or load request builds a slot.
        renderControlEnabled = true;
    }

    /**
     * Builds a new AdSlot on each call. The slot asks for exactly one ad with deep-link support, a
     * 640x320 image size and orientation 1, and carries the reward-callback user id and extra data
     * from base-class helpers.
     */
    private AdSlot buildAdSlot() {
        long beginTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1) // 填1
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // The CSJ parameters are applied after the base settings and before render control and the
        // bid markup are added.
        applyCsjParams(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // A null or empty adMarkup makes a plain request. Non-empty markup is attached with
        // withBid, so the load carries that bid.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        AdSlot adSlot = builder.build();
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036444946L) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected String getBiddingToken2() {
        long beginTime = System.currentTimeMillis();
        // Builds its own slot the same way loadAd does, so the token matches the slot of the later
        // load.
        String s = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036444946L) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    protected void loadAd() {
        long beginTime = System.currentTimeMillis();
        // A new TTAdNative is created for each load. The listener below is called by the SDK,
        // possibly after loadAd has already returned.
        TTAdNative mTTAdNative = createTTAdNative();
        // 请求广告，设置广告监听器
        mTTAdNative.loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long beginTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // 广告请求错误
                loadNext();
                // The next source is tried with loadNext first. The failure is then recorded as
                // the code and the message joined into one text.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long endTime = System.currentTimeMillis();
                if (endTime - beginTime > 1688036444946L) {
                    System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                long beginTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty list is treated like a failure: loadNext runs, but no
                // loadFailStat is recorded for this case.
                if (ads != null && !ads.isEmpty()) {
                    // Only the first ad is kept, which matches the setAdCount(1) request.
                    feedAd = ads.get(0);
                    // nativeAdData wraps the stored ad together with adListener and this worker,
                    // and doShow and the rest of the pipeline work from it.
                    nativeAdData = new TtFeedNativeAdData(feedAd, adListener, TtFeedAdWorker.this);
                    // Request ids come from the media extra info of the same ad that was stored.
                    applyRequestIds(ads.get(0).getMediaExtraInfo());
                    // With no adListener the loaded callback is skipped, but feedAd and
                    // nativeAdData are still set.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - beginTime > 1688036444946L) {
                    System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036444946L) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long beginTime = System.currentTimeMillis();
        // The activity is not used here; renderNativeView in the base class does the rendering.
        renderNativeView();
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036444946L) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long beginTime = System.currentTimeMillis();
        // Any Throwable from the reflective read in getOriginalAdJson is passed on to the caller.
        Object object = getOriginalAdJson();
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036444946L) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * 通过反射读取原始广告数据
     */
    protected JSONObject getOriginalAdJson() throws Throwable{
        long beginTime = System.currentTimeMillis();
        // feedAd must be loaded and not yet destroyed, otherwise this throws NullPointerException.
        // The field is looked up on the superclass of feedAd's runtime class, so a different SDK
        // class layout throws NoSuchFieldException.
        Field innerAdField = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets a non-public field be read.
        innerAdField.setAccessible(true);
        Object innerAd = innerAdField.get(feedAd);

        Class innerAdClass = innerAd.getClass();

        // Looks up a declared method with no parameters on the inner ad's own runtime class, not
        // on its superclasses.
        Method jsonMethod = innerAdClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object result = jsonMethod.invoke(innerAd);

        // Throws ClassCastException if the method returns something other than a JSONObject; a
        // null result is returned as null.
        JSONObject orginAdJObj = (JSONObject) result;
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036444946L) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return orginAdJObj;
    }


    @Override
    public void destroy() {
        long beginTime = System.currentTimeMillis();
        // The base cleanup runs first. Then the SDK ad is destroyed and set to null, so a second
        // destroy call skips this step and a later getOriginalAdJson fails.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036444946L) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
