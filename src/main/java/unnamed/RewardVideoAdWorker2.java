/*
 * Wraps one rewarded-video ad from the com.qq.e SDK and converts its callbacks into calls on the
 * shared IAdListener and updates to the statistics bean. loadAd builds the listener, creates the
 * ad through createRewardVideoAd and starts loading. The adLoaded flag, set by the first load
 * callback, decides whether a later onError counts as a load failure (fall through to loadNext) or
 * a show failure. doShow starts a monitor under monitorKey, which onADShow or a post-load onError
 * stops. Bidding outcomes go back to the SDK as win or loss notifications, and advertiser data is
 * read from SDK internals by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWorker2 extends GdtRewardVideoLoader {

    /**
     * Built in the constructor from a decoded prefix, the position type and this object's
     * hashCode, so two workers for the same position type still get different monitor keys.
     */
    private String monitorKey;
    /**
     * Tag list handed to AdActionControl.startMonitor together with monitorKey when a show begins;
     * filled once in the constructor with four decoded entries.
     */
    private ArrayList<String> monitorTags;
    /**
     * Assigned only in loadAd, so it is null until loading starts; onBidResult, handleBiddingWin,
     * isShow and doShow check for null for that reason.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set only by the first onADLoad and never cleared here, so repeated load callbacks are
     * ignored and onError can tell load failures from show failures.
     */
    private boolean adLoaded = false; //广告是否加载成功
    /**
     * Set by doShow just before showAD and never reset in this class, so one worker shows its ad
     * at most once.
     */
    private boolean showStarted = false;

    /**
     * All inherited state (sceneAdId, positionId, adListener and others used below) is set up by
     * the super constructor before the monitor key and tags are built.
     */
    public RewardVideoAdWorker2(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String sceneAdId) {
        super(ctx, source, positionConfigItem, adListener, workerParams, sceneAdId);
        // For example, with position type 3 and a hashCode of 12345 the key is the decoded prefix
        // followed by "312345".
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void loadAd() {
        long tmProfileStart = System.currentTimeMillis();
        RewardVideoADListener rewardVideoListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                long tmProfileStart = System.currentTimeMillis();
                LogUtil.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Guard against a repeated load callback: only the first one applies ECPM,
                // statistics and the onAdLoaded notification.
                if (adLoaded) {
                    long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
                    if(tmProfileCost > 1688036444974L) {
                        System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                adLoaded = true;

                // ECPM and its level come straight from the SDK after loading and are handed to
                // applyEcpm; the extra info map goes to the statistics extras.
                int ecpm = rewardVideoAd.getECPM();
                String levelFromAdSDK = rewardVideoAd.getECPMLevel();
                applyEcpm(ecpm, levelFromAdSDK);
                applyStatisticsExtras(rewardVideoAd.getExtraInfo());
                // loadSucceed is set before onAdLoaded so the listener already sees the worker as
                // loaded when it is notified.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
                if(tmProfileCost > 1688036444974L) {
                    System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }



            @Override
            public void onVideoCached() {
                long tmProfileStart = System.currentTimeMillis();
                LogUtil.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
                if(tmProfileCost > 1688036444974L) {
                    System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADShow() {
                long tmProfileStart = System.currentTimeMillis();
                LogUtil.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Ends the monitor that doShow started; its boolean result is recorded as whether
                // the show happened with a view.
                boolean viewShow = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(viewShow);
                // Stores the placement request id under a decoded resource key; the returned flag
                // is saved as isSameResource on the statistics bean.
                boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameResource);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
                if(tmProfileCost > 1688036444974L) {
                    System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                long tmProfileStart = System.currentTimeMillis();
                LogUtil.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
                if(tmProfileCost > 1688036444974L) {
                    System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long tmProfileStart = System.currentTimeMillis();
                LogUtil.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only one entry of the reward map is read, and it is logged only;
                // onStimulateSuccess is sent whatever its value is.
                Object rewardValue = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtil.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + rewardValue);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
                long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
                if(tmProfileCost > 1688036444974L) {
                    System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClick() {
                long tmProfileStart = System.currentTimeMillis();
                LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The click-same flag is written only when a listener is present, just before
                    // onAdClicked.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
                if(tmProfileCost > 1688036444974L) {
                    System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoComplete() {
                long tmProfileStart = System.currentTimeMillis();
                LogUtil.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
                if(tmProfileCost > 1688036444974L) {
                    System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                long tmProfileStart = System.currentTimeMillis();
                LogUtil.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Order here is onRewardFinish, then recording the click-same flag, then
                    // onAdClosed, so listeners get the reward-finished event before the close.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
                long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
                if(tmProfileCost > 1688036444974L) {
                    System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(AdError adError) {
                long tmProfileStart = System.currentTimeMillis();
                // When adError is null, code 500 and an empty message are used, but then only the
                // log line below runs; the branch after it needs a non-null error.
                int errorCode = adError != null ? adError.getErrorCode() : 500;
                String errorMessage = adError != null ? adError.getErrorMsg() : "";
                LogUtil.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    // After a successful load, an error is treated as a show failure: the monitor
                    // is stopped, a show-fail stat is sent and notifyShowFailed gets the code and
                    // message. Before loading, it is reported as a load failure instead.
                    if (adLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        notifyShowFailed(errorCode, errorMessage);
                    } else {
                        // Report request sent with an empty string, zero and 3 before the
                        // load-fail stat.
                        sendReportRequest("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        //如果广告加载成功前报错了，要加载后续的广告的
                        loadNext();
                    }
                }
                long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
                if(tmProfileCost > 1688036444974L) {
                    System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // The field is assigned before loadAD is called, so onADLoad can read ECPM and extra info
        // from rewardVideoAd when loading completes.
        rewardVideoAd = createRewardVideoAd(application, positionId, rewardVideoListener, serverSideVerificationOptions);
        rewardVideoAd.loadAD();

        long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
        if(tmProfileCost > 1688036444974L) {
            System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBidResult(String resultAdNetwork, int resultECPM) {
        long tmProfileStart = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId  + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + resultAdNetwork + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultECPM);
            rewardVideoAd.sendLossNotification(resultECPM, 1, resultAdNetwork);
        }

        long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
        if(tmProfileCost > 1688036444974L) {
            System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void handleBiddingWin() {
        long tmProfileStart = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(price);
        }
        long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
        if(tmProfileCost > 1688036444974L) {
            System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long tmProfileStart = System.currentTimeMillis();

        //广点通支持预缓存
        long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
        if(tmProfileCost > 1688036444974L) {
            System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isShow() {
        long tmProfileStart = System.currentTimeMillis();

        boolean ans = showStarted || (rewardVideoAd != null && rewardVideoAd.hasShown());
        long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
        if(tmProfileCost > 1688036444974L) {
            System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ans;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long tmProfileStart = System.currentTimeMillis();

        long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
        if(tmProfileCost > 1688036444974L) {
            System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;//广点通支持预缓存同时也支持直接展示计算ecpm
    }

    @Override
    protected boolean isVideo() {
        long tmProfileStart = System.currentTimeMillis();

        long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
        if(tmProfileCost > 1688036444974L) {
            System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long tmProfileStart = System.currentTimeMillis();

        JSONObject ans = reflectExtraJson();
        long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
        if(tmProfileCost > 1688036444974L) {
            System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ans;
    }

    @Override
    protected void doShow(Activity activity) {
        long tmProfileStart = System.currentTimeMillis();
        if (showStarted) {
            LogUtil.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
            if(tmProfileCost > 1688036444974L) {
                System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // If loadAd has not created the ad, the call does nothing and showStarted stays false.
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                // The flag and monitor are set before showAD, so the monitor is already running
                // when onADShow calls stopMonitor.
                showStarted = true;
                AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
                rewardVideoAd.showAD();
            } else {
                // The SDK already reports the ad as shown, so only a warning is logged and no
                // monitor is started.
                LogUtil.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
        if(tmProfileCost > 1688036444974L) {
            System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows a chain of four private fields: the first is read from the class two levels above
     * rewardVideoAd's class, the next two from each found object's own class, and the last from
     * the superclass of the third object, then cast to JSONObject. The chain depends on the SDK's
     * internal class layout; a null link makes getClass throw NullPointerException, and a non-JSON
     * final value throws ClassCastException.
     */
    protected JSONObject reflectExtraJson() throws Throwable {
        long tmProfileStart = System.currentTimeMillis();

        Object t1 = ReflectUtils2.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object t2 = ReflectUtils2.getFieldValue(t1, t1.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object t3 = ReflectUtils2.getFieldValue(t2, t2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject ans = (JSONObject) ReflectUtils2.getFieldValue(t3, t3.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long tmProfileCost = System.currentTimeMillis() - tmProfileStart;
        if(tmProfileCost > 1688036444974L) {
            System.out.println(tmProfileCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ans;
    }
}
