/*
 * Loads one rewarded video through the KsAdSDK load manager and passes its load, playback and
 * reward events on to the framework's IAdListener. loadAsync hands getBidToken to runWhenSdkReady,
 * and a successful load keeps the first returned ad in rewardVideoAd, which doShow needs, so
 * showing must follow a successful load. Load failures go to loadNext and loadFailStat, and
 * playback failures go to showFailStat and onShowFailed. Each show starts AdActionControl
 * monitoring under monitorTag, and the same tag stops it when playback starts or fails; the
 * results are written into mStatisticsAdBean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KsRewardVideoAdapter extends KsBiddingAdLoader {
    /**
     * Null until onRewardVideoAdLoad delivers a non-empty list, and doShow does nothing while it
     * stays null.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Key shared by startMonitor and both stopMonitor calls, so the stop calls end the monitoring
     * that this adapter started.
     */
    private String monitorTag;
    private ArrayList<String> resourceIds;

    public KsRewardVideoAdapter(Context context,
                                AdSource adSource,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener,
                                AdWorkerParams adWorkerParams,
                                String sdkAppId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sdkAppId);
        // Adding the position type and this instance's hashCode keeps the tags of two live
        // adapters apart, even when both serve the same position type.
        monitorTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        resourceIds = new ArrayList<>();
        // The list holds exactly one id, and startMonitor receives it on every show.
        resourceIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void getBidToken() {
        // Scene settings come from the inherited createSceneBuilder, so the request uses that
        // position's configuration.
        KsScene scene = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {

                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before loadFailStat, so the next source is requested before the
                // failure is recorded.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {

                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used. A null list, an empty list or a null first entry all
                // take the failure path below.
                if (null != list && list.size() > 0 && null != list.get(0)) {
                    rewardVideoAd = list.get(0);
                    // Media extras are applied before onAdLoaded fires, so listeners see them
                    // already set.
                    applyExtras(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }


            }
        });
    }

    @Override
    protected void loadAsync() {
        // The SDK request is not made here; getBidToken is passed as the callback that
        // runWhenSdkReady runs.
        runWhenSdkReady(this::getBidToken);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true, which marks this source as able to supply an eCPM value.
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // If no ad is loaded, the ad is not enabled, or the activity is null, nothing is shown and
        // no listener callback fires, so the caller gets no failure signal.
        if (null != rewardVideoAd && rewardVideoAd.isAdEnable() && null != activity) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The click-same flag is read from AdActionControl at the moment of the
                        // click, before the listener is told.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        // onRewardFinish always comes before onAdClosed, and both fire on
                        // dismissal whether or not onRewardVerify came first.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Stopping the monitor on a play error ends what startMonitor began in doShow,
                    // even though onVideoPlayStart never ran.
                    AdActionControl.getInstance().stopMonitor(monitorTag);
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    showFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    onShowFailed(i, StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The boolean that stopMonitor returns is stored as the show-with-view flag
                    // for statistics.
                    boolean isshow = AdActionControl.getInstance().stopMonitor(monitorTag);
                    mStatisticsAdBean.setIsShowWithView(isshow);
                    // Records this resource id against the placement request id, and the returned
                    // flag marks whether the resource repeats.
                    boolean sameSource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(sameSource);
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onRewardVerify() {
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onStimulateSuccess();
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }

                @Override
                public void onExtraRewardVerify(int rewardType) {
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})  + rewardType);
                    // Only reward type 1 is forwarded, and only to an IAdListener2; other types
                    // are just logged as warnings.
                    if(rewardType == 1){
                        if(null!=adListener && adListener instanceof  IAdListener2){
                            ((IAdListener2)adListener).onAdExtraReward(new ExtraRewardInfo());
                        }
                    }else{
                        LogUtil.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType +StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // 0 keeps the SDK's default sound setting. 1 turns sound off
            // (setVideoSoundEnable(false)), and any other value such as 2 turns it on.
            if (0 != mutedConfig)
            { //设置静音选项
                playConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            // Monitoring begins just before the show call, so onVideoPlayStart or onVideoPlayError
            // can stop it.
            AdActionControl.getInstance().startMonitor(monitorTag, resourceIds);

            rewardVideoAd.showRewardVideoAd(activity, playConfig);
        }
    }

    /**
     * An IAdListener2 receives an ErrorInfo with the code and message. A plain IAdListener gets
     * only onAdShowFailed() and loses both.
     */
    protected void onShowFailed(int code, String message) {

        if (this.adListener != null) {
            if (this.adListener instanceof IAdListener2) {
                ((IAdListener2)this.adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                this.adListener.onAdShowFailed();
            }
        }
    }

    // reads the ad info held in a private field of the loaded ad
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the runtime class of the ad and not its superclasses. A
        // missing field, or a null rewardVideoAd when no ad has loaded, throws out of this method.
        Field infoField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is not public, so reflection must turn off the access check before get can
        // read it.
        infoField.setAccessible(true);
        AdInfo info = (AdInfo) infoField.get(rewardVideoAd);
        return info;
    }
}
