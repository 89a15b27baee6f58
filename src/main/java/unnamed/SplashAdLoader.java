/*
 * Loads a splash ad through a SplashAD object in fetch-only mode and later draws it into the
 * banner container from params. The SDK callbacks become IAdListener events and load or show
 * failure statistics, and bidding wins and losses are reported back to the same SplashAD. Three
 * fields hold state across calls: splashAd is created in loadAd and used by showing, bidding and
 * info lookup, adLoaded decides how onNoAD treats a failure, and videoFinished keeps the early
 * finish event to one call. loadAd has to run before doShow or either bid method can reach the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class SplashAdLoader extends GdtRewardVideoLoader {

    /**
     * Null until loadAd builds it, so the bid notifications skip their work before a load has
     * started.
     */
    private SplashAD splashAd;
    /**
     * Set the first time onADTick reports an early finish and never reset here, so onVideoFinish
     * fires at most once per loader.
     */
    private boolean videoFinished;
    /**
     * Set by onADLoaded; onNoAD reads it to tell a failure after a successful fetch (a show
     * failure) from a failure to fetch at all.
     */
    private boolean adLoaded;

    public SplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams params, String instanceId) {
        super(context, adSource, adPositionItem, adListener, params, instanceId);
    }

    @Override
    protected void doShow(final Activity activity) {
        long startTime = System.currentTimeMillis();
        showInContainer(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only when it exceeds this fixed constant; the same timing
        // check closes every method and callback in this class.
        if (elapsed > 1688036444976L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBidResult(String winnerSource, final int price) {
        long startTime = System.currentTimeMillis();
        if (splashAd !=null) {
            LogUtil.logDebug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + winnerSource + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + price);
            // The middle argument 1 is passed to the SDK as the loss reason code.
            splashAd.sendLossNotification(price,1,winnerSource);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444976L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void handleBiddingWin() {
        long startTime = System.currentTimeMillis();

        if (splashAd !=null) {
            // ecpm is the price stored by applyEcpm in onADLoaded, so a win reported before
            // loading finishes sends whatever value ecpm held before that.
            splashAd.sendWinNotification(ecpm);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444976L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444976L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                final long startTime = System.currentTimeMillis();
                // When adError is null the failure is still reported, with code 500 and an empty
                // message.
                int code = 500;
                String msg = "";
                if (adError != null) {
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                LogUtil.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + msg);
                loadSucceed = false;

                // Example: the fetch succeeded (adLoaded true) and the SDK then reports no ad, so
                // this goes to the show failure path; with no prior load the report request, load
                // failure statistic and loadNext run instead, moving on to the next source.
                if (adLoaded) {
                    notifyShowFailed(code, msg);
                    showFailStat(code + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + msg);
                } else {
                    sendReportRequest("", 0, 3);
                    loadFailStat(code + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + msg);
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444976L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                final long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444976L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444976L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                final long startTime = System.currentTimeMillis();
                // Example: a tick with 850 ms left fires onVideoFinish and sets videoFinished, so
                // the ticks at 600 or 300 ms do nothing.
                if (millisUntilFinished <= 900) {//剩余不足900毫秒时提前算播放完成
                    if (adListener != null && !videoFinished) {
                        LogUtil.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + millisUntilFinished);
                        adListener.onVideoFinish();
                        videoFinished = true;
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444976L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444976L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                long startTime = System.currentTimeMillis();
                // Price and level are stored before the listener hears onAdLoaded, so bidding
                // logic reacting to that event already sees the ecpm.
                applyEcpm(splashAd.getECPM(), splashAd.getECPMLevel());

                // From here on, an onNoAD callback counts as a show failure rather than a load
                // failure.
                adLoaded = true;
                applyStatisticsExtras(splashAd.getExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444976L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        };

        // An empty or null customParam selects the constructor without it; both pass the same
        // listener and the 5000 fetch timeout.
        if(TextUtils.isEmpty(customParam)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        }else{
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, customParam);
        }
        // Fetches without displaying; the container is supplied later by showInContainer.
        splashAd.fetchAdOnly();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444976L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Draws the fetched ad into the banner container, or reports a show failure with code -500
     * when it cannot.
     */
    private void showInContainer(Activity activity) {
        final long startTime = System.currentTimeMillis();

        boolean containerAdded = params != null && params.getBannerContainer() != null;
        boolean activityAlive = activity != null && !activity.isFinishing();
        // All of these must hold: params and its container are non-null, the container is attached
        // to a window, and the activity is non-null and not finishing. For example, a container
        // removed from its window gives false even with a live activity.
        boolean canShow = containerAdded && params.getBannerContainer().isAttachedToWindow() && activityAlive;
        LogUtil.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + canShow);
        if (canShow) {
            // Relies on loadAd having already created splashAd.
            splashAd.showAd(params.getBannerContainer());
        } else {
            LogUtil.logError(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

            // The show failure is sent to the listener before the statistic is recorded.
            notifyShowFailed(-500, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

            showFailStat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444976L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444976L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Walks five private fields by reflection: the first is read on the class two levels above the
     * runtime class of splashAd, the next three on each object's own runtime class, and the last
     * on the superclass of the holder's class. A null anywhere along the chain, or a missing
     * field, throws to the caller.
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();

        // 通过反射逐层读取广告对象内部字段
        Object delegate = ReflectUtils2.getFieldValue(splashAd,splashAd.getClass().getSuperclass().getSuperclass(),com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        Object innerDelegate = ReflectUtils2.getFieldValue(delegate,delegate.getClass(),com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        Object implementation = ReflectUtils2.getFieldValue(innerDelegate,innerDelegate.getClass(),com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        Object infoHolder = ReflectUtils2.getFieldValue(implementation,implementation.getClass(),com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        JSONObject adInfoJson = (JSONObject)ReflectUtils2.getFieldValue(infoHolder,infoHolder.getClass().getSuperclass(),com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444976L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return adInfoJson;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();

        JSONObject adInfoJson = getAdInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444976L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return adInfoJson;
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444976L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
