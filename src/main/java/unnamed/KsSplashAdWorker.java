/*
 * Loads and shows a splash-screen ad through the ad SDK as one worker of the bidding loader base
 * class. loadAd defers the request through runWhenSdkReady. A successful load stores the ad in
 * splashAd, passes its media extras to the base class and tells the listener. An error or a null
 * ad moves on to the next source and records the failure. doShow must follow a successful load: it
 * builds the ad's view with an interaction listener that forwards clicks, shows, closes and
 * errors, then adds that view to the container from the worker params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KsSplashAdWorker extends KsBiddingAdLoader {
    private KsSplashScreenAd splashAd;

    public KsSplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    /**
     * Issues the splash load request with the scene from createSceneBuilder; results arrive only
     * through the callbacks below, never as a return value.
     */
    private void getBidToken() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int adErrorCode, String s) {
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adErrorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Hands off to the next source first, then records the error code and message as
                // the failure reason.
                loadNext();
                loadFailStat(adErrorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad);
                // A load callback with no ad is treated like an error so the chain of sources
                // still advances.
                if (ad == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Kept for doShow and for the reflective lookup in getAdvertisersInformation;
                // doShow checks it for null, while getAdvertisersInformation assumes a load has
                // already succeeded.
                KsSplashAdWorker.this.splashAd = ad;
                KsSplashAdWorker.this.applyExtras(KsSplashAdWorker.this.splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int i) {
            }
        });
    }

    @Override
    protected void loadAd() {
        runWhenSdkReady(() -> getBidToken());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always reports that this worker can supply an eCPM value for bidding.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing is skipped without any callback if the ad never loaded, the params are missing
        // or no container was given.
        if (!(this.splashAd == null || params == null || params.getBannerContainer() == null)) {
            attachSplashView(activity, params.getBannerContainer());
        }
    }

    private void attachSplashView(Activity activity, ViewGroup viewGroup) {
        View splashView = this.splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowStart() {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdShowEnd() {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Both a natural end and onSkippedAd report a close, so the listener sees a
                    // single close path either way.
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowError(int i, String s) {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }

            @Override
            public void onSkippedAd() {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        // When the SDK returns no view, the container is left untouched and nothing is shown.
        if (splashView != null) {
            viewGroup.addView(splashView);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The ad template is only reachable through a private field of the SDK's ad object
        Field declaredField = this.splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(this.splashAd);
        // A null template or an empty info list gives null; otherwise the first entry is returned
        // as the advertiser information.
        if (adTemplate == null || adTemplate.adInfoList.size() <= 0) {
            return null;
        }
        return adTemplate.adInfoList.get(0);
    }
}
