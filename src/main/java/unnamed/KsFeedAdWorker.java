/*
 * Loads one feed ad through the KsAdSDK load manager, keeps it, and later adds its view to the
 * banner container taken from the worker params. loadAd builds a scene that asks for a single ad,
 * sized to the container's width when that width is known, and puts off the request until
 * runWhenSdkReady runs it. The load callback either keeps the first ad and sets up a listener that
 * passes clicks, shows and dislikes on to the IAdListener, or falls back to loadNext and records a
 * failure stat. doShow and getAdvertisersInformation both need a successful load first, because
 * they read feedAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdWorker extends KsBiddingAdLoader {
    /**
     * Set in onFeedAdLoad to the first element of a non-empty result. It stays null until then, so
     * doShow does nothing and getAdvertisersInformation fails with a NullPointerException.
     */
    private KsFeedAd feedAd;

    /**
     * Kept as a field so that doShow can set the same listener on the ad again just before its
     * view is added.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, params, requestId);
        
    }

    
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        final KsScene.Builder builder = createSceneBuilder();
        // Only one ad is requested, and onFeedAdLoad reads only index 0 of the result.
        builder.adNum(1);
        if(null != params && null != params.getBannerContainer()){
            int width = params.getBannerContainer().getWidth();
            // A width of 0, for example from a container not yet laid out, is skipped, so no width
            // is set on the builder rather than a zero width.
            if(0 != width){
                builder.width(width);
            }
        }
        // The builder is captured here and built only inside requestFeedAd, so every setting on it
        // must be made before this line.
        runWhenSdkReady(() -> requestFeedAd(builder));
        long div = System.currentTimeMillis() - startTime;if (div > 1688036443388L){System.out.println(div + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    private void requestFeedAd(KsScene.Builder builder){
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // On error the next source is tried first, then the failure is recorded with the
                // error code and message joined into one text.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long div = System.currentTimeMillis() - startTime;if (div > 1688036443387L){System.out.println(div + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
    
            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                long startTime = System.currentTimeMillis();
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element all count as a failed load
                // and go to the else branch, which works like onError.
                if (null != list && list.size() > 0 && null != list.get(0)) {
                    feedAd = list.get(0);
    
                    // The ad's media extra info is passed to applyExtras before any listener is
                    // notified.
                    applyExtras(feedAd.getMediaExtraInfo());
    
                    // Video sound is turned off before the ad is ever shown.
                    feedAd.setVideoSoundEnable(false);
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long div = System.currentTimeMillis() - startTime;if (div > 1688036443387L){System.out.println(div + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }
            
                        @Override
                        public void onAdShow() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long div = System.currentTimeMillis() - startTime;if (div > 1688036443387L){System.out.println(div + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }
            
                        @Override
                        public void onDislikeClicked() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                // A dislike is reported to the listener as a close, not as its own
                                // event.
                                adListener.onAdClosed();
                            }
                            long div = System.currentTimeMillis() - startTime;if (div > 1688036443387L){System.out.println(div + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }
            
                        @Override
                        public void onDownloadTipsDialogShow() {
                            long startTime = System.currentTimeMillis();
                            long div = System.currentTimeMillis() - startTime;if (div > 1688036443387L){System.out.println(div + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }
            
                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long startTime = System.currentTimeMillis();
                            long div = System.currentTimeMillis() - startTime;if (div > 1688036443387L){System.out.println(div + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }
                    };
                    // The listener is set here and then again in doShow, so the ad has it both
                    // before and at display time.
                    feedAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        // onAdLoaded fires only after feedAd and the interaction listener are both
                        // in place, so a show started from that callback finds them set.
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long div = System.currentTimeMillis() - startTime;if (div > 1688036443387L){System.out.println(div + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });
        long div = System.currentTimeMillis() - startTime;if (div > 1688036443388L){System.out.println(div + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long div = System.currentTimeMillis() - startTime;if (div > 1688036443388L){System.out.println(div + StringDecoder.decode(new byte[]{}, new byte[]{}));}return true;
    }

    @Override
    protected void doShow(Activity ctx) {
        long startTime = System.currentTimeMillis();
        // The view is added only while it has no parent, because Android throws an
        // IllegalStateException when a view that already has a parent is added to another group.
        // This check guards repeated doShow calls.
        if(null != feedAd && null != ctx && feedAd.getFeedView(ctx).getParent() == null && params != null && params.getBannerContainer() != null) {
            feedAd.setAdInteractionListener(interactionListener);
            params.getBannerContainer().addView(feedAd.getFeedView(ctx));
        }
        long div = System.currentTimeMillis() - startTime;if (div > 1688036443388L){System.out.println(div + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        // getDeclaredField looks only at the exact runtime class of feedAd, not its superclasses.
        // A missing field throws NoSuchFieldException, and a value of another type fails the
        // AdInfo cast below. Both errors propagate through the throws clause.
        Field f = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f.setAccessible(true);
        AdInfo ksADLoader = (AdInfo)f.get(feedAd);
        long div = System.currentTimeMillis() - startTime;if (div > 1688036443388L){System.out.println(div + StringDecoder.decode(new byte[]{}, new byte[]{}));}return ksADLoader;
    }
}
