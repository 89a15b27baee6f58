package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.AdRenderStyle;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdContainerRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle;
import com.telmeno.core.adcore.ad.view.style.as;
import com.telmeno.core.adcore.ad.view.style.g;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.a;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.List;

import unnamed.AbstractAdView;
import unnamed.AdLoaderFactory2;
import unnamed.AdLoaderFactory3;
import unnamed.AdLoaderFactory4;
import unnamed.AdLoaderFactory5;
import unnamed.AdStatisticsHelper;
import unnamed.AdStatisticsReporter;
import unnamed.AdStatsDispatcher;
import unnamed.AdWorkerFactory;
import unnamed.LogUtil;
import unnamed.ShowGate;

/**
 * Loads and shows one ad from one ad source of a position (one item of the position's config).
 *
 * <p>An AdWorker builds the loaders of a position with {@link #createChain}: one loader per config item, in the
 * config's order, each with the config's price. {@link #loadSource()} on the first one starts the waterfall: a loader
 * that fails calls {@link #loadNext()}, which loads the next one; after the last one the listener hears
 * onAdFailed. A loader in bidding mode (property 5) first asks for a bid; a bid at or above the config's floor
 * price wins and the ad loads at the bid price, a lower one loses (the loss is reported) and the next loader runs.
 * Once a loader has loaded, {@link #getLoadedLoader()} of the first one finds it and {@link #show(Activity)} shows
 * the ad: full-screen kinds by the network, native kinds in the container of the {@link AdWorkerParams}.</p>
 *
 * <p>Networks name their load hook differently ({@link #loadAd()}, {@link #startLoad()}, {@link #loadAsync()},
 * {@link #loadBannerAd()}, {@link #loadSplashAd2()}, {@link #onLoadFailed()}): each default hands on to the next
 * name, so the one a loader overrides is the one that runs.</p>
 */
public abstract class AdLoader {
    public static final String AD_LOG_TAG = "AdLoader";
    /** Bidding mode: the price of this source is bid for. */
    protected static final int PROPERTY_BIDDING = 5;

    protected Context context;
    protected Application application;
    protected AdSource source;
    protected PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    protected AdWorker adWorker;
    protected String sceneAdId;
    protected String positionId;
    protected int positionType;
    protected int adStyle;
    protected int property;
    protected int mutedConfig;
    protected int adSourceCode;
    protected AbstractAdView<?> nativeAdData;
    protected StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    /** The loader whose ad was shown instead of this one (set when this one lost). */
    protected AdLoader adResult;
    protected volatile boolean isTimeOut;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    /** The config's price: the floor a bid must reach. */
    protected double floorPrice;
    protected double lossPrice;
    protected double winPriceValue;
    protected String bidResponse;
    protected String winNoticeTemplate;
    protected String lossNoticeTemplate;
    protected String winNoticeUrls;
    protected String lossNoticeUrls;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;

    private final IAdListener outerListener;
    protected double ecpm;
    private boolean loaded;
    private boolean failed;
    private boolean cached;
    private String failMessage;
    private AdLoader nextLoader;
    /** First loader of the waterfall this one belongs to. */
    AdLoader chainHead = this;
    private SceneAdRequest sceneAdRequest;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener listener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = context != null && context.getApplicationContext() instanceof Application
                ? (Application) context.getApplicationContext() : AdCore.getApplication();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.outerListener = listener;
        this.adListener = new LoaderListener();
        this.params = params;
        this.sceneAdId = sceneAdId;
        if (positionConfigItem != null) {
            positionId = positionConfigItem.getAdId();
            positionType = positionConfigItem.getAdPositionType();
            adStyle = positionConfigItem.getAdStyle();
            property = positionConfigItem.getProperty();
            mutedConfig = positionConfigItem.getMutedConfig();
            floorPrice = positionConfigItem.getEcpm();
            ecpm = positionConfigItem.getEcpm();
        }
        randomCsjSeqId = 1;
    }

    /**
     * Builds the waterfall of a position: one loader per config item that a network's factory can make.
     * Returns the first loader (the others hang on it) or null when none could be made.
     */
    public static AdLoader createChain(Context context, PositionConfigBean config, IAdListener listener,
                                       AdWorkerParams params, String sceneAdId) {
        if (config == null || config.getAdConfig() == null) {
            return null;
        }
        AdLoader first = null;
        AdLoader last = null;
        List<PositionConfigBean.PositionConfigItem> items = config.getAdConfig();
        for (PositionConfigBean.PositionConfigItem item : items) {
            AdSource src = AdSource.get(item.getSourceType());
            if (src == null) {
                LogUtil.logWarn(AD_LOG_TAG, "no ad source " + item.getSourceType());
                continue;
            }
            AdLoader loader = create(context, src, item, listener, params, sceneAdId);
            if (loader == null) {
                LogUtil.logWarn(AD_LOG_TAG, "no loader for " + item.getSourceType() + " type " + item.getAdType());
                continue;
            }
            if (first == null) {
                first = loader;
            } else {
                last.nextLoader = loader;
                loader.chainHead = first;
            }
            last = loader;
        }
        return first;
    }

    private static AdLoader create(Context context, AdSource src, PositionConfigBean.PositionConfigItem item,
                                   IAdListener listener, AdWorkerParams params, String sceneAdId) {
        AdLoader loader = AdWorkerFactory.create(context, src, item, listener, params, sceneAdId);
        if (loader == null) {
            loader = AdLoaderFactory2.create(context, src, item, listener, params, sceneAdId);
        }
        if (loader == null) {
            loader = AdLoaderFactory4.createAdLoader(context, src, item, listener, params, sceneAdId);
        }
        if (loader == null) {
            loader = AdLoaderFactory5.createAdLoader(context, src, item, listener, params, sceneAdId);
        }
        if (loader == null) {
            loader = AdLoaderFactory3.createAdLoader(context, src, item, listener, params, sceneAdId);
        }
        return loader;
    }

    // ---------------------------------------------------------------- chain

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    /** The loader of this chain whose ad is loaded, or null. */
    public AdLoader getLoadedLoader() {
        for (AdLoader l = this; l != null; l = l.nextLoader) {
            if (l.loaded) {
                return l;
            }
        }
        return null;
    }

    public void setAdWorker(AdWorker adWorker) {
        for (AdLoader l = this; l != null; l = l.nextLoader) {
            l.adWorker = adWorker;
        }
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        for (AdLoader l = this; l != null; l = l.nextLoader) {
            l.sceneAdRequest = sceneAdRequest;
        }
    }

    // ---------------------------------------------------------------- load

    /** Starts loading this source. */
    public final void loadSource() {
        isTimeOut = false;
        loaded = false;
        failed = false;
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setAdPositionType(positionType);
        mStatisticsAdBean.setSourceId(getSourceName());
        mStatisticsAdBean.setAdPosId(sceneAdId);
        AdStatisticsReporter.logAdRequest(mStatisticsAdBean);
        AdStatisticsHelper.recordEvent(adTypeKey(), positionId, ShowGate.configKey);
        try {
            loadAfterInit();
        } catch (RuntimeException e) {
            LogUtil.logError(AD_LOG_TAG, "load failed: " + e);
            loadFailStat(String.valueOf(e.getMessage()));
            loadNext();
        }
    }

    /** After the network is ready: bids first in bidding mode (networks override), else loads. */
    protected void loadAfterInit() {
        doLoad();
    }

    protected void doLoad() {
        loadAd();
    }

    protected void loadWithoutBidding() {
        doLoad();
    }

    protected void loadAd() {
        startLoad();
    }

    protected void startLoad() {
        loadAsync();
    }

    protected void loadAsync() {
        loadBannerAd();
    }

    protected void loadBannerAd() {
        loadSplashAd2();
    }

    protected void loadSplashAd2() {
        onLoadFailed();
    }

    /** No load hook is overridden: this source cannot load this kind of ad. */
    protected void onLoadFailed() {
        loadFailStat("no loader for ad type " + (positionConfigItem != null ? positionConfigItem.getAdType() : -1));
        loadNext();
    }

    /** This source failed (or lost): the next source of the waterfall loads, or the listener hears the failure. */
    protected void loadNext() {
        failed = true;
        if (isTimeOut) {
            return;
        }
        if (nextLoader != null) {
            nextLoader.adWorker = adWorker;
            nextLoader.sceneAdRequest = sceneAdRequest;
            nextLoader.loadSource();
        } else if (outerListener != null) {
            outerListener.onAdFailed(failMessage == null ? "no ad" : failMessage);
        }
    }

    protected void loadFailStat(String msg) {
        loadFailed(-1, msg);
    }

    protected void loadFailStat(int code, String msg) {
        loadFailed(code, code + "-" + msg);
    }

    /** The request of this source ended without an ad: reported, and recorded for the show limits. */
    private void loadFailed(int code, String msg) {
        failMessage = msg;
        LogUtil.logWarn(AD_LOG_TAG, getSourceName() + " " + positionId + " load failed: " + msg);
        AdStatisticsReporter.reportRequestResult(mStatisticsAdBean, code, msg);
        AdStatisticsHelper.recordWithValue(adTypeKey(), positionId, ShowGate.configKey, code, msg);
    }

    /** The ad type of the config item, as the show limits key a request with. */
    private String adTypeKey() {
        return String.valueOf(positionConfigItem != null ? positionConfigItem.getAdType() : -1);
    }

    protected void showFailStat(String msg) {
        LogUtil.logWarn(AD_LOG_TAG, getSourceName() + " " + positionId + " show failed: " + msg);
    }

    protected void debugToast(String msg) {
        LogUtil.logDebug(AD_LOG_TAG, msg);
        if (application != null && application.getApplicationInfo() != null
                && (application.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isFailed() {
        return failed;
    }

    /** The load of this chain ran out of time: late answers are ignored. */
    public void setTimeOut() {
        for (AdLoader l = this; l != null; l = l.nextLoader) {
            l.isTimeOut = true;
        }
    }

    // ---------------------------------------------------------------- bidding

    public boolean isBiddingMode() {
        return property == PROPERTY_BIDDING;
    }

    /** A bid answer with its ad markup, price and notice addresses (JSON lists). */
    protected void setBiddingResult(String adm, double price, String winUrls, String lossUrls) {
        this.bidResponse = adm;
        this.winNoticeUrls = winUrls;
        this.lossNoticeUrls = lossUrls;
        onBidPrice(price);
    }

    /** A won bid with its answer, price and notice address templates. */
    protected void reportWin(String response, Double price, String winUrl, String lossUrl) {
        this.bidResponse = response;
        this.winNoticeTemplate = winUrl;
        this.lossNoticeTemplate = lossUrl;
        onBidPrice(price == null ? 0 : price);
    }

    /** Compares the bid with the config's floor: a win loads at the bid price, a loss hands on. */
    protected void onBidPrice(double price) {
        if (isTimeOut) {
            return;
        }
        setCurADSourceEcpmPrice(price);
        if (price >= floorPrice) {
            winPriceValue = price;
            biddingECPMWin(this);
            loadAfterBiddingWin();
        } else {
            lossPrice = floorPrice;
            loadFailStat("bid " + price + " below floor " + floorPrice);
            biddingECPMLoss(nextLoader != null ? nextLoader : this);
            loadNext();
        }
    }

    protected void loadAfterBiddingWin() {
        doLoad();
    }

    protected void biddingECPMWin(AdLoader winner) {
        notifyBiddingWin();
    }

    protected void biddingECPMLoss(AdLoader winner) {
        if (winner != this) {
            adResult = winner;
            lossPrice = winner.getEcpm();
        }
        notifyBiddingLoss();
    }

    protected void notifyBiddingWin() {
        sendWinNotice();
    }

    protected void notifyBiddingLoss() {
        sendLossNotice();
    }

    /** Networks send their win notice here. */
    protected void sendWinNotice() {
        LogUtil.logDebug(AD_LOG_TAG, getSourceName() + " " + positionId + " won at " + getEcpm());
    }

    /** Networks send their loss notice here. */
    protected void sendLossNotice() {
        LogUtil.logDebug(AD_LOG_TAG, getSourceName() + " " + positionId + " lost at " + lossPrice);
    }

    /** The bid was won but the network then had no ad. */
    protected void biddingS2sHadLoadGetNoAD() {
        LogUtil.logDebug(AD_LOG_TAG, getSourceName() + " " + positionId + " won the bid but had no ad");
    }

    public double getEcpm() {
        return ecpm;
    }

    /** The price this source counts with: the bid price in bidding mode, else the config's price. */
    public double getEcpmByProperty() {
        return isBiddingMode() ? ecpm : floorPrice;
    }

    protected void setCurADSourceEcpmPrice(Double price) {
        if (price != null) {
            ecpm = price;
        }
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    // ---------------------------------------------------------------- show

    /** Shows the loaded ad. */
    public void show(Activity activity) {
        if (!loaded) {
            showFailStat("not loaded");
            adListener.onAdShowFailed();
            return;
        }
        mIsNotifyShowEvent = false;
        mIsClick = false;
        // the show limits (the gates' own key) may refuse the show
        int refused = AdStatisticsHelper.recordWithFlags(positionId, ShowGate.configKey, getSourceName(),
                isBiddingMode(), false);
        if (refused > 0) {
            showFailStat("refused by the show limits: " + refused);
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(refused, "show limit"));
            return;
        }
        try {
            doShow(activity);
        } catch (RuntimeException e) {
            showFailStat(String.valueOf(e.getMessage()));
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, String.valueOf(e.getMessage())));
        }
    }

    /** Shows the ad; the default draws a native ad into the container. */
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    /** Draws the native ad item into the container of the params. */
    protected void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat(nativeAdData == null ? "no native ad" : "no container");
            adListener.onAdShowFailed();
            return;
        }
        render(container.getContext(), container);
    }

    /** Draws the native ad item as an interstitial: a dialog-like card over the activity's content. */
    protected void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null) {
            showFailStat(nativeAdData == null ? "no native ad" : "no activity");
            adListener.onAdShowFailed();
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        android.widget.FrameLayout overlay = new android.widget.FrameLayout(activity);
        overlay.setBackgroundColor(0x99000000);
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NativeAdStyle style = render(activity, overlay);
        style.getCloseButton().setOnClickListener(v -> {
            content.removeView(overlay);
            nativeAdData.dispatchClosed();
        });
    }

    private NativeAdStyle render(Context ctx, ViewGroup container) {
        NativeAdStyle style = new as(ctx, container);
        if (style instanceof g) {
            style = wrapperRender((g) style);
        }
        if (style instanceof NativeAdRender) {
            style = wrapperRender((NativeAdRender) style);
        }
        if (style instanceof INativeAdRender) {
            style = wrapperRender((INativeAdRender) style);
        }
        if (style instanceof NativeAdContainerRender) {
            style = wrapperRender((NativeAdContainerRender) style);
        }
        style.setVideoMuted(mutedConfig == 1);
        style.bindAdItem(nativeAdData);
        return style;
    }

    protected NativeAdRender wrapperRender(NativeAdRender render) {
        return render;
    }

    protected g wrapperRender(g render) {
        return render;
    }

    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected NativeAdContainerRender wrapperRender(NativeAdContainerRender render) {
        return render;
    }

    protected AdRenderStyle wrapperRender(AdRenderStyle render) {
        return render;
    }

    // ---------------------------------------------------------------- info

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest != null ? sceneAdRequest : new SceneAdRequest(sceneAdId);
    }

    public AdInfo getAdInfo() {
        AdInfo info = new AdInfo();
        info.setPositionId(sceneAdId);
        info.setSourceType(getAdSourceType());
        info.setSourceId(positionId);
        info.setPrice(getEcpm());
        return info;
    }

    /**
     * Kind of ad this loader delivers, from the ad type of its config item as the networks' factories number them
     * (Sigmob's loaders, numbered otherwise, and GDT's say their own): a feed unless the type is another kind.
     */
    protected AdSourceType getAdSourceType() {
        switch (positionConfigItem != null ? positionConfigItem.getAdType() : -1) {
            case 7:
            case 15:
            case 22:
                return AdSourceType.SPLASH;
            case 1:
            case 12:
            case 23:
                return AdSourceType.REWARD_VIDEO;
            case 2:
            case 10:
            case 13:
            case 16:
                return AdSourceType.FULL_VIDEO;
            case 9:
                return AdSourceType.INTERACTION;
            default:
                return AdSourceType.FEED;
        }
    }

    protected boolean isVideo() {
        return false;
    }

    public boolean isSupportCache() {
        return false;
    }

    /** Keeps this loaded ad for a later show: a load that ends after its request timed out is still taken. */
    public AdLoader toCache() {
        cached = true;
        return this;
    }

    /** The advertiser details the network's ad object carries (JSON), for statistics. */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected void setAdvertisersEvent() {
    }

    /** The user id a reward callback is made for. */
    protected String makeRewardCallbackUserid() {
        return com.telmeno.core.adcore.core.AdCore.getUserConfig() == null ? ""
                : String.valueOf(com.telmeno.core.adcore.core.AdCore.getUserConfig().getUserId());
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /** The data a reward callback carries: position, source and price; with the scene id when asked. */
    protected String makeRewardCallbackExtraData(boolean withScene) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("positionId", positionId);
            json.put("sourceType", source != null ? source.getSourceType() : "");
            json.put("ecpm", getEcpm());
            if (withScene) {
                json.put("sceneAdId", sceneAdId);
            }
        } catch (org.json.JSONException ignored) {
        }
        return json.toString();
    }

    private String getSourceName() {
        return source != null ? source.getSourceType() : "";
    }

    // ---------------------------------------------------------------- lifecycle

    protected void onResume() {
    }

    protected void onDestroy() {
    }

    public void destroy() {
        isTimeOut = true;
        onDestroy();
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
            // the items' prepare() releases the network's ad data (GDT, Sigmob destroy it)
            nativeAdData.prepare();
        }
    }

    /**
     * The listener the network code calls: notes what happened to this loader and hands the events on.
     */
    private final class LoaderListener implements IAdListener2 {
        @Override
        public void onAdLoaded() {
            if (isTimeOut && !cached) {
                return;
            }
            loaded = true;
            failed = false;
            com.telmeno.core.adcore.core.managers.BidRecordManager.getInstance().record(positionType, getEcpm(), getSourceName());
            AdStatisticsReporter.reportRequestResult(mStatisticsAdBean, 200, "");
            AdStatisticsReporter.reportAdLoad(mStatisticsAdBean);
            AdStatisticsHelper.recordWithValue(adTypeKey(), positionId, ShowGate.configKey, 200, "");
            AdStatsDispatcher.getInstance().dispatchLoad(AdLoader.this);
            setAdvertisersEvent();
            if (outerListener != null) {
                outerListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            loadFailStat(msg);
            loadNext();
        }

        @Override
        public void onAdShowed() {
            mIsNotifyShowEvent = true;
            // the shown ad's statistics, kept under the app's position id: coins earned by this ad report it
            mStatisticsAdBean.setTrueEcpm(getEcpm());
            AdCacheManager.getInstance().putStatisticsBean(sceneAdId, mStatisticsAdBean);
            AdStatisticsReporter.reportAdShow(mStatisticsAdBean, "", 200, "");
            AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, null, 200, "");
            if (outerListener != null) {
                outerListener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            AdStatisticsReporter.reportAdError(mStatisticsAdBean, new ErrorInfo(-1, "show failed"));
            if (outerListener != null) {
                outerListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            showFailStat(String.valueOf(errorInfo));
            AdStatisticsReporter.reportAdError(mStatisticsAdBean, errorInfo);
            if (outerListener instanceof IAdListener2) {
                ((IAdListener2) outerListener).onAdShowFailed(errorInfo);
            } else if (outerListener != null) {
                outerListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClicked() {
            mIsClick = true;
            AdStatisticsReporter.reportAdClick(mStatisticsAdBean);
            if (outerListener != null) {
                outerListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
            if (getAdSourceType() == AdSourceType.REWARD_VIDEO) {
                AdStatisticsReporter.reportAdRewardClose(mStatisticsAdBean);
            }
            if (outerListener != null) {
                outerListener.onAdClosed();
            }
        }

        @Override
        public void onRewardFinish() {
            AdStatisticsReporter.reportAdRewardFinish(mStatisticsAdBean);
            if (outerListener != null) {
                outerListener.onRewardFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (outerListener != null) {
                outerListener.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            AdStatisticsReporter.reportAdReward(mStatisticsAdBean);
            if (outerListener != null) {
                outerListener.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish() {
            if (outerListener != null) {
                outerListener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            AdStatisticsReporter.reportAdError(mStatisticsAdBean, errorInfo);
            if (outerListener instanceof IAdListener2) {
                ((IAdListener2) outerListener).onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(a extraReward) {
            if (outerListener instanceof IAdListener2) {
                ((IAdListener2) outerListener).onAdExtraReward(extraReward);
            }
        }
    }
}
