/*
 * Loads and shows a full-screen video ad through the TTAdSdk library for the bidding loader base
 * class, and passes the ad's lifecycle events on to the host's IAdListener. loadAd builds a
 * request with createAdSlot4 and asks the SDK for an ad. On success the ad is stored in
 * fullScreenVideoAd and mInteractListener is built and attached. On failure loadNext is called and
 * the failure is recorded. doShow reattaches that listener and shows the ad, so it has effect only
 * after a successful load. getBiddingToken2 builds the same request to fetch a bidding token, and
 * getAdvertisersInformation reads an info object out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoWorker extends BiddingAdLoader {
    /**
     * Null until onFullScreenVideoAdLoad runs. doShow and readMediaExtraInfo both depend on it
     * being set.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built anew on each successful load. It is kept in a field so doShow can attach the same
     * event mapping again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mInteractListener;

    /**
     * Returns the object read by readMediaExtraInfo and lets any reflection error propagate to the
     * caller, so it needs a loaded ad.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time0 = System.currentTimeMillis();
        JSONObject info = readMediaExtraInfo();
        long method_time = System.currentTimeMillis() - time0;
        if (method_time > 1688036444945L){
            System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Passes every argument to the base loader. This class adds no state of its own at
     * construction.
     */
    public FullScreenVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, configItem, adListener, adWorkerParams, sceneAdId);

    }

    /**
     * The token request uses the same slot as loadAd, including the bid markup when adMarkup is
     * set.
     */
    @Override
    protected String getBiddingToken2(){
        long time0 = System.currentTimeMillis();
        String token2 = TTAdSdk.getAdManager().getBiddingToken(createAdSlot4(),true,AdSlot.TYPE_FULL_SCREEN_VIDEO);
        long method_time = System.currentTimeMillis() - time0;
        if (method_time > 1688036444945L){
            System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token2;
    }


    /**
     * Returns as soon as the request is issued. Every outcome arrives later through the listener
     * below, which reads the base loader's sceneAdId, positionId and adListener.
     */
    @Override
    protected void loadAd() {
        long time0 = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot4();
        TTAdNative ttAdNative = createTTAdNative();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                long time0 = System.currentTimeMillis();
                LogUtil.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The next source is started before the failure is recorded.
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                long method_time = System.currentTimeMillis() - time0;
                if (method_time > 1688036444945L){
                    System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long time0 = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored before anything else uses it, so the later calls and doShow all work on
                // the same ad instance.
                fullScreenVideoAd = ad;
                // Request identifiers are taken from the ad's own media extra info right after
                // load.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoWorker.this));
                // Maps each SDK playback event onto the host listener. Every forward is skipped
                // when adListener is null.
                mInteractListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long time0 = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null an empty string is passed, so this call never
                        // receives null.
                        com.telmeno.core.adcore.ad.controller.l.a(application).a(params == null ? "" : params.getVideoTips());
                        long method_time = System.currentTimeMillis() - time0;
                        if (method_time > 1688036444944L){
                            System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long time0 = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long method_time = System.currentTimeMillis() - time0;
                        if (method_time > 1688036444944L){
                            System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long time0 = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Every close reports a reward finish first and then the close,
                            // whether or not the video was played through.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // The same no-argument call runs both on close and on video completion, so
                        // it can run twice for one showing.
                        com.telmeno.core.adcore.ad.controller.l.a(application).a();
                        long method_time = System.currentTimeMillis() - time0;
                        if (method_time > 1688036444944L){
                            System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long time0 = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        com.telmeno.core.adcore.ad.controller.l.a(application).a();
                        long method_time = System.currentTimeMillis() - time0;
                        if (method_time > 1688036444944L){
                            System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long time0 = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long method_time = System.currentTimeMillis() - time0;
                        if (method_time > 1688036444944L){
                            System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded is reported, so a host that shows the
                // ad at once still gets its events.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(mInteractListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long method_time1 = System.currentTimeMillis() - time0;
                if (method_time1 > 1688036444945L){
                    System.out.println(method_time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long time0 = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long method_time = System.currentTimeMillis() - time0;
                if (method_time > 1688036444945L){
                    System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long time0 = System.currentTimeMillis();
                long method_time = System.currentTimeMillis() - time0;
                if (method_time > 1688036444945L){
                    System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long method_time = System.currentTimeMillis() - time0;
        if (method_time > 1688036444945L){
            System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request shared by loadAd and getBiddingToken2. It fixes a 500 by 500 express
     * size, deep-link support and vertical playback.
     */
    private AdSlot createAdSlot4(){
        long time0 = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);//设置期望视频播放的方向，为TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL

        // A null or empty adMarkup gives a plain request for positionId. Otherwise the slot
        // carries the bid so that the load uses the won bid.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // Runs after the fixed settings, so the parameters it applies are added last.
        applyCsjParams(builder);

        AdSlot adSlot = builder.build();
        long method_time = System.currentTimeMillis() - time0;
        if (method_time > 1688036444945L){
            System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }


    /**
     * Always reports this ad as a video ad to the base loader.
     */
    @Override
    protected boolean isVideo() {
        long time0 = System.currentTimeMillis();
        long method_time = System.currentTimeMillis() - time0;
        if (method_time > 1688036444945L){
            System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        long time0 = System.currentTimeMillis();
        // Does nothing when no ad has loaded or no activity is given. The host then sees no show
        // event.
        if (fullScreenVideoAd != null && activity != null) {
            // A new download tracker is attached on every show and replaces the one set at load.
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(this));

            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(mInteractListener);

            // Shows under the game-gift-bonus scene with no custom scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long method_time = System.currentTimeMillis() - time0;
        if (method_time > 1688036444945L){
            System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the source type as REWARD_VIDEO to the base loader.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long time0 = System.currentTimeMillis();
        long method_time = System.currentTimeMillis() - time0;
        if (method_time > 1688036444945L){
            System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.REWARD_VIDEO;
    }


    // Reads the loaded ad's internal info object via reflection
    protected JSONObject readMediaExtraInfo() throws Throwable {
        long time0 = System.currentTimeMillis();
        // getDeclaredField looks only at fields declared on the ad's runtime class, not inherited
        // ones, so a field declared elsewhere throws NoSuchFieldException.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets a non-public field be read from outside its class.
        field.setAccessible(true);
        Object object = field.get(fullScreenVideoAd);
        // The method is looked up with no parameters on the object's runtime class. Its result is
        // cast to JSONObject, and any other type throws ClassCastException.
        Method m = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject info =  (JSONObject) m.invoke(object);
        long method_time = System.currentTimeMillis() - time0;
        if (method_time > 1688036444945L){
            System.out.println(method_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

}
