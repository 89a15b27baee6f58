/*
 * Wraps a com.qq.e unified banner ad in the worker lifecycle inherited from GdtRewardVideoLoader.
 * loadAd builds an SDK listener and a banner view, loading it plainly or with a bid response; the
 * listener turns SDK events into reporting, ECPM and IAdListener calls, and a load failure moves
 * on to the next source. doShow attaches the loaded view to the container from params and hands
 * destroy to d.a together with that container. Bidding outcomes reach the view as win or loss
 * notifications, and getAdvertisersInformation reads extra info out of the view by reflection, so
 * loadAd must have run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class BannerAdWorker extends GdtRewardVideoLoader {
    /**
     * Null until loadAd creates it, which is why the win, show, loss and destroy paths check it;
     * extractExtraInfo does not check, so calling it earlier throws a NullPointerException.
     */
    private UnifiedBannerView bannerView;
    /**
     * Latched by the first onNoAD so that loadNext and the failure stat run at most once for this
     * worker; nothing shown resets it, so a later failure on the same worker is only logged.
     */
    private boolean adFailed;
    /**
     * Result comes straight from extractExtraInfo, so any reflection or cast failure there reaches
     * the caller as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        long startTs = System.currentTimeMillis();
        Object obj = extractExtraInfo();
        long endTs = System.currentTimeMillis();
        long cost = endTs - startTs;
        if (cost > 1688036444969L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;

    }

    public BannerAdWorker(Context ctx, AdSource adInfo, PositionConfigBean.PositionConfigItem sceneConfigItem, IAdListener minaAdListener, AdWorkerParams params, String sceneId) {
        super(ctx, adInfo, sceneConfigItem, minaAdListener, params, sceneId);
    }

    /**
     * Always true, since onADReceive feeds the view's ECPM and ECPM level into applyEcpm.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTs = System.currentTimeMillis();
        long endTs = System.currentTimeMillis();
        long cost = endTs - startTs;
        if (cost > 1688036444969L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Requires the activity inherited from the base class, because UnifiedBannerView is built from
     * an Activity rather than the plain context.
     */
    @Override
    protected void loadAd() {
        long startTs = System.currentTimeMillis();
        // Without an activity the load gives up right away: it logs, passes control to the next
        // source, records the failure and, only when j.b().Q() returns true, shows a toast naming
        // sceneAdId.
        if (activity == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.logInfo(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (com.telmeno.core.adcore.core.j.b().Q())
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            long endTs = System.currentTimeMillis();
            long cost = endTs - startTs;
            if (cost > 1688036444969L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The callbacks below read bannerView and adListener from the outer worker when they fire,
        // not when the listener is built, so they see the view assigned a few lines further down.
        UnifiedBannerADListener adApiListener = new com.qq.e.ads.banner2.UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTs = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                if (!adFailed) {
                    // Reports with an empty first value and the numbers 0 and 3 before falling
                    // through to the next source and recording the SDK error code and message.
                    sendReportRequest("", 0, 3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    adFailed = true;
                }
                long endTs = System.currentTimeMillis();
                long cost = endTs - startTs;
                if (cost > 1688036444969L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long startTs = System.currentTimeMillis();
                // ECPM is applied before onAdLoaded so the price is already set on the worker when
                // the listener learns the ad is ready.
                applyEcpm(bannerView.getECPM(), bannerView.getECPMLevel());
                // Passes the view's extra info on to onReportSuccess.
                onReportSuccess(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endTs = System.currentTimeMillis();
                long cost = endTs - startTs;
                if (cost > 1688036444969L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTs = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long endTs = System.currentTimeMillis();
                long cost = endTs - startTs;
                if (cost > 1688036444969L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTs = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long endTs = System.currentTimeMillis();
                long cost = endTs - startTs;
                if (cost > 1688036444969L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTs = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long endTs = System.currentTimeMillis();
                long cost = endTs - startTs;
                if (cost > 1688036444969L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTs = System.currentTimeMillis();
                long endTs = System.currentTimeMillis();
                long cost = endTs - startTs;
                if (cost > 1688036444969L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // TextUtils.isEmpty treats null and "" alike, so either one selects the plain constructor;
        // any other bid response goes to the five-argument form with null in its fourth slot.
        if (TextUtils.isEmpty(bidResponse)) {
            bannerView = new UnifiedBannerView(activity, positionId, adApiListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, adApiListener, null, bidResponse);
        }
        // An interval of 0 keeps the SDK from rotating the banner by itself, so each worker shows
        // exactly the ad it loaded.
        bannerView.setRefresh(0);
        bannerView.loadAD();
        long endTs = System.currentTimeMillis();
        long cost = endTs - startTs;
        if (cost > 1688036444969L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tells the SDK it won at biddingPrice; skipped if no view was ever created.
     */
    @Override
    protected void handleBiddingWin() {
        long startTs = System.currentTimeMillis();
        if (bannerView != null) {
            bannerView.sendWinNotification(biddingPrice);
        }
        long endTs = System.currentTimeMillis();
        long cost = endTs - startTs;
        if (cost > 1688036444969L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTs = System.currentTimeMillis();
        // The getParent check stops a second doShow from adding the same view again, which
        // ViewGroup.addView would reject with an IllegalStateException.
        if (bannerView != null && params != null && params.getBannerContainer() != null && bannerView.getParent() == null) {
            params.getBannerContainer().addView(bannerView);
            // Passes the container, the view and a reference to this worker's destroy to d.a.
            com.telmeno.core.adcore.ad.controller.d.a(params.getBannerContainer(), bannerView, BannerAdWorker.this::destroy);
        }
        long endTs = System.currentTimeMillis();
        long cost = endTs - startTs;
        if (cost > 1688036444969L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a loss notice carrying the winner's price, the reason code 1 and the winner's adapter
     * class name, after logging the source type, position and winner.
     */
    @Override
    protected void onBidResult(String winnerAdapterClassName, int winnerPrice) {
        long startTs = System.currentTimeMillis();
        if (bannerView != null) {
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdapterClassName + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            bannerView.sendLossNotification(winnerPrice, 1, winnerAdapterClassName);
        }
        long endTs = System.currentTimeMillis();
        long cost = endTs - startTs;
        if (cost > 1688036444969L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the base teardown first, then releases the SDK view; this may also be reached through
     * the callback handed to d.a in doShow.
     */
    @Override
    public void destroy() {
        long startTs = System.currentTimeMillis();
        super.destroy();
        LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long endTs = System.currentTimeMillis();
        long cost = endTs - startTs;
        if (cost > 1688036444969L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks a chain of private fields inside the banner view to reach its extra-info JSON.
    protected JSONObject extractExtraInfo() throws Throwable {
        // Each hop reads one named private field, looking it up on the object's own class, its
        // superclass or its grandparent class, matching where that field is declared. A null at
        // any link throws a NullPointerException on the next getClass, and a last value that is
        // not a JSONObject throws a ClassCastException.
        long startTs = System.currentTimeMillis();
        Object firstField = ReflectUtils2.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object secondField = ReflectUtils2.getFieldValue(firstField, firstField.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object thirdField = ReflectUtils2.getFieldValue(secondField, secondField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fourthField = ReflectUtils2.getFieldValue(thirdField, thirdField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fifthField = ReflectUtils2.getFieldValue(fourthField, fourthField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object sixthField = ReflectUtils2.getFieldValue(fifthField, fifthField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object seventhField = ReflectUtils2.getFieldValue(sixthField, sixthField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object eighthField = ReflectUtils2.getFieldValue(seventhField, seventhField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object ninthField = ReflectUtils2.getFieldValue(eighthField, eighthField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extraInfo = (JSONObject) ReflectUtils2.getFieldValue(ninthField, ninthField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTs = System.currentTimeMillis();
        long cost = endTs - startTs;
        if (cost > 1688036444969L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }
}
