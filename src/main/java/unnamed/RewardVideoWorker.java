/*
 * Loads and shows a rewarded video ad through the TT ad SDK, inside the bidding loader flow
 * inherited from BiddingAdLoader. loadAd sends an asynchronous request. On success the callback
 * stores the ad, applies request ids from its media extra info, attaches a download tracker,
 * builds the interaction listener and then reports onAdLoaded; on error it hands off with loadNext
 * and records the failure. doShow works only after a successful load: it reattaches the listener,
 * starts monitoring under monitorKey and shows the ad. The interaction callbacks turn SDK events
 * into adListener calls and statistics updates, and getAdInfoJson reads a JSON object out of the
 * loaded ad through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

public class RewardVideoWorker extends BiddingAdLoader {
    /**
     * Key for AdActionControl monitoring, built from a decoded prefix, the position type and this
     * worker's hashCode, so workers on the same position type normally get separate keys. doShow
     * starts the monitor; onAdShow or onVideoError stops it.
     */
    private String monitorKey;
    /**
     * Tag list passed to startMonitor with monitorKey; the constructor fills it with a single
     * entry.
     */
    private ArrayList<String> monitorTags;
    /**
     * Null until onRewardVideoAdLoad runs. While it is null, doShow does nothing and getAdInfoJson
     * cannot run.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Created in the load callback and set on the ad there, then set again in doShow before each
     * show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any reflection failure in getAdInfoJson reaches the caller as a Throwable; nothing is
        // caught here.
        JSONObject res = this.getAdInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444940L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return res;
    }

    public RewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sdkParseKey) {
        super(context, adSource, positionConfigItem, adListener, params, sdkParseKey);
        // The key ends with hashCode() so that monitoring for one worker does not collide with
        // another worker on the same position type.
        monitorKey =StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // Requests the token for the same slot that loadAd uses, since both call createAdSlot. The
        // arguments true and 7 are passed to the SDK unchanged.
        String res = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 7);
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444940L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return res;
    }


    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request is asynchronous: loadAd returns as soon as it is sent, and every result
        // arrives in the listener below.
        TTAdNative mTTAdNative = createTTAdNative();
        mTTAdNative.loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                LogUtil.logError(AD_LOG_TAG, RewardVideoWorker.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Moves on to the next source before the failure statistic is written; the
                // statistic joins the SDK code and message around a decoded separator.
                loadNext();
                loadFailStat(code +StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444939L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            //视频广告加载后，视频资源缓存成功的回调
            @Override
            public void onRewardVideoCached() {
                // This cache callback changes no state. The worker reports loaded from
                // onRewardVideoAdLoad and does not wait for caching.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444939L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            //视频广告素材缓存成功的回调
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444939L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, RewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Storing the ad here is what enables doShow and getAdInfoJson.
                rewardVideoAd = ad;
                // Applies the request ids from the ad's media extra info before any show, so the
                // statistics bean can hold them; onAdShow later reads getCsjRequestId from it.
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AppDownloadTracker(RewardVideoWorker.this));
                // The listener reads rewardVideoAd, monitorKey and adListener when each event
                // fires, not when it is created.
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long startTime = System.currentTimeMillis();
                        // Arrival of the reward has no effect here; success or failure of the
                        // reward reaches adListener only through onRewardVerify.
                        long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444939L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    //视频广告展示回调
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // The boolean returned by stopMonitor is kept in the statistics bean as
                        // the shown-with-view flag.
                        boolean isRepeat = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(isRepeat);
                        // Saves the request id under a decoded key; the returned flag is recorded
                        // as whether the same resource was shown again.
                        boolean isSame = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSame);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Passes the video tips from params, or an empty string when params is
                        // null.
                        com.telmeno.core.adcore.ad.controller.l.a(application).a(params != null?params.getVideoTips():"");
                        long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444939L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    //视频广告点击回调
                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The click-same flag is recorded only when a listener exists, just
                            // before the click is reported.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444939L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    //视频广告关闭回调
                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG,RewardVideoWorker.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Every close is reported as reward finish before closed, whether or
                            // not the reward was verified.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        com.telmeno.core.adcore.ad.controller.l.a(application).a();
                        long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444939L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    //视频广告播放完成回调
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG,RewardVideoWorker.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        com.telmeno.core.adcore.ad.controller.l.a(application).a();
                        long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444939L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    //视频广告播放失败回调
                    @Override
                    public void onVideoError() {
                        long startTime = System.currentTimeMillis();
                        // The monitor is stopped here as well and its result is ignored, so a
                        // failed video does not leave monitoring running.
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        LogUtil.logInfo(AD_LOG_TAG,RewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        com.telmeno.core.adcore.ad.controller.l.a(application).a();

                        // True only when an ad is held and the current time in milliseconds is
                        // past its expiration. For example, with an expiration of 1000 and a
                        // current time of 1500 the result is true; with 900 it is false.
                        boolean isTimeout = rewardVideoAd != null && (System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp());
                        // The timeout segment is appended to the failure statistic only when
                        // isTimeout is true.
                        showFailStat(new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(isTimeout ? StringDecoder.decode(new byte[]{}, new byte[]{}):"").toString());
                        // Video errors are always reported to the listener with code -500.
                        notifyShowFailed(-500,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444939L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    //视频广告奖励验证回调
                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A verified reward goes to onStimulateSuccess. A failed reward, with
                            // the SDK error code and message, is reported only to IAdListener2
                            // listeners; a plain IAdListener hears nothing.
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IAdListener2) {
                                ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(errorCode, errorMsg));
                            }
                        }
                        long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444939L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }


                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        // Passes the skip event through unchanged, with no statistics.
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444939L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}

                    }


                };
                // Attached before onAdLoaded is called, so a show that starts right after the load
                // callback already has this listener.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

                if (adListener != null) {
                    // Loaded is reported as soon as the ad object arrives, before any cache
                    // callback.
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444939L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444940L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void notifyShowFailed(int code, String msg ){
        long startTime = System.currentTimeMillis();
        // With no listener the call does nothing. An IAdListener2 gets the code and message as
        // ErrorInfo; any other listener gets the argument-free callback.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444940L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444940L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // Always true: this worker only handles video ads.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If no ad is loaded or the activity is null, nothing is shown and no failure callback is
        // sent.
        if (rewardVideoAd != null && activity != null) {
            // Sets the listener again on every show, in case another listener was put on the same
            // ad object in the meantime.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            // The monitor is started before the show so that the stopMonitor call in onAdShow or
            // onVideoError finds it running.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444940L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 通过反射读取广告对象内部的信息
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Uses the ad's runtime class, and getDeclaredField searches only that class, not its
        // superclasses, so the field must be declared there. A null rewardVideoAd throws
        // NullPointerException here.
        Class adClass = rewardVideoAd.getClass();
        Field infoField = adClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field's value is read only after setAccessible, which allows reading a private
        // field.
        infoField.setAccessible(true);
        Object apiImpl = infoField.get(rewardVideoAd);
        // The method is looked up on the runtime class of the field's value; a null value throws
        // NullPointerException here.
        Class apiClass = apiImpl.getClass();
        // Looks up a declared method with no parameters. The method gets no setAccessible call, so
        // it must already be accessible from here, or invoke throws IllegalAccessException.
        Method infoMethod = apiClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result must be a JSONObject or the cast throws ClassCastException. A missing field
        // or method throws NoSuchFieldException or NoSuchMethodException earlier; all of these
        // reach the caller.
        JSONObject jsonObject = (JSONObject) infoMethod.invoke(apiImpl);
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed> 1688036444940L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return jsonObject;
    }
}
