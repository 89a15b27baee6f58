/*
 * Loads and shows one full-screen video ad through the Bytedance ad SDK for the worker framework
 * it extends. loadAd builds a slot with buildAdSlot (which getBiddingToken2 also uses) and
 * requests the ad. On success it stores the ad and a new interaction listener in fields, and
 * doShow later reattaches both and displays the ad, so showing needs an earlier successful load.
 * Show, click, close, completion and skip events go to adListener and VideoTipsController, while a
 * failed load hands over to loadNext. getAdvertisersInformation reads JSON from inside the loaded
 * ad by reflection.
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
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class BytedanceFullVideoAdWorker extends BytedanceAdWorker{
    /**
     * Holds the loaded ad and stays null until a load succeeds. While it is null, doShow does
     * nothing and getMediaExtraInfo3 throws a NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once for each successful load and kept here so that doShow can attach the same
     * listener again right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Times the method in milliseconds and prints the elapsed time only when it exceeds the
        // fixed threshold below. Methods further down repeat the same pattern.
        long l=System.currentTimeMillis();
        Object result =  getMediaExtraInfo3();
        long elapsed = System.currentTimeMillis() - l;
        if(elapsed>1688036444943L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public BytedanceFullVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String buyerId){
        super(context, adSource, positionConfigItem, adListener, params,buyerId);
    }

    @Override
    protected String getBiddingToken2() {
        long l=System.currentTimeMillis();
        // Builds a fresh slot with the same settings loadAd uses, so the token is requested for
        // the same position id, size, orientation and bid markup.
        String result =  TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,8);
        long elapsed = System.currentTimeMillis() - l;
        if(elapsed>1688036444943L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    protected void loadAd() {
        long l=System.currentTimeMillis();
        // The slot carries adMarkup when one is set, so a load after a won bid reuses that bid.
        AdSlot aSlot = buildAdSlot();

        // The result does not come back as a return value: it arrives through this listener, and
        // loadAd itself only starts the request.
        createTTAdNative().loadFullScreenVideoAd(aSlot,new TTAdNative.FullScreenVideoAdListener(){
            @Override
            public void onError(final int code, final String message) {
                long l=System.currentTimeMillis();
                LogUtil.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                // Passes control to the next candidate source first and then records the failure,
                // with the code and message as the reason.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - l;
                if(elapsed>1688036444943L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                long l=System.currentTimeMillis();

                LogUtil.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                // Stored before the steps below because applyRequestIds, the download tracker and
                // the listener all act on this ad.
                fullScreenVideoAd = tTFullScreenVideoAd;
                // Request ids are taken from the ad's media extra info.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download events of app-install ads go to an AppDownloadTracker bound to this
                // worker.
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(BytedanceFullVideoAdWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener(){
                    @Override
                    public void onAdShow() {
                        long l=System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the tips text from params, or an empty string when params is null.
                        VideoTipsController.getInstance(application).showVideoTips(params!=null?params.getVideoTips():"");
                        long elapsed = System.currentTimeMillis() - l;
                        if(elapsed>1688036444942L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long l=System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - l;
                        if(elapsed>1688036444942L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long l=System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            // Every close reports reward finish and then close, in that order,
                            // whether the video completed or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Dismisses the tips that onAdShow opened.
                        VideoTipsController.getInstance(application).dismissVideoTips();
                        long elapsed = System.currentTimeMillis() - l;
                        if(elapsed>1688036444942L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long l=System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Tells the tips controller that playback reached the end, which is
                        // separate from the close handled above.
                        VideoTipsController.getInstance(application).onVideoComplete();
                        long elapsed = System.currentTimeMillis() - l;
                        if(elapsed>1688036444942L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long l=System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            // A skip is reported on its own here, and the close that follows it
                            // still goes through onAdClose.
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - l;
                        if(elapsed>1688036444942L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                };
                // Attached before onAdLoaded is sent, so a show started from that callback already
                // reports its events.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // Readiness is reported when the ad loads, not when its video is cached. The
                    // cached callbacks below do not notify adListener.
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - l;
                if(elapsed>1688036444943L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long l=System.currentTimeMillis();
                // Only logs. The overload that receives the ad does nothing beyond its timing
                // check.
                LogUtil.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - l;
                if(elapsed>1688036444943L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                long l=System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - l;
                if(elapsed>1688036444943L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

        });
        long elapsed = System.currentTimeMillis() - l;
        if(elapsed>1688036444943L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    private AdSlot buildAdSlot() {
        long l=System.currentTimeMillis();

        // Fixed settings: the position id, an express size of 500 by 500, deep links allowed and
        // vertical orientation.
        AdSlot.Builder tt = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // TextUtils.isEmpty treats null and "" alike, so with no markup the slot is built without
        // a bid.
        if(!TextUtils.isEmpty(adMarkup)){
            tt.withBid(adMarkup);
        }
        // Extra parameters are applied after the fixed settings and just before build.
        applyCsjParams(tt);
        AdSlot slot =  tt.build();
        long elapsed = System.currentTimeMillis() - l;
        if(elapsed>1688036444943L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return slot;
    }

    @Override
    protected boolean isVideo() {
        long l=System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - l;
        if(elapsed>1688036444943L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Always true, which marks this worker as a video source.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long l=System.currentTimeMillis();
        // Does nothing when no ad has loaded or activity is null, and reports no error in either
        // case.
        if (fullScreenVideoAd != null && activity!=null) {
            // A new download tracker and the stored listener are set again on every show.
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(BytedanceFullVideoAdWorker.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows in the given activity using the game-gift-bonus scene and a null custom scene
            // name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - l;
        if(elapsed>1688036444943L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long l=System.currentTimeMillis();

        // Always reports the full-video source type.
        AdSourceType result = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - l;
        if(elapsed>1688036444943L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    // Reads an internal field of the loaded ad via reflection and asks it for its JSON data
    protected JSONObject getMediaExtraInfo3() throws Throwable{
        long l=System.currentTimeMillis();

        // getDeclaredField searches only the ad's own runtime class, not its superclasses, so a
        // missing field throws NoSuchFieldException. setAccessible makes a private field readable.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        Object inner = field.get(fullScreenVideoAd);
        // The inner object's runtime class is used for the method lookup; if the field held null,
        // this line throws a NullPointerException.
        Class<?> innerClass = inner.getClass();

        // Looks up a no-argument method declared directly on that class.
        Method method = innerClass.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The cast throws a ClassCastException if the method returns anything other than a
        // JSONObject. A null result passes through as null.
        JSONObject o = (JSONObject) method.invoke(inner);
        long elapsed = System.currentTimeMillis() - l;
        if(elapsed>1688036444943L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return o;
    }
}
