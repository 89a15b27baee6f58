/*
 * Loads and shows a full-screen video ad from the TTAdSdk library for one ad position, as a
 * bidding-capable loader. loadAd asks the SDK for an ad asynchronously. On success, the ad and a
 * freshly built interaction listener are kept in the two fields and the shared adListener gets
 * onAdLoaded. On error, the loader moves on through loadNext and records the failure. doShow later
 * plays the stored ad in a given Activity, and the interaction callbacks forward show, click,
 * skip, completion and close events to adListener, while getAdvertisersInformation reads extra
 * details out of the stored ad by reflection and so depends on a prior successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 全屏广告
 */
public class FullScreenVideoAdWorker extends BiddingAdLoader{
    /**
     * Null until onFullScreenVideoAdLoad runs; doShow checks for null, but readAdvertiserInfo
     * dereferences it directly and throws NullPointerException if called before a load has
     * succeeded.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built in the load callback together with the ad and kept so doShow can attach the same
     * instance again just before playing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All arguments go unchanged to BiddingAdLoader; this class adds no state of its own at
     * construction time.
     */
    public FullScreenVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String key) {
        super(ctx, adSource, positionConfigItem, adListener, params, key);
    }



    /**
     * Returns the SDK's bidding token built from createAdSlot, the same slot source that loadAd
     * uses, so the bid and the later load describe the same slot.
     */
    @Override
    protected String getBiddingToken2() {
        long xx = System.currentTimeMillis();
        // 8: full-screen video ad type
        String ret = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long cz = System.currentTimeMillis() - xx;
        if(cz > 1688036444947L){
            System.out.println(cz + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Starts an asynchronous load: the method returns right after handing the listener to the SDK,
     * and results arrive only through the callbacks below.
     */
    @Override
    protected void loadAd() {
        long xx = System.currentTimeMillis();
        TTAdNative mTTAdNative = createTTAdNative();
        mTTAdNative.loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            // Failure path: logs the error code and message together with the scene ad id and
            // position id, then hands over to the next source.
            @Override
            public void onError(int i, String s) {
                long xx = System.currentTimeMillis();
                LogUtil.logError(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                // loadNext runs before the failure statistic is recorded; the statistic string
                // joins the numeric code i and the message s into one value.
                loadNext();
                loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                long cz = System.currentTimeMillis() - xx;
                if(cz > 1688036444946L){
                    System.out.println(cz + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Success path, in a fixed order: the ad is stored and configured, its listener is
            // attached, and only then is adListener.onAdLoaded called, so a caller that shows in
            // response to onAdLoaded already finds fullScreenVideoAd set.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long xx = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);

                fullScreenVideoAd = ad;
                // Hands the ad's media extra info to applyRequestIds inherited from the parent
                // loader.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // App-download progress for this ad is reported through an AppDownloadTracker
                // bound to this worker instance.
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener(){
                    @Override
                    public void onAdShow() {
                        long xx = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                        // Each callback here checks adListener for null, so a worker created
                        // without a listener still shows and closes the ad without failing.
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        // When params is null an empty string is passed in place of the video
                        // tips.
                        com.telmeno.core.adcore.ad.controller.l.a(application).a(params != null?params.getVideoTips():"");
                        long cz = System.currentTimeMillis() - xx;
                        if(cz > 1688036444946L){
                            System.out.println(cz + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long xx = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                        long cz = System.currentTimeMillis() - xx;
                        if(cz > 1688036444946L){
                            System.out.println(cz + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long xx = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            // Close reports onRewardFinish before onAdClosed, so listeners always
                            // see both events, in that order, whenever adListener is set.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // The same no-argument call follows both close and video completion,
                        // pairing with the call given the video tips in onAdShow.
                        com.telmeno.core.adcore.ad.controller.l.a(application).a();
                        long cz = System.currentTimeMillis() - xx;
                        if(cz > 1688036444946L){
                            System.out.println(cz + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    @Override
                    public void onVideoComplete() {
                        long xx = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                        com.telmeno.core.adcore.ad.controller.l.a(application).a();
                        long cz = System.currentTimeMillis() - xx;
                        if(cz > 1688036444946L){
                            System.out.println(cz + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long xx = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }
                        long cz = System.currentTimeMillis() - xx;
                        if(cz > 1688036444946L){
                            System.out.println(cz + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached here at load time and again in doShow, so the instance
                // in interactionListener is the one in place when the ad plays.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long cz = System.currentTimeMillis() - xx;
                if(cz > 1688036444946L){
                    System.out.println(cz + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // The no-argument cache callback only logs; the overload below, which receives the ad,
            // does no work with it.
            @Override
            public void onFullScreenVideoCached() {
                long xx = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cz = System.currentTimeMillis() - xx;
                if(cz > 1688036444946L){
                    System.out.println(cz + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long xx = System.currentTimeMillis();

                long cz = System.currentTimeMillis() - xx;
                if(cz > 1688036444946L){
                    System.out.println(cz + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long cz = System.currentTimeMillis() - xx;
        if(cz > 1688036444947L){
            System.out.println(cz + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true: every ad this worker loads is a full-screen video.
     */
    @Override
    protected boolean isVideo() {
        long xx = System.currentTimeMillis();
        long cz = System.currentTimeMillis() - xx;
        if(cz > 1688036444947L){
            System.out.println(cz + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Does nothing if no ad has loaded yet or activity is null; no error or callback is reported
     * in that case.
     */
    @Override
    protected void doShow(Activity activity) {
        long xx = System.currentTimeMillis();
        if(fullScreenVideoAd != null && activity != null){
            // Reattaches the listener built at load time before playing the stored ad.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        long cz = System.currentTimeMillis() - xx;
        if(cz > 1688036444947L){
            System.out.println(cz + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to readAdvertiserInfo and passes any reflection failure up to the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long xx = System.currentTimeMillis();
        Object ret = readAdvertiserInfo();
        long cz = System.currentTimeMillis() - xx;
        if(cz > 1688036444947L){
            System.out.println(cz + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    // Reads a private field of the loaded ad by reflection and invokes a no-arg method on it
    protected JSONObject readAdvertiserInfo() throws Throwable{
        long xx = System.currentTimeMillis();
        // Requires a loaded ad; the lookup uses the ad's runtime class, so getDeclaredField finds
        // only fields declared on that exact class, not inherited ones, and throws
        // NoSuchFieldException otherwise.
        Class fullScreenVideoAdClass = fullScreenVideoAd.getClass();
        Field declaredField = fullScreenVideoAdClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        // The field's value must be non-null; its own declared no-argument method is then looked
        // up the same way, again ignoring superclasses.
        Object target = declaredField.get(fullScreenVideoAd);
        java.lang.reflect.Method method = target.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The invoked method's result is cast to JSONObject, so a different return type fails with
        // ClassCastException, and any exception thrown inside it arrives wrapped in
        // InvocationTargetException.
        JSONObject ret = (JSONObject)method.invoke(target);
        long cz = System.currentTimeMillis() - xx;
        if(cz > 1688036444947L){
            System.out.println(cz + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
