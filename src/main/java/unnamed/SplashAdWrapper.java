/*
 * Loads, renders and shows a CSJ splash ad through TTAdSdk for the ad core, and passes its
 * lifecycle events to the IAdListener. loadSplashAd2 requests the ad with a slot from buildAdSlot.
 * A load or render failure moves on with loadNext and records the error. A render success stores
 * the CSJSplashAd in splashAd, which doShow, getAdObject and readAdvertisersJson read afterwards,
 * so these depend on a successful render first. When the position uses an icon, doShow also
 * registers a SplashClickEyeHolder and binds ClickEyeManager so a follow-up click-eye view can be
 * animated into the banner container after the splash. Close events are mapped by close type onto
 * onAdClosed or onVideoFinish.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.ClickEyeManager;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Extends BiddingAdLoader, whose inherited positionId, adMarkup, params, adListener and context
 * feed the ad slot, the show container and the callbacks below.
 */
public class SplashAdWrapper extends BiddingAdLoader {
    /**
     * Set only in showSplashClickEye, so it stays null until an icon-mode show has run;
     * reportAdStatus relies on that null to skip its click-eye report.
     */
    private ClickEyeManager clickEyeManager;
    /**
     * Holder registered with the SDK in showSplashClickEye; this field keeps a strong reference to
     * it for the wrapper's lifetime.
     */
    private SplashClickEyeHolder clickEyeListener;
    /**
     * Fixed at construction from positionConfig.isUseIcon(). It selects the custom slot sizing in
     * buildAdSlot, the click-eye set-up in doShow and the ClickEyeManager clean-up on close.
     */
    private final boolean useIcon;
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startAt = System.currentTimeMillis();
        JSONObject extraJson = readAdvertisersJson();
        long endAt = System.currentTimeMillis();
        long use = endAt-startAt;
        if (use > 1688036444949L){
            System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }
    /**
     * Reads useIcon from the position config once, after the base loader has stored the shared
     * state.
     */
    public SplashAdWrapper(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String adRequestId) {
        super(context, source, positionConfig, adListener, params, adRequestId);
        useIcon = positionConfig.isUseIcon();
    }

    @Override
    protected String getBiddingToken2() {
        long startAt = System.currentTimeMillis();
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 3);
        long endAt = System.currentTimeMillis();
        long use = endAt-startAt;
        if (use > 1688036444949L){
            System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Null until onSplashRenderSuccess runs; a later successful render replaces it with the newer
     * ad.
     */
    private CSJSplashAd splashAd;

    @Override
    protected void loadSplashAd2() {
        long startAt = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative adLoader = createTTAdNative();

        // The trailing 5000 is the load timeout in milliseconds passed to loadSplashAd.
        adLoader.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashLoadSuccess() {
                long startAt = System.currentTimeMillis();
                long endAt = System.currentTimeMillis();
                long use = endAt-startAt;
                if (use > 1688036444948L){
                    System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                long startAt = System.currentTimeMillis();
                // loadNext runs before the failure is recorded, so the next source starts without
                // waiting. The stat text is the error code, a decoded separator and the SDK
                // message.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endAt = System.currentTimeMillis();
                long use = endAt-startAt;
                if (use > 1688036444948L){
                    System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                long startAt = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                splashAd = ad;
                applyRequestIds(splashAd.getMediaExtraInfo());
                // adListener may be null; every notification below checks it first.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // interaction type 4: the ad triggers an app download
                if(ad.getInteractionType() == 4){
                    ad.setDownloadListener(new AppDownloadTracker(SplashAdWrapper.this));
                }

                // Attaches the show, click and close callbacks after onAdLoaded has been sent, so
                // these events can only follow a successful render.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        long startAt = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if(adListener!= null){
                            adListener.onAdShowed();
                        }

                        long endAt = System.currentTimeMillis();
                        long use = endAt-startAt;
                        if (use > 1688036444948L){
                            System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long startAt = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if(adListener!= null){
                            adListener.onAdClicked();
                        }

                        long endAt = System.currentTimeMillis();
                        long use = endAt-startAt;
                        if (use > 1688036444948L){
                            System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        long startAt = System.currentTimeMillis();

                        LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        reportAdStatus();
                        switch (closeType) {
                            case 1:
                                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if(adListener!= null){
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if(adListener!= null){
                                    adListener.onVideoFinish();
                                }
                                break;
                            case 3:
                                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if(adListener!= null){
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                if(adListener!= null){
                                    adListener.onAdClosed();
                                }
                                break;
                        }
                        // In icon mode the shared ClickEyeManager is cleared only when no
                        // click-eye view is on screen. A showing view is left alone and is cleared
                        // later by onSplashClickEyeClose or by the animation end.
                        boolean windowShowing = ClickEyeManager.getInstance().isClickEyeShowing();
                        if(useIcon && !windowShowing){
                            ClickEyeManager.getInstance().clear();
                        }

                        long endAt = System.currentTimeMillis();
                        long use = endAt-startAt;
                        if (use > 1688036444948L){
                            System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long endAt = System.currentTimeMillis();
                long use = endAt-startAt;
                if (use > 1688036444948L){
                    System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                long startAt = System.currentTimeMillis();
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endAt = System.currentTimeMillis();
                long use = endAt-startAt;
                if (use > 1688036444948L){
                    System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);
        long endAt = System.currentTimeMillis();
        long use = endAt-startAt;
        if (use > 1688036444949L){
            System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Icon mode builds its own slot sized to the banner container; otherwise createAdSlot from the
     * base loader supplies the slot.
     */
    private AdSlot buildAdSlot() {
        long startAt = System.currentTimeMillis();
        AdSlot adSlot;
        if(useIcon){
            AdSlot.Builder adBuilder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);

            // Size choice: start from 1080x1920, then use the container size once both sides are
            // measured above zero, else the app screen size. A null container keeps 1080x1920. For
            // example, a 0x0 container not yet laid out falls back to the screen size.
            ViewGroup container = params.getBannerContainer();
            if(container != null) {
                int uWidth = container.getWidth();
                int uHeight = container.getHeight();
                if(uWidth > 0 && uHeight > 0){
                    adBuilder.setImageAcceptedSize(uWidth, uHeight);
                }else {
                    adBuilder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(),
                            ScreenUtils.getAppScreenHeight());
                }
            }

            // A non-empty bid markup turns this into a load of the winning bid response; a null or
            // empty markup leaves a plain request by code id.
            if (!TextUtils.isEmpty(adMarkup)){
                adBuilder.withBid(adMarkup);
            }

            // CSJ parameters are applied after the size and bid settings and just before build().
            applyCsjParams(adBuilder);
            adSlot = adBuilder.build();
        }else {
            adSlot = createAdSlot();
        }
        long endAt = System.currentTimeMillis();
        long use = endAt-startAt;
        if (use > 1688036444949L){
            System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Icon mode logs whether the click-eye view is showing, and in debug builds also toasts when
     * it is not. Icon mode with clickEyeManager still null reports nothing, for example when the
     * ad closes before doShow set it up. Non-icon mode writes a debug log only.
     */
    private void reportAdStatus() {
        long startAt = System.currentTimeMillis();
        if(useIcon && clickEyeManager != null) {
            boolean windowShowing = clickEyeManager.isClickEyeShowing();
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + windowShowing;
            LogUtil.logWarn(null, msg);
            if (AdCore.isDebug() && !windowShowing) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }else if(!useIcon){
            LogUtil.logDebug(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endAt = System.currentTimeMillis();
        long use = endAt-startAt;
        if (use > 1688036444949L){
            System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startAt = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long endAt = System.currentTimeMillis();
        long use = endAt-startAt;
        if (use > 1688036444949L){
            System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void doShow(Activity activity) {
        long startAt = System.currentTimeMillis();
        if (splashAd != null && params!= null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            if(useIcon){
                LogUtil.logWarn(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                showSplashClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long endAt = System.currentTimeMillis();
        long use = endAt-startAt;
        if (use > 1688036444949L){
            System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns without changes when the ad or its view is null.
     */
    private void showSplashClickEye(Activity activity, CSJSplashAd splashAd, View splashView) {
        long startAt = System.currentTimeMillis();
        if (splashAd == null || splashView == null) {
            long endAt = System.currentTimeMillis();
            long use = endAt-startAt;
            if (use > 1688036444949L){
                System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The holder gets the container the splash was shown in, so a later animation and
        // click-eye view use the same parent.
        clickEyeListener = new SplashClickEyeHolder(activity, splashAd, params.getBannerContainer(), splashView,
                params.isShouldShowTTSplashAnim());
        splashAd.setSplashClickEyeListener(clickEyeListener);
        // Binds the process-wide ClickEyeManager to this ad, its splash view and the activity's
        // decor view. Any earlier binding on the singleton is shared state, not per-wrapper.
        clickEyeManager = ClickEyeManager.getInstance();
        clickEyeManager.bind(splashAd, splashView, activity.getWindow().getDecorView());
        long endAt = System.currentTimeMillis();
        long use = endAt-startAt;
        if (use > 1688036444949L){
            System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // reads a field declared in the ad's superclass and invokes a JSONObject getter on its value
    protected JSONObject readAdvertisersJson() throws Throwable {
        long startAt = System.currentTimeMillis();
        // getDeclaredField only searches the direct superclass of splashAd's runtime class and
        // throws NoSuchFieldException if that class does not declare the name. setAccessible lets
        // non-public fields be read.
        Field field = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object fieldValue = field.get(splashAd);
        // getDeclaredMethod only finds a no-argument method declared on the value's own class, not
        // an inherited one, and throws NoSuchMethodException otherwise.
        Method getter = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A non-JSONObject result throws ClassCastException, while a null result is returned as
        // null.
        JSONObject object = (JSONObject) getter.invoke(fieldValue);
        long endAt = System.currentTimeMillis();
        long use = endAt-startAt;
        if (use > 1688036444949L){
            System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected Object getAdObject() {
        long startAt = System.currentTimeMillis();
        Object obj = splashAd;
        long endAt = System.currentTimeMillis();
        long use = endAt-startAt;
        if (use > 1688036444949L){
            System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Receives the SDK's click-eye callbacks for one shown splash and drives the ClickEyeManager
     * animation that places the click-eye view in the container.
     */
    public static class SplashClickEyeHolder implements CSJSplashAd.SplashClickEyeListener {
        private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * The activity is held softly so this holder does not keep it reachable. Each use checks
         * get() for null first.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View clickEyeView;
        private boolean shouldShowAnim = false;

        public SplashClickEyeHolder(Activity activity, CSJSplashAd splashAd, ViewGroup container, View clickEyeView, boolean shouldShowAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.clickEyeView = clickEyeView;
            this.shouldShowAnim = shouldShowAnim;
        }

        /**
         * Finishes the activity if it is still reachable, and is a no-op once the soft reference
         * has been cleared.
         */
        private void dismissActivity() {
            long startAt = System.currentTimeMillis();
            if (activityRef.get() == null) {
                long endAt = System.currentTimeMillis();
                long use = endAt-startAt;
                if (use > 1688036444948L){
                    System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            activityRef.get().finish();
            long endAt = System.currentTimeMillis();
            long use = endAt-startAt;
            if (use > 1688036444948L){
                System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd splashAd) {
            long startAt = System.currentTimeMillis();
            LogUtil.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClickEyeManager.getInstance().setReadyToShow(true);

            registerClickEye(splashAd);

            long endAt = System.currentTimeMillis();
            long use = endAt-startAt;
            if (use > 1688036444949L){
                System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long startAt = System.currentTimeMillis();
            LogUtil.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long endAt = System.currentTimeMillis();
            long use = endAt-startAt;
            if (use > 1688036444949L){
                System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long startAt = System.currentTimeMillis();
            LogUtil.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClickEyeManager manager = ClickEyeManager.getInstance();
            manager.isClickEyeShowing();
            manager.clear();

            long endAt = System.currentTimeMillis();
            long use = endAt-startAt;
            if (use > 1688036444949L){
                System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns without animating when the activity has been released, the stored ad is null,
         * the container is null, or the animation flag from params is off.
         */
        private void registerClickEye(final CSJSplashAd splashAd) {
            long startAt = System.currentTimeMillis();
            if (activityRef.get() == null || this.splashAd == null || container == null) {
                long endAt = System.currentTimeMillis();
                long use = endAt-startAt;
                if (use > 1688036444949L){
                    System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!shouldShowAnim) {
                long endAt = System.currentTimeMillis();
                long use = endAt-startAt;
                if (use > 1688036444949L){
                    System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Animates clickEyeView within the container. Only when the animation ends is the
            // SDK's click-eye view shown in the container and the manager cleared.
            ClickEyeManager.getInstance().startAnimation(clickEyeView, container, new ClickEyeManager.AnimationCallback() {
                @Override
                public void onAnimationStart(int state) {
                    long startAt = System.currentTimeMillis();
                    long endAt = System.currentTimeMillis();
                    long use = endAt-startAt;
                    if (use > 1688036444948L){
                        System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAnimationEnd() {
                    long startAt = System.currentTimeMillis();
                    splashAd.showSplashClickEyeView(container);
                    ClickEyeManager.getInstance().clear();
                    long endAt = System.currentTimeMillis();
                    long use = endAt-startAt;
                    if (use > 1688036444948L){
                        System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            long endAt = System.currentTimeMillis();
            long use = endAt-startAt;
            if (use > 1688036444949L){
                System.out.println(use+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
