// Stands in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served: loads ads without network; each load
// answers on the main looper through the listener it was given.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class TTAdNative {

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener extends ErrorListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private static final int NO_CODE_ID = 40004;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        answer(slot, listener, () -> listener.onNativeAdLoad(make(slot, TTNativeAd::new)));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        answer(slot, listener, () -> listener.onFeedAdLoad(make(slot, TTFeedAd::new)));
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        answer(slot, listener, () -> listener.onDrawFeedAdLoad(make(slot, TTDrawFeedAd::new)));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /** The stand-in answers at once, well within any timeout. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        answer(slot, (code, message) -> listener.onSplashLoadFail(new CSJAdError(code, message)), () -> {
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(context, slot));
        });
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener, () -> listener.onNativeExpressAdLoad(make(slot, s -> new TTNativeExpressAd(context, s))));
    }

    private static <T> List<T> make(AdSlot slot, Function<AdSlot, T> ad) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.adCount); i++) {
            ads.add(ad.apply(slot));
        }
        return ads;
    }

    private static void answer(AdSlot slot, ErrorListener listener, Runnable loaded) {
        TTAdBase.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(NO_CODE_ID, "no code id");
            } else {
                loaded.run();
            }
        }, 0);
    }
}
