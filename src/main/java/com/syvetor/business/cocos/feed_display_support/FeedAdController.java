/*
 * Keeps one ad worker per ad id and drives it for a caller that speaks JSON. loadAd creates or
 * reuses the worker and starts it. Its listener reports each ad event back through the AdCallback
 * as a JSON string carrying the ad id and a numeric status. showAd relies on the loaded flag that
 * this listener sets, so loadAd must run first and report a load before showAd does anything. The
 * tracking methods and cancel act only on workers and state already set up by these calls.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.AdRewardStats;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DelayedExecutor;

/**
 * Ad ids must be unique per instance, since both maps are keyed by them and a second loadAd with
 * the same id reuses the stored worker.
 */
public class FeedAdController {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds every worker created by loadAd; entries are added but never removed here.
     */
    HashMap<String, AdWorker> workers = new HashMap<String, AdWorker>();
    /**
     * Has an entry for each id in workers, because loadAd writes the flag before the worker is
     * stored; showAd depends on that when it unboxes the flag.
     */
    HashMap<String, Boolean> loadedFlags = new HashMap<String, Boolean>();
    /**
     * Used both to build each AdWorker and as the target passed when a queued show runs.
     */
    private Activity activity;

    public FeedAdController(Activity activity) {
        this.activity = activity;
    }


    /**
     * Creates (or reuses) the worker for the requested ad position, starts loading it and
     * reports every listener event to the callback as a JSON payload with a numeric status.
     */
    public AdWorker loadAd(JSONObject obj, final AdCallback callback) throws JSONException {
        // A null obj yields null without touching either map.
        if (obj == null || workers == null) {
            return null;
        }

        // A missing key gives an empty id, which is still used as a map key here, unlike in the
        // track methods.
        final String adId = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final JSONObject payload = new JSONObject();

        // This put can throw JSONException, which is why loadAd declares it.
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        AdWorker adWorker = workers.get(adId);
        // Resetting to false on every call blocks showAd until this load reports onAdLoaded again,
        // even for a reused worker.
        loadedFlags.put(adId, false);

        // The listener is built only with a new worker, so it keeps the payload and callback of
        // that first call; events of a reused worker go to those, not to the ones passed later.
        if (adWorker == null) {
            adWorker = new AdWorker(activity, new SceneAdRequest(adId), null, new IAdListener() {


                @Override
                public void onAdLoaded() {
                    // Set before the callback runs, so a showAd made from inside the callback
                    // already sees the ad as loaded.
                    loadedFlags.put(adId, true);
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // Every event overwrites the same status key in the one shared payload, so
                        // each callback string carries only the latest status, e.g. 1 after load
                        // and then 4 after show.
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        // On a JSON error the callback is skipped for this event, but the loaded
                        // flag above is already set.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The worker is looked up in the map because the local variable is still being
                    // assigned while this listener is built; it is in the map by the time events
                    // arrive.
                    AdRewardStats.Companion.getInstanceLazy().recordClick(workers.get(adId));
                }

                @Override
                public void onAdShowed() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A show is both recorded at once and queued for a delayed report keyed by ad
                    // id.
                    AdRewardStats.Companion.getInstanceLazy().recordShow(workers.get(adId));
                    AdRewardStats.Companion.getInstanceLazy().reportDelayed(workers.get(adId), adId);
                }

                @Override
                public void onAdShowFailed() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A close triggers an immediate report, as opposed to the delayed one queued
                    // on show.
                    AdRewardStats.Companion.getInstanceLazy().reportImmediate(workers.get(adId), adId);
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // A skipped video reports 10, the one status out of step with the order of
                        // the callbacks.
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            // Stored only after construction, so events fired during the constructor would find no
            // worker in the map.
            workers.put(adId, adWorker);
        }
        // Called on every loadAd, for both new and reused workers.
        adWorker.z();
        return adWorker;
    }

    /**
     * Shows the ad of the requested position once it has finished loading.
     */
    public void showAd(JSONObject obj) throws JSONException {
        if (workers == null) {
            return;
        }
        final String adId = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdWorker worker = workers.get(adId);
        // Unknown ids are ignored silently.
        if (worker == null) {
            return;
        }
        // Safe to unbox because a worker in the map implies loadAd already put this flag.
        if (!loadedFlags.get(adId)) {
            return;
        }
        // The show is queued, not run at once; cancel can still stop it before it runs.
        DelayedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Read when the task runs, not when it is queued, so a cancel made in between
                // still suppresses the show.
                if (cancelled) {
                    return;
                }
                worker.a(activity);
            }
        }, false);
    }

    /**
     * Returns true only when obj has a non-empty id that already has a worker, after the worker is
     * told to track the get.
     */
    public boolean trackGet(JSONObject obj) {
        if (obj == null) {
            return false;
        }
        String adId = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(adId)) {
            return false;
        }
        // No worker means loadAd was never called for this id, so nothing is tracked.
        AdWorker adWorker = workers.get(adId);
        if (adWorker != null) {
            adWorker.trackMGet();
            LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        return false;
    }

    /**
     * Same checks and result as trackGet, but forwarding the prepare event.
     */
    public boolean trackPrepare(JSONObject obj) {
        if (obj == null) {
            return false;
        }
        String adId = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(adId)) {
            return false;
        }
        AdWorker adWorker = workers.get(adId);
        if (adWorker != null) {
            adWorker.trackMPrepare();
            LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        return false;
    }

    /**
     * Shared by every runnable that showAd queues; nothing here resets it.
     */
    private boolean cancelled;

    /**
     * Once called, this and all later queued shows on this controller are skipped for good, while
     * loading and the track methods keep working.
     */
    public void cancel() {
        cancelled = true;
    }

}
