/*
 * Adapts a Sigmob reward video ad to the loader framework inherited from BidPriceLoader. loadAd
 * builds a listener and a request carrying the reward callback user id and extra data, then starts
 * the load with a bid response or without one. The SDK calls back into that listener, which passes
 * load, show, click, play-end, reward and close events on to adListener; on a load error it moves
 * on through loadNext and records stats. doShow reuses the ad object and listener that loadAd
 * created, so loadAd must run first, and destroy releases the ad and clears the field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one SDK reward ad at a time; the framework drives it through loadAd, doShow and destroy,
 * and the bidding hooks are left to the parent class.
 */
public class SigmobRewardAdapter extends BidPriceLoader {
    /**
     * Replaced on every loadAd call. It is null before the first load and after destroy, which is
     * why doShow checks it.
     */
    private WindRewardVideoAd rewardVideoAd;
    /**
     * Kept as a field so doShow can attach the same listener instance again before showing.
     */
    private WindRewardVideoAdListener rewardVideoListener;

    /**
     * Only hands everything to the parent; no SDK object is created until loadAd runs.
     */
    public SigmobRewardAdapter(Context ctx, AdSource adp, PositionConfigBean.PositionConfigItem pi, IAdListener adl, AdWorkerParams params, java.lang.String sid) {
        super(ctx, adp, pi, adl, params, sid);

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();

        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
        if (elapsed > 1688036444088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAd() {
        long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();

        // A new listener is built on each load and replaces the earlier one. Each callback checks
        // adListener for null, so events are dropped rather than failing when no listener was
        // supplied.
        this.rewardVideoListener = new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdLoadSuccess(java.lang.String placementId) {
                long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
                if (elapsed > 1688036444088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPreLoadSuccess(java.lang.String placementId) {
                long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
                if (elapsed > 1688036444088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPreLoadFail(java.lang.String placementId) {
                long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
                if (elapsed > 1688036444088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayStart(java.lang.String placementId) {
                long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
                if (elapsed > 1688036444088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayEnd(java.lang.String placementId) {
                long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
                if (elapsed > 1688036444088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClicked(java.lang.String placementId) {
                long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
                if (elapsed > 1688036444088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClosed(java.lang.String placementId) {
                // Every close calls onRewardFinish and then onAdClosed, in that order, whether or
                // not onRewardAdRewarded reported a reward.
                long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
                if (elapsed > 1688036444088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo info, java.lang.String placementId) {
                long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();
                // A reward counts only when info is non-null and isReward returns true. A null
                // info counts as no reward, and the flag is appended to the log line.
                boolean success = info != null && info.isReward();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + success);
                // When there is no reward, adListener receives no callback at all; only a
                // confirmed reward reaches it.
                if (adListener != null && success) {
                    adListener.onStimulateSuccess();
                }
                long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
                if (elapsed > 1688036444088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError adError, java.lang.String placementId) {
                long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();
                // The message starts from a default value and is replaced by the error code joined
                // with the error's toString text when adError is present.
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (adError != null) {
                    msg = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.toString();
                }
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The next ad source is started before the failure is recorded. adListener is not
                // told directly; recovery is left to loadNext.
                loadNext();
                loadFailStat(msg);
                long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
                if (elapsed > 1688036444088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayError(WindAdError adError, java.lang.String placementId) {
                long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (adError != null) {
                    msg = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.toString();
                }
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The show failure is recorded first and then reported to adListener through
                // onAdShowFailed.
                showFailStat(msg);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
                if (elapsed > 1688036444088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The extra-data string is parsed by fastjson into a map of options; the anonymous
        // TypeReference keeps the generic HashMap type for the parse.
        String extraData = makeRewardCallbackExtraData();
        Map<String, Object> options = JSON.parseObject(extraData, new TypeReference<HashMap<String, Object>>() {
        });
        // The request ties the configured positionId to the reward callback user id and the parsed
        // options.
        WindRewardAdRequest adRequest = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), options);
        rewardVideoAd = new WindRewardVideoAd(adRequest);
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoListener);

        // The bid path is used only when bidding mode is on and bidResponse is neither null nor
        // empty, because TextUtils.isEmpty is true for both. A bidding loader with no response
        // falls back to a plain load.
        if (isBiddingMode() && !TextUtils.isEmpty(bidResponse)) {
            rewardVideoAd.loadAd(bidResponse);
        } else {
            rewardVideoAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
        if (elapsed > 1688036444088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader winner) {
        long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();
        super.biddingECPMWin(winner);
        long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
        if (elapsed > 1688036444088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
        if (elapsed > 1688036444088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
        if (elapsed > 1688036444088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();
        try {
            // If loadAd never ran, destroy has cleared the ad, or the SDK says it is not ready,
            // nothing is shown and no callback or stat is produced.
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                // Attaching the listener again before show makes play, click, reward and close
                // events reach this adapter's listener.
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoListener);
                // An empty options map is passed, so no extra show parameters are sent.
                Map<String, String> options = new HashMap<>();
                rewardVideoAd.show(options);
            }
        } catch (Exception e) {
            showFailStat(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
        if (elapsed > 1688036444088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTimeStampInMethodExecutionTimePrinter = System.currentTimeMillis();
        // The parent is torn down before the SDK ad. Clearing the field afterwards turns a later
        // doShow into a no-op.
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
        long elapsed = System.currentTimeMillis() - startTimeStampInMethodExecutionTimePrinter;
        if (elapsed > 1688036444088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
