/*
 * Adapts one full-screen interstitial ad from the com.qq.e SDK to the core ad framework's
 * reward-video worker contract. loadAd builds an SDK listener, creates the SDK ad object with or
 * without a bid token, applies mute options and starts a full-screen load. SDK callbacks are
 * forwarded to the framework's IAdListener as loaded, shown, clicked, video-finished,
 * reward-finished and closed events. Bidding outcomes go back to the SDK as win or loss
 * notifications. Every other method works on the single interstitialAd field, which exists only
 * after loadAd has passed its activity check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Extends the reward-video loader but is backed by an interstitial ad; the superclass supplies
 * context, activity, positionId, sceneAdId, bidToken, mutedConfig, adListener and the bidding
 * price fields used below.
 */
public class GdtRewardVideoWorker extends GdtRewardVideoLoader{


    /**
     * Null until loadAd gets past the activity check, so the show, bid, destroy and mute methods
     * all test it before use; the reflection reader does not, and throws a NullPointerException if
     * it runs first.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Stores nothing itself; the bid token passed here is read again in loadAd to choose which SDK
     * constructor to use.
     */
    public GdtRewardVideoWorker(Context ctx, AdSource adInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,String bidToken) {
        super(ctx, adInfo, positionConfigItem,adListener, params,bidToken);
    }


    /**
     * Control returns before any SDK object is made when there is no activity, because the SDK ad
     * needs one to be built.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        if(activity == null){
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.logInfo(AD_LOG_TAG,msg);
            // The failure path calls loadNext before loadFailStat, the same order onNoAD uses, so
            // the next ad source starts before the failure is recorded.
            loadNext();
            loadFailStat(msg);
            // The toast is shown only when this core check returns true; the message logged above
            // is also added to the toast after the scene id.
            if(com.telmeno.core.adcore.core.j.b().Q()){
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId +" "+ msg, Toast.LENGTH_SHORT ).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036444972L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // One listener instance serves the whole life of the ad; its callbacks turn SDK events
        // into framework events and hold no state of their own beyond what they write to the
        // worker.
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and extra data are read from the ad and stored before loadSucceed is set
                // and onAdLoaded fires, so a listener that reads the eCPM while handling the load
                // event sees the value.
                applyEcpm(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                applyStatisticsExtras(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if(adListener != null){
                    adListener.onAdLoaded();
                }

                // The media listener is attached only once an ad has been received, so video
                // events can only reach this worker after a successful load.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444972L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444972L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444972L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444972L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444972L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // This is the only media callback that tells the framework anything; it maps
                    // video completion to onVideoFinish, while the other media callbacks only log.
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444972L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        // A null error adds nothing after the base message, so the log line never
                        // fails on a missing error object.
                        LogUtil.logInfo(null,new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adError!=null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg()+StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorCode() : "").toString());
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444972L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444972L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1688036444972L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444972L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444972L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Sends a report before the failure is logged; the arguments are passed as they
                // stand and their meaning is set by the superclass.
                sendReportRequest("",0,3);
                LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                // The failure reason is stored as the SDK error code, then a separator string,
                // then the SDK error message.
                loadFailStat(adError.getErrorCode()+ StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444972L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs only; opening the ad sends no framework event, and the show event comes from
            // the exposure callback instead.
            @Override
            public void onADOpened() {
                // 广告打开，这里不做处理
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444972L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                // 广告曝光时，通知Adcore曝光
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Exposure, not opening, is what counts as shown for the framework.
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444972L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                // 广告被点击时，通知Adcore点击
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444972L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Does nothing except the timing code, so leaving the app sends no framework event.
            @Override
            public void onADLeftApplication() {
                // 跳转离开时，不处理
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444972L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Reward-finished fires before closed on every close, without checking whether
                    // the video completed, so a viewer who closes early is still reported as
                    // rewarded.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444972L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Rendering success and failure send nothing to the framework; a render failure after
            // a successful receive therefore does not trigger loadNext.
            @Override
            public void onRenderSuccess() {
                // 视频广告渲染成功后触发
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444972L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                // 视频渲染失败后触发
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036444972L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // TextUtils.isEmpty treats both null and an empty string as no token, so either case uses
        // the plain constructor; any other value goes to the bidding constructor with a null
        // fourth argument and the token.
        if(TextUtils.isEmpty(bidToken)){
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        }else{
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener,null,bidToken);
        }
        // Must run after the constructor above, because it does nothing while interstitialAd is
        // null, and it runs before the load request is made.
        applyVideoOption();
        // Only starts the request; results arrive later through onADReceive or onNoAD on the
        // listener built above.
        interstitialAd.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444972L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 设置视频可静音
     */
    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null && mutedConfig != 0) {
            // One means muted and any other non-zero value means not muted; for example a
            // mutedConfig of 2 gives muted false, so both autoplay and the detail page play with
            // sound.
            boolean muted = (mutedConfig == 1);
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAd.setVideoOption(option);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444973L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444973L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void handleBiddingWin() {
        long startTime = System.currentTimeMillis();
        if(interstitialAd  != null){
            interstitialAd.sendWinNotification(winPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444973L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(interstitialAd !=null){
            interstitialAd.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444973L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBidResult(String winBidder,int winPrice) {
        // 通知广点通广告竞价结果
        long startTime = System.currentTimeMillis();
        if(interstitialAd != null){
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winBidder + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            // Passes the winning price, a fixed reason value of one and the winner's name to the
            // SDK; nothing is sent and nothing is logged when no ad object exists.
            interstitialAd.sendLossNotification(winPrice, 1, winBidder);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444973L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444973L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass is torn down first, then the SDK ad is destroyed; the field is left set
        // afterwards.
        super.destroy();
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444973L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444973L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject info = getReflectedExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444973L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    // Reads a JSONObject out of the SDK's internal fields by walking a chain of reflected fields
    protected JSONObject getReflectedExtraInfo() throws Throwable {
        // The walk starts at the grandparent class of the ad's runtime class, because the first
        // field is looked up there rather than on the class itself.
        long startTime = System.currentTimeMillis();
        Object reflectedField = ReflectUtils2.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The next three lookups use each value's own runtime class, so a null result at any step
        // makes the following getClass call throw a NullPointerException.
        Object nestedField = ReflectUtils2.getFieldValue(reflectedField, reflectedField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerField = ReflectUtils2.getFieldValue(nestedField, nestedField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object holderField = ReflectUtils2.getFieldValue(innerField, innerField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the holder's superclass and cast to JSONObject; a value
        // of any other type throws a ClassCastException instead of returning.
        JSONObject result = (JSONObject) ReflectUtils2.getFieldValue(holderField, holderField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444973L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
