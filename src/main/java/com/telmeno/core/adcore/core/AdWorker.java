package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.b;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderKinds;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.a;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdConfigApi;
import unnamed.LogUtil;

/**
 * Loads and shows the ad of one ad position.
 *
 * <p>{@link #load()} gets the position's config (from the ad server through {@link AdConfigApi}, kept for the
 * session once fetched), has the networks' factories make one {@link AdLoader} per ad source of the config and
 * loads them one after the other, in the config's order and with its prices, until one has an ad.
 * {@link #show(Activity)} shows that ad: full-screen kinds by the network, the others in the container of the
 * {@link AdWorkerParams} (or, without one, in a container put on the activity). Every event of the ad goes to the
 * {@link IAdListener} of this worker.</p>
 */
public class AdWorker {
    private static final String TAG = "AdWorker";

    /** Position configs fetched in this session, by position id. */
    private static final Map<String, PositionConfigBean> POSITION_CONFIGS = new ConcurrentHashMap<>();

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final AdEvents events = new AdEvents();
    private volatile IAdListener adListener;
    /** First loader of the current waterfall. */
    private AdLoader loaders;
    /** Counts the loads: answers of an older load are dropped. */
    private int loadCount;
    private boolean destroyed;
    /** The container this worker put on an activity to show a non-full-screen ad in, when it was given none. */
    private ViewGroup activityContainer;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener adListener) {
        this.context = context;
        this.request = request;
        this.params = params != null ? params : new AdWorkerParams();
        this.adListener = adListener;
    }

    // ---------------------------------------------------------------- listener

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    /** Same as {@link #setAdListener(IAdListener)}. */
    public void b(IAdListener adListener) {
        setAdListener(adListener);
    }

    // ---------------------------------------------------------------- load

    /**
     * Loads the ad of the position: fetches its config (once per session), builds the loaders of its ad sources and
     * starts the first. The listener hears onAdLoaded from the first source that has an ad, or onAdFailed when none
     * has. A new load drops what an earlier one still had on the way.
     */
    public void load() {
        if (destroyed) {
            LogUtil.logWarn(TAG, "load of a destroyed worker " + getPositionId());
            return;
        }
        releaseLoaders();
        final int load = ++loadCount;
        final String positionId = getPositionId();
        if (TextUtils.isEmpty(positionId)) {
            events.failed(load, "no ad position");
            return;
        }
        PositionConfigBean config = POSITION_CONFIGS.get(positionId);
        if (config != null) {
            startLoaders(load, config);
            return;
        }
        try {
            AdConfigApi.getInstance().fetchConfig(positionId, json -> {
                PositionConfigBean fetched = PositionConfigBean.fromJson(json);
                if (fetched.getAdConfig() == null || fetched.getAdConfig().isEmpty()) {
                    events.failed(load, "no ad config for position " + positionId);
                    return;
                }
                POSITION_CONFIGS.put(positionId, fetched);
                startLoaders(load, fetched);
            }, error -> events.failed(load, "ad config of position " + positionId + " not fetched: "
                    + (error == null ? "" : error.getMessage())));
        } catch (RuntimeException e) {
            LogUtil.logError(TAG, "ad config of position " + positionId + " not fetched: " + e);
            events.failed(load, "ad config of position " + positionId + " not fetched: " + e.getMessage());
        }
    }

    /** Same as {@link #load()}. */
    public void z() {
        load();
    }

    private void startLoaders(int load, PositionConfigBean config) {
        if (load != loadCount || destroyed) {
            return;
        }
        AdLoader first = AdLoader.createChain(context, config, events, params, getPositionId());
        if (first == null) {
            events.failed(load, "no ad source of position " + getPositionId() + " can be loaded");
            return;
        }
        first.setAdWorker(this);
        first.setSceneAdRequest(request);
        loaders = first;
        LogUtil.logDebug(TAG, "loading position " + getPositionId());
        first.loadSource();
    }

    // ---------------------------------------------------------------- show

    /**
     * Shows the loaded ad in the activity: full-screen kinds through the network, the others in the params'
     * container. Without a loaded ad the listener hears onAdShowFailed.
     */
    public void show(Activity activity) {
        AdLoader loader = getAdLoader();
        if (loader == null) {
            LogUtil.logWarn(TAG, "nothing loaded to show for position " + getPositionId());
            events.onAdShowFailed();
            return;
        }
        if (params.getBannerContainer() == null && activity != null && needsContainer(loader)) {
            putContainerOn(activity, AdLoaderKinds.of(loader) == AdSourceType.SPLASH);
        }
        loader.show(activity);
    }

    /** Same as {@link #show(Activity)}. */
    public void a(Activity activity) {
        show(activity);
    }

    private static boolean needsContainer(AdLoader loader) {
        AdSourceType kind = AdLoaderKinds.of(loader);
        return kind != AdSourceType.REWARD_VIDEO && kind != AdSourceType.FULL_VIDEO
                && kind != AdSourceType.INTERACTION;
    }

    /** Puts a container on the activity's content for an ad that is drawn in one: a splash fills the screen. */
    private void putContainerOn(Activity activity, boolean fullScreen) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout container = new FrameLayout(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        content.addView(container, lp);
        params.setBannerContainer(container);
        activityContainer = container;
    }

    private void removeActivityContainer() {
        ViewGroup container = activityContainer;
        if (container == null) {
            return;
        }
        activityContainer = null;
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        if (params.getBannerContainer() == container) {
            params.setBannerContainer(null);
        }
    }

    // ---------------------------------------------------------------- what was loaded

    /** The loader whose ad is loaded, or null. */
    public AdLoader getAdLoader() {
        return loaders == null ? null : loaders.getLoadedLoader();
    }

    /** Same as {@link #getAdLoader()}. */
    public AdLoader L() {
        return getAdLoader();
    }

    /** The params the ad is shown with (an empty set when none was given). */
    public AdWorkerParams N() {
        return params;
    }

    /** Which ad was loaded (position, network, placement id, price), or null before an ad is loaded. */
    public AdInfo getAdInfo() {
        AdLoader loader = getAdLoader();
        return loader == null ? null : loader.getAdInfo();
    }

    /**
     * The network of the loaded ad; before one has loaded, the network of the source in play (or null).
     */
    public AdSource getSource() {
        AdLoader loader = getAdLoader();
        if (loader == null) {
            for (AdLoader l = loaders; l != null; l = l.getNextLoader()) {
                if (!l.isFailed()) {
                    loader = l;
                    break;
                }
            }
        }
        return loader == null ? null : loader.getSource();
    }

    /** Kind, network and price of the loaded ad for revenue statistics, or null before an ad is loaded. */
    public b S() {
        AdLoader loader = getAdLoader();
        if (loader == null) {
            return null;
        }
        AdSource source = loader.getSource();
        return new b(AdLoaderKinds.of(loader), source == null ? null : source.getSourceType(), loader.getEcpm());
    }

    public String getPositionId() {
        return request == null ? null : request.getAdPosition();
    }

    // ---------------------------------------------------------------- statistics

    /** Reports that the page asked for the ad of this position. */
    public void trackMGet() {
        track("ad_get");
    }

    /** Reports that the page got ready to show the ad of this position. */
    public void trackMPrepare() {
        track("ad_prepare");
    }

    private void track(String event) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("positionId", getPositionId());
            AdLoader loader = getAdLoader();
            properties.put("loaded", loader != null);
            if (loader != null) {
                AdSource source = loader.getSource();
                properties.put("sourceType", source == null ? "" : source.getSourceType());
                properties.put("sourceId", loader.getPositionId());
                properties.put("ecpm", loader.getEcpm());
            }
        } catch (JSONException ignored) {
        }
        LogUtil.logDebug(TAG, event + " " + properties);
        try {
            AdCore.report(event, properties);
        } catch (RuntimeException e) {
            LogUtil.logWarn(TAG, event + " not reported: " + e);
        }
    }

    // ---------------------------------------------------------------- release

    /**
     * The shown ad was hidden and is done with: its loaders are released; the worker stays ready for the next
     * {@link #load()}.
     */
    public void T() {
        releaseLoaders();
    }

    /** Releases the worker when its page goes: the loaders and the ad are destroyed, no more events are passed. */
    public void O() {
        destroy();
    }

    /** Destroys the loaders and the ad; the listener hears nothing more and the worker loads no more. */
    public void destroy() {
        destroyed = true;
        loadCount++;
        releaseLoaders();
        adListener = null;
    }

    /** Drops the current waterfall: late answers are ignored, the loaders and the container put on an activity go. */
    private void releaseLoaders() {
        removeActivityContainer();
        AdLoader first = loaders;
        loaders = null;
        if (first == null) {
            return;
        }
        first.setTimeOut();
        for (AdLoader l = first; l != null; l = l.getNextLoader()) {
            try {
                l.destroy();
            } catch (RuntimeException e) {
                LogUtil.logWarn(TAG, "loader not destroyed: " + e);
            }
        }
    }

    // ---------------------------------------------------------------- events

    /** Hands the loaders' events to the worker's listener. */
    private final class AdEvents implements IAdListener2 {

        /** A load ended without an ad (unless a newer load or a destroy came first). */
        void failed(int load, String msg) {
            if (load != loadCount || destroyed) {
                return;
            }
            onAdFailed(msg);
        }

        @Override
        public void onAdLoaded() {
            LogUtil.logDebug(TAG, "position " + getPositionId() + " loaded");
            IAdListener l = adListener;
            if (l != null) {
                l.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            LogUtil.logWarn(TAG, "position " + getPositionId() + " failed: " + msg);
            IAdListener l = adListener;
            if (l != null) {
                l.onAdFailed(msg);
            }
        }

        @Override
        public void onAdShowed() {
            IAdListener l = adListener;
            if (l != null) {
                l.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            removeActivityContainer();
            IAdListener l = adListener;
            if (l != null) {
                l.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            removeActivityContainer();
            IAdListener l = adListener;
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else if (l != null) {
                l.onAdShowFailed();
            }
        }

        @Override
        public void onAdClicked() {
            IAdListener l = adListener;
            if (l != null) {
                l.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            removeActivityContainer();
            IAdListener l = adListener;
            if (l != null) {
                l.onAdClosed();
            }
        }

        @Override
        public void onRewardFinish() {
            IAdListener l = adListener;
            if (l != null) {
                l.onRewardFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            IAdListener l = adListener;
            if (l != null) {
                l.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            IAdListener l = adListener;
            if (l != null) {
                l.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish() {
            IAdListener l = adListener;
            if (l != null) {
                l.onVideoFinish();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            IAdListener l = adListener;
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(a extraReward) {
            IAdListener l = adListener;
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdExtraReward(extraReward);
            }
        }
    }
}
