/*
 * Wraps a UnifiedInterstitialAD full-screen ad in the worker lifecycle inherited from
 * GdtRewardVideoLoader. loadAd builds one listener and starts the load, and the SDK callbacks are
 * forwarded to the shared adListener. doShow, handleBiddingWin, onBidResult and destroy all act on
 * the interstitialAd field that loadAd creates. ECPM and statistics extras are applied when the ad
 * arrives, and a load that can't start or returns no ad calls loadNext so another source can be
 * tried. extractExtraInfo walks private fields of the SDK object by reflection to reach a
 * JSONObject of extra data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Interstitial worker that keeps no state of its own beyond the SDK object; it reads activity,
 * positionId, bidToken, bidPrice, sceneAdId, loadSucceed and adListener from its parent, and
 * reports itself as both video-capable and ECPM-capable.
 */
public class InterstitialAdWorker extends GdtRewardVideoLoader {
    /**
     * Assigned only inside loadAd after an activity is present, so it stays null until a load
     * starts; show, win and loss notifications and destroy check for null and then do nothing.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Returns the JSONObject from extractExtraInfo unchanged; that method dereferences
     * interstitialAd at once, so calling this before loadAd has created the ad throws, and any
     * reflection failure reaches the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject info = extractExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444971L) {
        System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Passes every argument straight to the parent; nothing is created here, and the SDK object is
     * built later in loadAd.
     */
    public InterstitialAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams params, String adId) {
        super(context, sourceConfig, item, adListener, params, adId);
    }

    /**
     * Starts a fresh load each call, replacing any earlier interstitialAd; the outcome arrives
     * later through onADReceive or onNoAD on the listener built here.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The SDK object needs an activity, so without one the failure path runs instead: log,
        // loadNext so the next source can be tried, record the failure stat, show a toast with
        // sceneAdId and the message in debug mode only, then return with interstitialAd left as it
        // was.
        if (activity == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.logInfo(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);
            if (AdCore.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+" "+message, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036444971L) {
        System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }            return;
        }

        // The anonymous listener captures this worker, so each callback reads interstitialAd and
        // adListener as they are when the callback fires, not when the listener was built.
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {

            // Sends a report with an empty string, 0 and 3, then follows the same order as the
            // no-activity path, loadNext before loadFailStat; the failure message joins the error
            // code and error message around a separator.
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                sendReportRequest("", 0, 3);
                LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444971L) {
        System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444971L) {
        System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }            }

            // Price and extras are applied and loadSucceed set before adListener.onAdLoaded, so a
            // listener that reads the ECPM or the success flag inside that call already sees the
            // values from this ad.
            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // ECPM and its level are read from the loaded ad here, which is what lets
                // isSupportCalculateECPM report true for this worker.
                applyEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyStatisticsExtras(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive, so video events
                // are never reported for a load that failed.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                    // Init, loading, ready, start, pause, error and page open or close are only
                    // logged; onVideoComplete is the single media event forwarded to adListener.
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444971L) {
        System.out.println(
                                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444971L) {
        System.out.println(
                                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoReady(long duration) {
                        long startTime = System.currentTimeMillis();
                        // The duration the SDK passes in is appended to the log message as a plain
                        // number and not stored anywhere.
                        LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{})+ duration);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444971L) {
        System.out.println(
                                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444971L) {
        System.out.println(
                                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444971L) {
        System.out.println(
                                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Video completion is reported as onVideoFinish, and only when a listener
                        // is set.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444971L) {
        System.out.println(
                                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        // The error may be null; then the detail part is an empty string and only
                        // the prefix is logged, otherwise the message and code are appended with
                        // separators.
                        LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{})+ (adError!=null?StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg()+StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorCode():""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444971L) {
        System.out.println(
                                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444971L) {
        System.out.println(
                                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444971L) {
        System.out.println(
                                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444971L) {
        System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }            }

            // Caching of the video is only logged; readiness for the caller was already signalled
            // by onAdLoaded in onADReceive.
            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444971L) {
        System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }            }

            // Exposure is forwarded as onAdShowed, so the shown event comes from the SDK rather
            // than from doShow.
            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444971L) {
        System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }            }

            // Each click the SDK reports is forwarded as onAdClicked whenever a listener is set.
            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444971L) {
        System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444971L) {
        System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }            }

            // Closing reports onRewardFinish before onAdClosed, so a listener that reacts to close
            // has already seen the reward-finish event for the same ad.
            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444971L) {
        System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }            }

            /**
             * 渲染成功回调
             */
            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444971L) {
        System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }            }

            /**
             * 渲染失败回调
             */
            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444971L) {
        System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }            }
        };

        // TextUtils.isEmpty treats null and "" alike, so either one takes the plain three-argument
        // constructor; a non-empty bidToken uses the five-argument form with null as the fourth
        // argument and the token last.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener, null, bidToken);
        }
        // Starts the asynchronous full-screen load; this method returns before any callback fires.
        interstitialAd.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444971L) {
        System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    /**
     * Always true, matching the ECPM values applied in onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444971L) {
        System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }        return true;
    }

    /**
     * Sends the parent's bidPrice as the win price; with no ad created yet the notification is
     * skipped.
     */
    @Override
    protected void handleBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(bidPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444971L) {
        System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    /**
     * Shows on the activity passed in, which need not be the activity field used when loading;
     * with no ad created this is a no-op.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444971L) {
        System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    /**
     * Handles a lost bid: logs the source type, positionId, the adnId and price it lost to, then
     * passes price, 1 and adnId to sendLossNotification; skipped entirely when no ad was created.
     */
    @Override
    protected void onBidResult(String adnId, int price) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            interstitialAd.sendLossNotification(price, 1, adnId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444971L) {
        System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    /**
     * Always true, so the parent treats this interstitial worker as video.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444971L) {
        System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }        return true;
    }

    /**
     * The parent's destroy runs first, then the SDK object is released if one was created.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444971L) {
        System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    /**
     * 反射提取扩展信息
     */
    protected JSONObject extractExtraInfo() throws Throwable {
        // Four hops through private fields lead from the SDK object to the object holding the
        // JSONObject; each lookup names the class to search explicitly, two superclasses up for
        // the first hop and the runtime class for the next three.
        long startTime = System.currentTimeMillis();
        Object delegate = ReflectUtils2.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null field value at any hop throws NullPointerException on the following getClass()
        // call, which reaches the caller as a Throwable rather than a null result.
        Object unifiedInterstitialAD = ReflectUtils2.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object abstractAD = ReflectUtils2.getFieldValue(unifiedInterstitialAD, unifiedInterstitialAD.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object splashAD = ReflectUtils2.getFieldValue(abstractAD, abstractAD.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The last field is looked up one superclass above the runtime class and cast to
        // JSONObject; a value of another type throws ClassCastException, while a null field value
        // is returned as null.
        JSONObject mBizInfo = (JSONObject) ReflectUtils2.getFieldValue(splashAD, splashAD.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444971L) {
        System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }        return mBizInfo;
    }

}
