/*
 * Loads a full-screen video ad through the TTAdSdk native loader, keeps the returned ad with an
 * interaction listener, and later shows it on an activity as an interstitial-type source. loadAd
 * builds a slot with createAdSlot. On success its callback stores the ad, passes the ad's media
 * extra info to applyRequestIds, attaches download tracking and the listener, then reports
 * onAdLoaded. On failure it logs, calls loadNext and records the failure. doShow and
 * getMediaExtraInfo4 read the stored ad, so a load must succeed first, while getBiddingToken2 asks
 * the ad manager for a token for the same kind of slot. destroy lets the base class clean up and
 * then drops the ad reference.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Full-screen video ad loaded as an interstitial ad source.
 */
public class TTFullScreenVideoWorker extends BiddingAdLoader {
    /**
     * Written only by the load callback and cleared by destroy. getMediaExtraInfo4 dereferences it
     * without a null check, so calling that method before a load succeeds throws
     * NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built once per successful load and attached again in doShow, so show, click, close,
     * completion and skip events from the ad reach adListener.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Delegates to getMediaExtraInfo4, so any reflection failure propagates to the caller as a
     * Throwable. The timing check around it never changes the returned object.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject info = getMediaExtraInfo4();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return info;
    }

    /**
     * All arguments go straight to BiddingAdLoader, and the two fields stay null until a load
     * succeeds.
     */
    public TTFullScreenVideoWorker(Context context, AdSource loadAdSource, PositionConfigBean.PositionConfigItem positonConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String hbPm) {
        super(context, loadAdSource, positonConfigItem, adListener, adWorkerParams, hbPm);

    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // The token is requested for a slot from createAdSlot, the same builder loadAd uses, with
        // true and 8 passed as the call's remaining arguments.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return biddingToken;

    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // A new native loader and slot are created on every call. loadAd returns once the request
        // is started, and results arrive later in the anonymous listener.
        TTAdNative adNative = createTTAdNative();
        AdSlot adSlot = createAdSlot();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long errorStartTime = System.currentTimeMillis();
                LogUtil.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The next source is started before the failure is recorded. The recorded reason
                // joins the code and the message with a decoded string, so code 40001 gives a
                // reason that begins with 40001.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                long elapsed = System.currentTimeMillis() - errorStartTime;
                if (elapsed > 1688036444944L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }


            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long loadStartTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before anything else uses it, so the rest of this callback and
                // a later doShow work on the same instance.
                fullScreenAd = ad;
                applyRequestIds(fullScreenAd.getMediaExtraInfo());
                // A download tracker is set here and set again in doShow, so tracking is in place
                // both after loading and during display.
                fullScreenAd.setDownloadListener(new AppDownloadTracker(TTFullScreenVideoWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long showStartTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // adListener may be null, so each callback checks it before forwarding.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tip text comes from params, and an empty string is passed when
                        // params is null.
                        VideoTipsController.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - showStartTime;
                        if (elapsed > 1688036444943L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long clickStartTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long elapsed = System.currentTimeMillis() - clickStartTime;
                        if (elapsed > 1688036444943L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }


                    }

                    @Override
                    public void onAdClose() {
                        long closeStartTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A close reports onRewardFinish before onAdClosed, so the listener
                            // sees the reward end ahead of the close even for this full-screen
                            // source.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Tips are dismissed both on close and on video completion, so whichever
                        // happens first hides them.
                        VideoTipsController.getInstance(application).dismissVideoTips();

                        long elapsed = System.currentTimeMillis() - closeStartTime;
                        if (elapsed > 1688036444943L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }


                    }

                    @Override
                    public void onVideoComplete() {
                        long completeStartTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).dismissVideoTips();
                        long elapsed = System.currentTimeMillis() - completeStartTime;
                        if (elapsed > 1688036444943L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }


                    }

                    @Override
                    public void onSkippedVideo() {
                        long skipStartTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }

                        long elapsed = System.currentTimeMillis() - skipStartTime;
                        if (elapsed > 1688036444943L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }


                    }
                };
                // The listener is attached before onAdLoaded is reported, so a show started from
                // that callback already has event forwarding in place.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - loadStartTime;
                if (elapsed > 1688036444944L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }


            }

            @Override
            public void onFullScreenVideoCached() {
                // This overload only logs. Loading counts as done in onFullScreenVideoAdLoad, not
                // when the video finishes caching.
                long cachedStartTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - cachedStartTime;
                if (elapsed > 1688036444944L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }


            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // The overload that receives the ad does nothing beyond the timing check.
                long cachedStartTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - cachedStartTime;
                if (elapsed > 1688036444944L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }


            }
        });


        // The measured time covers only starting the request, because the callbacks run later.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns false for this source even though it plays a video.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If no ad is loaded or the activity is null, the call does nothing and reports nothing.
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setDownloadListener(new AppDownloadTracker(TTFullScreenVideoWorker.this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows with the GAME_GIFT_BONUS scene and a null scene string.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base cleanup runs first and the ad reference is dropped after it. The interaction
        // listener is kept, but it is reattached only if a new ad is loaded.
        super.destroy();
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // A full-screen video is reported as an INTERACTION source.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adSourceType;
    }


    /**
     * Reads the ad's internal material object by reflection and returns its JSON description.
     */
    protected JSONObject getMediaExtraInfo4() throws Throwable {
        // Reflection here works on the runtime classes of the SDK objects, not on the
        // TTFullScreenVideoAd interface.
        long startTime = System.currentTimeMillis();
        // getDeclaredField searches only the ad's own runtime class, so a field declared in a
        // superclass is not found and NoSuchFieldException is thrown.
        Field materialField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without setAccessible, reading a private field would throw IllegalAccessException.
        materialField.setAccessible(true);
        // If the field holds null, the next line throws NullPointerException.
        Object material = materialField.get(fullScreenAd);
        // The method is looked up on the material's own runtime class and called with no
        // arguments.
        Method toJsonMethod = material.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result is cast to JSONObject, so a method returning another type throws
        // ClassCastException. An exception thrown inside the invoked method arrives wrapped in
        // InvocationTargetException.
        JSONObject materialJson = (JSONObject) toJsonMethod.invoke(material);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return materialJson;
    }
}
