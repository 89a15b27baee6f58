/*
 * Adapts the Ks ad SDK's full-screen video ad to the shared ad-worker flow. startLoad waits until
 * the SDK is ready, then requests an ad for the scene built by createSceneBuilder. A successful
 * load keeps the first ad in fullScreenVideoAd, applies its media extras, records its eCPM and
 * signals onAdLoaded; a failed or empty load calls loadNext and reports a load failure instead.
 * doShow later reuses that stored ad, wiring SDK playback events to adListener before showing it.
 * getAdvertisersInformation reads from the same stored ad, so both showing and the advertiser
 * lookup depend on a prior successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdapter extends KsBiddingAdLoader {


    public KsFullScreenVideoAdapter(Context ctx, AdSource adInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                    AdWorkerParams adWorkerParams, String oid) {
        super(ctx, adInfo, positionConfigItem, adListener, adWorkerParams, oid);
    }

    /**
     * Assigned only by a successful load and stays null until then, which makes doShow do nothing.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * 加载快手全屏视频广告
     */
    private void getBidToken() {
        // The request is asynchronous: the error callback or the load callback below decides
        // whether the worker moves to the next source or reports success.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The SDK error code and message are logged, then joined into the failure reason
                // after handing over to the next source.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> ksFullScreenVideoAds) {

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ksFullScreenVideoAds) {
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used; a null list, an empty list or a null first element is
                // handled like a load failure.
                if (ksFullScreenVideoAds != null && ksFullScreenVideoAds.size() >0 && ksFullScreenVideoAds.get(0)!= null){
                    fullScreenVideoAd = ksFullScreenVideoAds.get(0);
                    applyExtras(fullScreenVideoAd.getMediaExtraInfo());
                    // A non-positive eCPM leaves the current price untouched; a positive one is
                    // divided by 100, so 1250 becomes 12.5.
                    if (fullScreenVideoAd.getECPM()>0){
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM()/100d);
                    }
                    if (adListener != null){
                        adListener.onAdLoaded();
                    }
                }else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void startLoad() {
        // Defers the request until the SDK is ready, so no load is issued before initialization.
        runWhenSdkReady(() -> getBidToken());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void doShow(Activity act) {
        // Nothing is shown if no ad was loaded, if the SDK reports the ad as no longer enabled, or
        // if the activity is null.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
            if (act != null) {
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Dismissing the page reports reward finish and then close, whatever
                            // the playback outcome was.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null)
                            adListener.onVideoFinish();
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The show is reported when playback starts, not when
                            // showFullScreenVideoAd is called.
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null)
                            adListener.onSkippedVideo();
                    }
                });
                KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // 0: 默认声音设置, 1: 静音
                if(mutedConfig != 0) {
                    ksVideoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
                }
                // The listener is set before this call, so events from the start of playback reach
                // adListener.
                fullScreenVideoAd.showFullScreenVideoAd(act, ksVideoPlayConfig);
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the ad's runtime class, not its superclasses. A missing
        // field, or a null fullScreenVideoAd, is thrown to the caller.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdInfo ritScenes = (AdInfo) field.get(fullScreenVideoAd);

        return ritScenes;
    }
}
