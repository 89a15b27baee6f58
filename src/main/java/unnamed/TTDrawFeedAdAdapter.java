/*
 * Loads one draw-video feed ad from the ad SDK for the bidding loader. loadAd requests with the
 * slot from createAdSlot, keeps the first ad, wraps it in TTNativeAdData and reports onAdLoaded;
 * an error or an empty result instead calls loadNext and records a failure stat. doShow and
 * getRawAdJson read drawFeedAd directly, so a successful load must come before them. wrapperRender
 * swaps a plain render for a DrawVideoRender inside the params' banner container, and destroy
 * frees the SDK ad before the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.DrawVideoRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class TTDrawFeedAdAdapter extends BiddingAdLoader {

    /**
     * Assigned only in onDrawFeedAdLoad, from the first ad of a non-empty result.
     */
    private TTDrawFeedAd drawFeedAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getRawAdJson();
    }

    public TTDrawFeedAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
    }


    @Override
    protected String getBiddingToken2() {
        // Built from the same createAdSlot used by loadAd, so the token describes the slot that is
        // later loaded.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 9);
    }

    @Override
    protected void loadAd() {
        TTAdNative ttAdNative = createTTAdNative();
        ttAdNative.loadDrawFeedAd(createAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int p0, String p1) {
                // loadNext runs first, so the next source is tried whatever the stat call does.
                loadNext();
                loadFailStat(p0 + StringDecoder.decode(new byte[]{}, new byte[]{}) + p1);
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                // A null or empty list counts as a failure, the same as onError.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is used, even if the SDK returns several.
                drawFeedAd = list.get(0);
                applyRequestIds(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                nativeAdData = new TTNativeAdData(drawFeedAd, adListener, TTDrawFeedAdAdapter.this);
                // The ad is stored even with no listener; only the callback is skipped.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender defaultStyle) {
        NativeAdRender style = super.wrapperRender(defaultStyle);
        // A style that is already a DrawVideoRender is returned unchanged.
        if (style instanceof DrawVideoRender) {
            return style;
        }
        // With no params or no banner container there is nowhere to attach a DrawVideoRender, so
        // the base style is kept.
        ViewGroup adContainer = params == null ? null : params.getBannerContainer();
        if (adContainer == null) {
            return style;
        }
        DrawVideoRender playingStyle = new DrawVideoRender(application, adContainer);
        if(params.getDrawVideoBtnColors() != null){
            playingStyle.setButtonColors(params.getDrawVideoBtnColors());
        }
        // A text color of 0 is treated as unset, so the render keeps its own default.
        if(params.getDrawVideoBtnTextColor() != 0){
            playingStyle.setButtonTextColor(params.getDrawVideoBtnTextColor());
        }
        return playingStyle;
    }

    @Override
    protected void doShow(Activity activity) {
        // The download activity is set only when one is given; rendering goes ahead either way.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
    }

    protected JSONObject getRawAdJson() throws Throwable {
        // The field is looked up two superclass levels above the ad's runtime class, so a
        // different SDK class layout makes this throw NoSuchFieldException.
        Field tt = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tt.setAccessible(true);
        Object fieldValue = tt.get(drawFeedAd);
        JSONObject ss = (JSONObject) fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(fieldValue);
        return ss;
    }

    @Override
    public void destroy() {
        // The null check lets destroy run even when no ad was loaded.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();

    }
}
