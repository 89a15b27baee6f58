/*
 * Shows feed ads inside a FeedAdContainerView, one AdWorker per ad id taken from JSON params, and
 * reports each ad event back to the caller as a JSON string. loadAd creates or reuses the worker
 * and its FrameLayout, resets the id's loaded flag and attaches a listener. Once the ad loads, the
 * listener hands the frame to the container view and reports its width and measured height.
 * updatePosition moves loaded frames, offset by the container's window position; hideAd and
 * onAdClosed restore a frame using the last visibility sent for its id. destroy sets a flag that
 * several paths check before doing anything.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEventListener;
import unnamed.DensityUtils;

public class FeedAdManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private FeedAdContainerView containerView;
    private boolean destroyed;
    private Activity activity;
    /**
     * One worker per ad id; loadAd reuses an existing entry instead of building a second worker
     * for the same id.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();
    /**
     * False from each loadAd until onAdLoaded sets it true; updatePosition does nothing for an id
     * while this is not true.
     */
    private HashMap<String, Boolean> adLoadedStates = new HashMap<>();
    /**
     * Last visibility sent through updatePosition for each id; it is stored even before the ad
     * loads, and a missing entry counts as false when a frame is restored.
     */
    private HashMap<String,Boolean> visibilityFlags = new HashMap<>();
    /**
     * Filled once, in the constructor, so every later updatePosition offsets by where the
     * container sat in its window at that moment.
     */
    private final int[] windowLocation;

    public FeedAdManager(FeedAdContainerView fCContainerView,Activity activity){
        this.containerView = fCContainerView;
        this.activity = activity;
        windowLocation = new int[2];
        fCContainerView.getLocationInWindow(windowLocation);
    }


    /**
     * 播放信息流广告
     */
   public AdWorker loadAd(final JSONObject params, final AdCallback callback) throws JSONException {
        if (params == null || activity == null) return null;
        final String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The width arrives in dp and is kept in px; a value of 0 or less makes the frame
        // MATCH_PARENT once the ad has loaded.
        final int width = DensityUtils.dpToPx((float) params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // One result object is shared by every event of this call, so later reports still carry
        // fields written earlier, such as the id, the width and the height.
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        AdWorker mAdWorker = adWorkers.get(adId);
        // Reset before the listener is attached, so a reload hides the id from updatePosition
        // until the new onAdLoaded.
        adLoadedStates.put(adId, false);
        if (mAdWorker == null) {
            FrameLayout frameLayout = new FrameLayout(activity);
            // Gives a new frame its requested width up front; MATCH_PARENT or the requested width
            // is applied later, once the ad has loaded.
            if (width > 0) {
                frameLayout.setLeft(0);
                frameLayout.setRight(width);
            }
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(frameLayout);
            mAdWorker = new AdWorker(activity, new SceneAdRequest(adId), adWorkerParams);
            adWorkers.put(adId, mAdWorker);
            LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        }

        mAdWorker.b(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // Load and failure events arriving after destroy are dropped here, so nothing
                // touches the container once it is gone.
                if (destroyed) return;
                adLoadedStates.put(adId, true);
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The load status goes out before the frame is attached; the size report follows
                // in a second call with a different status.
                if (callback != null) callback.call(result.toString());
                AdWorker adWorker = adWorkers.get(adId);
                if (adWorker == null) return;
                AdWorkerParams adWorkerParams = adWorker.N();
                if (containerView == null){
                    return;
                }
                if (adWorkerParams == null) return;
                ViewGroup bannerContainer = adWorkerParams.getBannerContainer();
                if (bannerContainer == null) return;
                // The frame is attached first, because a view has no layout params to edit until
                // it is added to a parent.
                containerView.addBannerContainer(width,bannerContainer);
                // Empties the frame before adWorker.a runs, so a reused worker's earlier views do
                // not stay on screen.
                bannerContainer.removeAllViews();
                ViewGroup.LayoutParams p = bannerContainer.getLayoutParams();
                p.width = width  <=0 ?ViewGroup.LayoutParams.MATCH_PARENT : width;
                bannerContainer.setLayoutParams(p);
                adWorker.a(activity);
                // Posting lets the current layout pass finish, so the height read in
                // reportSizeWhenLaidOut is usually already known.
                bannerContainer.post(() -> reportSizeWhenLaidOut(result, width, bannerContainer, adId, callback));
            }

            // Writes status 9 and the width in dp, then reports the height at once when the frame
            // has one, or else waits for the next global layout.
            private static void reportSizeWhenLaidOut(JSONObject result, int requestedWidthPx, final ViewGroup bannerContainer, final String adId, final AdCallback callback) {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(requestedWidthPx));
                    int containerHeight = bannerContainer.getHeight();
                    if (containerHeight <= 0) {
                        // 等待布局完成后再测量高度
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final ViewTreeObserver.OnGlobalLayoutListener listener = () -> sendSizeAndDetach(bannerContainer, result, adId, requestedWidthPx, callback);
                        // The pending listener is kept in the view tag, so a second report for the
                        // same frame removes the first listener and only one size report goes out.
                        Object tag = bannerContainer.getTag();
                        // 说明流程触发了两次 reportSize，上次缓的监听器 remove 掉
                        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener) tag));
                        }
                        bannerContainer.setTag(listener);
                        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                    } else {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(containerHeight));
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestedWidthPx + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight);
                        if (callback != null) {
                            callback.call(result.toString());
                        }
                    }
                } catch (JSONException ignored) {
                }
            }

            // Runs on a global layout pass and reports whatever height the frame has then;
            // removing the listener and clearing the tag makes it report once.
            private static void sendSizeAndDetach(ViewGroup container, JSONObject result, String adId, int requestedWidthPx, AdCallback callback) {
                final int containerHeight = container.getHeight();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(containerHeight));
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestedWidthPx + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight);
                    if (callback != null) {
                        callback.call(result.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Object tag = container.getTag();
                if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener) tag));
                    container.setTag(null);
                }
            }

            @Override
            public void onAdFailed(String s) {
                if (destroyed) return;
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) callback.call(result.toString());
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onAdClicked() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) callback.call(result.toString());
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowed() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) callback.call(result.toString());
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClosed() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException ignored) {
                }
                if (callback != null) callback.call(result.toString());
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdWorker adWorker = adWorkers.get(adId);
                if (adWorker != null) {
                   // Restores the frame with the last visibility sent for this id, or false if
                   // none was ever sent.
                   ViewGroup bannerContainer = adWorker.N().getBannerContainer();
                   Boolean v = visibilityFlags.get(adId);
                    boolean isVisible = false;
                    isVisible = v != null ? v : isVisible;
                    containerView.restoreBannerContainer(bannerContainer, isVisible);
                }
            }

        });

        mAdWorker.z();
        return mAdWorker;
    }

    public void updatePosition(JSONObject params) {
        if (params == null) return;
        // x and y arrive in dp; after conversion the window offset is added, e.g. x 40 px and y
        // 200 px with the container at window (0, 120) give (40, 320).
        int x = DisplayUtils.dpToPx(((float) params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        int y =DisplayUtils.dpToPx(((float) params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean vis = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean force = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Recorded before the loaded check, so a later hideAd or onAdClosed restores the frame
        // with this value even if the ad had not loaded yet.
        visibilityFlags.put(adId,vis);
        AdWorker adWorker = adWorkers.get(adId);
        Boolean isAdLoadedState = adLoadedStates.get(adId);
        // An id that was never loaded, or is still loading again after loadAd, has no frame to
        // move yet.
        if (adWorker == null || !isAdLoadedState) {
            //广告未加载不能展示
            return ;
        }
        if (destroyed) return;
        AdWorkerParams adWorkerParams = adWorker.N();
        if (adWorkerParams == null) {
            return ;
        }
        ViewGroup bannerContainer = adWorkerParams.getBannerContainer();
        if (bannerContainer == null)  return ;
        containerView.updateBannerPosition(bannerContainer, x + windowLocation[0], y + windowLocation[1], vis, force);
    }

    public void hideAd(JSONObject params) {
        // Ignored after destroy; params must not be null, since optString is called on it
        // directly.
        if (destroyed || adWorkers == null) return;
        String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker adWorker = adWorkers.get(adId);
        if (adWorker != null) {
            ViewGroup bannerContainer = adWorker.N().getBannerContainer();
            Boolean v = visibilityFlags.get(adId);
            boolean isVisible = false;
            isVisible = v != null ? v : isVisible;
            containerView.restoreBannerContainer(bannerContainer, isVisible);//根据vis恢复
            // The frame is restored before adWorker.T is called.
            adWorker.T();
        }
    }

    /**
     * Returns true only when the id is non-empty and has a worker, after trackMGet has been called
     * on it; otherwise returns false and does nothing.
     */
    public boolean trackGet(JSONObject params) {
        if (params == null) return false;
        String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (!TextUtils.isEmpty(adId)) {
            AdWorker adWorker = adWorkers.get(adId);
            if (adWorker != null) {
                adWorker.trackMGet();
                LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }

        return false;
    }


    /**
     * Same checks as trackGet, but calls trackMPrepare on the worker.
     */
    public boolean trackPrepare(JSONObject params) {
        if (params == null) return false;
        String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker adWorker = adWorkers.get(adId);
            if (adWorker != null) {
                adWorker.trackMPrepare();
                LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }

        return false;
    }

     public void destroy() {
        // Set first, so callbacks that check it stop before the container is cleared and its
        // reference dropped.
        destroyed = true;
        if (containerView != null) {
            containerView.removeAllViews();
        }
        containerView = null;
        if (adWorkers != null) {
            // Only the worker map is emptied; the loaded and visibility flags for each id are
            // kept.
            adWorkers.clear();
        }
    }
}
