/*
 * Loads a rewarded ad for a scenario, reports the ad's source type, position, source id and price
 * to a server, and announces the outcome as a RewardResultEvent on the default event bus. loadAd
 * first tries a debug shortcut that builds an ad record from a typed-in price. Otherwise it
 * destroys any earlier AdWorker and starts a new one whose listener calls reportAd once the ad
 * loads. A successful upload sets a preference flag and posts a finished event, while load, report
 * or upload failures post a not-finished event. The state shared across calls is the single
 * instance and its current adWorker.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.RewardStatistics;
import com.syvetor.business.utils.ContextUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.main.debug.DebugSettings;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RewardAdLoader {

    public static final String TAG = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    /**
     * Set by each loadAd and read later by the listener's onAdLoaded; releaseAdWorker clears it.
     */
    public AdWorker adWorker;
    public static RewardAdLoader instance;

    private RewardAdLoader() {
    }

    /**
     * Creates the loader on first call; later calls return the same object.
     */
    public static RewardAdLoader getInstance() {
        if (instance == null) {
            synchronized (RewardAdLoader.class) {
                if (instance == null) {
                    instance = new RewardAdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 方便调试，取用户输入的adPrice用于上报
     */
    private boolean tryLoadDebugAd() {
        // Outside debug mode the normal ad load runs.
        if (!DebugMode.isEnabled()) {
            return false;
        }
        String adPrice = DebugSettings.getAdPrice();
        // An empty value, or one equal to this fixed string, means no debug price was entered.
        if (TextUtils.isEmpty(adPrice)
                || com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(adPrice)) {
            return false;
        }

        // Builds a stand-alone reward-video record with fixed ids so the report path runs without
        // loading any ad.
        AdInfo adData = new AdInfo();
        adData.setSourceId(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        adData.setSourceType(AdSourceType.REWARD_VIDEO);
        adData.setPositionId(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        try {
            // For example "12.5" becomes 12.5; a non-numeric entry logs a warning and returns
            // false, so the real load runs instead.
            adData.setPrice(Double.parseDouble(adPrice));
        } catch (NumberFormatException e) {
            LogUtils.warn(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            return false;
        }
        // Returning true makes loadAd skip the real load, so the result event comes only from
        // reportAd.
        reportAd(adData);
        return true;
    }

    public void loadAd(String scenario) {
        LogUtils.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if (tryLoadDebugAd()) {
            return;
        }
        // Only one worker stays live per loader, because the old one is destroyed before its
        // replacement is made.
        releaseAdWorker();
        IAdListener mAdWorkerListener = new IAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                // The worker may have been released before this callback fires; that case counts
                // as a failure, with rewardVideoFinished false.
                if (adWorker == null) {
                    onAdFinished(true, false);
                    return;
                }
                AdInfo adData = adWorker.getAdInfo();
                if (adData == null) {
                    onAdFinished(true, false);
                    return;
                }

                // No event is posted here directly; reportAd or its upload callbacks post the
                // result.
                reportAd(adData);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                LogUtils.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                // A load failure reaches subscribers as rewardVideoFinished false.
                onAdFinished(true, false);
            }

            // None of the display callbacks below post any event; the outcome comes only from the
            // load and report path.
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdShowFailed() {

            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onRewardFinish() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onStimulateSuccess() {
            }

            @Override
            public void onVideoFinish() {
            }
        };

        // The listener is passed in before load() starts, so each callback goes to this loader.
        adWorker = new AdWorker(ContextUtils.getContext(), new SceneAdRequest(scenario), null, mAdWorkerListener);
        adWorker.load();
    }

    private void reportAd(AdInfo adData) {
        try {

            // Four fields are collected: source type, position id, source id and price.
            JSONObject data = new JSONObject();
            data.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), adData.getSourceType());
            data.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), adData.getPositionId());
            data.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), adData.getSourceId());
            data.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), adData.getPrice());
            LogUtils.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + data.toString());
            // The upload runs only when the session has an id. Without one, a false event is
            // posted directly rather than through onAdFinished, so no finish statistic is
            // recorded.
            if (!TextUtils.isEmpty(SessionStore.getInstance().getSession().getId())) {
                ly.getInstance().reportAdInfo(data, this::onUploadSucceeded, this::onUploadFailed);
            } else {
                LogUtils.debug(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                RewardAdLoader.this.postAdEvent(false);
            }
        } catch (Exception e) {
            // A JSON or session failure turns into a not-finished result, so subscribers still
            // receive an event.
            e.printStackTrace();
            onAdFinished(true, false);
        }
    }

    private void onUploadSucceeded(JSONObject data) {
        LogUtils.debug(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        SpHelper instance = SpHelper.getInstance(
                ContextUtils.getContext());
        // The flag is set only after the server accepts the upload; commit writes it.
        instance.putBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true);
        instance.commit();
        RewardAdLoader.this.onAdFinished(true, true);
    }

    private void onUploadFailed(VolleyError error) {
        LogUtils.error(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), error);
        onAdFinished(true, false);
    }

    /**
     * Each caller in this class passes success as true, so subscribers tell outcomes apart only by
     * rewardVideoFinished.
     */
    public void onAdFinished(boolean success, boolean rewardVideoFinished) {
        RewardAdLoader.this.postAdEvent(rewardVideoFinished);
        RewardStatistics.trackAdFinished(success);
    }

    /**
     * Posts a not-finished result and records a dismissal instead of a finish.
     */
    public void dismiss() {
        RewardAdLoader.this.postAdEvent(false);
        RewardStatistics.trackAdDismissed(false);
    }

    public void postAdEvent(boolean rewardVideoFinished) {
        LogUtils.debug(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + rewardVideoFinished);
        // MainSubscriberIndex registers MainActivity to receive this event on the main thread.
        EventBus.getDefault().post(new RewardResultEvent(rewardVideoFinished));
    }

    private void releaseAdWorker() {
        // Destroying the worker and clearing the field lets onAdLoaded detect a released worker.
        if (adWorker != null) {
            LogUtils.debug(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            adWorker.destroy();
            adWorker = null;
        }
    }
}
