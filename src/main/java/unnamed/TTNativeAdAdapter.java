/*
 * Loads one native ad from the ad SDK for the bidding loader. buildAdSlot describes the request,
 * and loadAd keeps the first returned ad, wraps it in TTNativeAdData and fires onAdLoaded; an
 * error or an empty result instead calls loadNext and records a failure stat. doShow renders
 * through renderNativeInteraction. getRawAdJson reads the ad's internal JSON by reflection.
 * destroy frees the SDK ad before the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class TTNativeAdAdapter extends BiddingAdLoader {

    /**
     * Assigned only from the first ad of a non-empty load result; getRawAdJson needs it to be set.
     */
    private TTNativeAd ttNativeAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getRawAdJson();
    }

    public TTNativeAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
    }


    @Override
    protected String getBiddingToken2() {
        // Uses the same buildAdSlot as loadAd, so the bid token matches the request that follows.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
    }

    @Override
    protected void loadAd() {
        TTAdNative ttAdNative = createTTAdNative();
        ttAdNative.loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int p0, String p1) {
                // Moves on to the next source before recording the error code and message.
                loadNext();
                loadFailStat(p0 + StringDecoder.decode(new byte[]{}, new byte[]{}) + p1);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty list is handled like an error.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is used; the slot also asks for a count of 1.
                ttNativeAd = list.get(0);
                applyRequestIds(ttNativeAd.getMediaExtraInfo());
                nativeAdData = new TTNativeAdData(ttNativeAd, adListener, TTNativeAdAdapter.this);
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }


    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }

    /**
     * Requests one ad at a preferred image size of 600 by 257, with deep links allowed.
     */
    private AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)  //是否支持DeepLink
                .setImageAcceptedSize(600, 257)  //设置期望的图片尺寸
                .setNativeAdType(2)
                .setAdCount(1);
        // Bid markup is attached only when present, so a plain request goes out when there is
        // none.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // The base loader's extra slot settings are added just before the slot is built.
        applyCsjParams(builder);
        return builder.build();
    }

    protected JSONObject getRawAdJson() throws Throwable {
        // Unlike the draw adapter, the field is found one superclass level above the ad's runtime
        // class.
        Field tt = ttNativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tt.setAccessible(true);
        Object fieldValue = tt.get(ttNativeAd);
        // Calls a no-argument method on the field's value and casts the result to JSONObject.
        JSONObject ss = (JSONObject) fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(fieldValue);
        return ss;
    }
    @Override
    public void destroy() {
        // Guarded so destroy also works when no ad was loaded.
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        super.destroy();
    }
}
