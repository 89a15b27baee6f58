/*
 * Loads and shows a single interstitial ad through the Kuaishou ad SDK as one ad source of the
 * surrounding ad framework. loadAd hands getBidToken to runWhenSdkReady, and getBidToken then
 * requests an ad. The load callback keeps the first ad returned, attaches an interaction listener
 * that forwards click, show, dismiss and skip events to adListener, and reports onAdLoaded.
 * Failures or an empty result go to loadNext and loadFailStat instead. doShow needs that stored
 * ad, and getAdvertisersInformation reads the ad's first AdInfo through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Almost every method here times its own body and prints the elapsed milliseconds only when they
 * exceed the fixed threshold in its comparison; the method's result does not depend on that check.
 */
public class KsInterstitialWorker extends KsBiddingAdLoader {
    /**
     * Set only by a successful load callback; null until then, and doShow returns without doing
     * anything while it is null.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Built in the same callback that sets interstitialAd and attached again in doShow right
     * before showing.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem key, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String logTag) {
        super(context, adSource, key, adWorkerListener, adWorkerParams, logTag);
    }

    /**
     * Requests an interstitial for the scene from createSceneBuilder; the outcome arrives in
     * exactly one of the listener's onError or onInterstitialAdLoad, while onRequestResult only
     * logs a count.
     */
    private void getBidToken() {
        final long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                // This local shadows the outer startTime, so the elapsed value below covers only
                // this callback's own work, not the whole request.
                final long startTime = System.currentTimeMillis();
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On failure the worker calls loadNext first and then loadFailStat with the code
                // and message; onInterstitialAdLoad keeps the same order for an empty result.
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);

                final long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1688036443390L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                final long startTime = System.currentTimeMillis();
                // Only logged; success or failure is decided in onInterstitialAdLoad or onError.
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adNumber);

                final long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1688036443390L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {

                final long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adList);
                // A null or empty list is handled as a failure: loadNext and loadFailStat run and
                // nothing is stored, so interstitialAd keeps any earlier value.
                if(null == adList || adList.size() == 0){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    final long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed>1688036443390L){
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept; any further ads in the list are ignored.
                interstitialAd = adList.get(0);
                // Passes the ad's media extra info to applyExtras before the listener is built, so
                // that call has run by the time onAdLoaded goes out.
                applyExtras(interstitialAd.getMediaExtraInfo());

                // Each callback that forwards an event checks adListener for null first, so events
                // are dropped quietly when no listener is set.
                interactionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        final long startTime = System.currentTimeMillis();

                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }

                        final long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed>1688036443390L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        final long startTime = System.currentTimeMillis();

                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }

                        final long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed>1688036443390L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        final long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // closing is reported to the listener from onPageDismiss

                        final long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed>1688036443390L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        final long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdClosed();
                        }

                        final long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed>1688036443390L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        final long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);

                        final long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed>1688036443390L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        final long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        final long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed>1688036443390L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {

                        final long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        final long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed>1688036443390L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        final long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onSkippedVideo();
                        }

                        final long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed>1688036443390L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded is sent, so a show started from
                // inside onAdLoaded already has its events forwarded.
                interstitialAd.setAdInteractionListener(interactionListener);
                if (null != adListener) {
                    adListener.onAdLoaded();
                }

                final long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1688036443390L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });

        // Covers only the call to loadInterstitialAd; each callback above measures its own time
        // separately.
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1688036443390L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        final long startTime = System.currentTimeMillis();
        // getBidToken is passed as a method reference, so the request starts only when
        // runWhenSdkReady invokes it.
        runWhenSdkReady(this::getBidToken);

        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1688036443390L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        final long startTime = System.currentTimeMillis();

        final AdSourceType adSourceType = AdSourceType.INTERACTION;

        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1688036443390L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        final long startTime = System.currentTimeMillis();

        final boolean supported = true;

        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1688036443390L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return supported;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        final long startTime = System.currentTimeMillis();

        // the ad template is only reachable through a private field of the SDK's ad object
        Field field = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without setAccessible the private field cannot be read and field.get throws
        // IllegalAccessException.
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(interstitialAd);

        // Yields the first AdInfo of the template, or null when the template is null or its
        // adInfoList is empty.
        final AdInfo adInfo = adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;

        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1688036443390L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return adInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        final long startTime = System.currentTimeMillis();
        // Showing needs both a loaded ad and an activity; if either is missing the method returns
        // and shows nothing.
        if (null == interstitialAd || null == activity){

            final long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1688036443390L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
        // Attaching the listener again here binds the ad to the current interactionListener before
        // every show.
        interstitialAd.setAdInteractionListener(interactionListener);
        // mutedConfig 0 leaves the SDK's default sound setting; 1 turns sound off because !(1 ==
        // 1) is false; any other value, such as 2, turns sound on.
        if (mutedConfig != 0) {
            playConfig.setVideoSoundEnable(!(1 == mutedConfig));
        }
        // The play config is fully set before it is passed in, so the sound choice applies to this
        // show.
        interstitialAd.showInterstitialAd(activity, playConfig);

        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1688036443390L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

}
