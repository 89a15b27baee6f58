/*
 * Loads one Sigmob native feed ad for a position and fits it into the shared bid-price loader
 * flow. loadAd builds the request, registers a load listener and starts the load, using the bid
 * token when bidding. On success, the first returned record is wrapped in a SigmobNativeAdItem and
 * the listener is told. On an error or an empty result, the loader moves to the next source and
 * records a failure stat. doShow prepares the media view and renders, and the lifecycle overrides
 * pause, resume and destroy the SDK objects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class SigmobNativeAdWorker extends BidPriceLoader {
    private WindNativeUnifiedAd unifiedAd;
    private WindNativeAdData windAdData;

    public SigmobNativeAdWorker(Context ctx, AdSource adsConfig, PositionConfigBean.PositionConfigItem positionConfing, IAdListener adListener,
                                AdWorkerParams adWorkerParams, String adId) {
        super(ctx, adsConfig, positionConfing, adListener, adWorkerParams, adId);

    }

    @Override
    protected AdSourceType getAdSourceType() {
		return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        // positionId and the user id come from the base loader, and the third request argument is
        // left null.
        WindNativeAdRequest request = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);
        unifiedAd = new WindNativeUnifiedAd(request);
        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError windAdError, String s) {
                // Each failure first hands off to the next source and then records the stat. A
                // null error gets a fixed fallback message.
                SigmobNativeAdWorker.this.loadNext();
                SigmobNativeAdWorker.this.loadFailStat(windAdError != null ? windAdError.getErrorCode() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + windAdError.toString() : com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> list, String s) {
                // Only the first record is used. A null or empty list is handled like an error.
                if (list != null && list.size() > 0) {
                    windAdData = list.get(0);
                    // nativeAdData is the base field that doShow later casts back to
                    // SigmobNativeAdItem.
                    nativeAdData = new SigmobNativeAdItem(windAdData, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    SigmobNativeAdWorker.this.loadNext();
                    SigmobNativeAdWorker.this.loadFailStat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The token is used only when both conditions hold. In bidding mode with an empty token,
        // the plain load runs instead.
        if(isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            unifiedAd.loadAd(bidToken);
        } else {
            unifiedAd.loadAd();
        }
    }

    /**
     * setupMediaView must run before renderNativeView so the layout and mode exist when the views
     * are attached. This assumes a load has succeeded, since nativeAdData is set only in onAdLoad.
     */
    @Override
    protected void doShow(Activity activity) {
        ((SigmobNativeAdItem) nativeAdData).setupMediaView(activity);
        renderNativeView();
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender fbStyleRender) {
        // The given render is returned unchanged, with no wrapping.
        return fbStyleRender;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // windAdData is null before a successful load, so the resume and pause calls are then
        // skipped.
        if (windAdData != null) {
            windAdData.resumeVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (windAdData != null) {
            windAdData.pauseVideo();
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the ad record, then the unified ad. Each step is
        // skipped if its object was never created.
        super.destroy();
        if (windAdData != null) {
            windAdData.destroy();
        }
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }
}
