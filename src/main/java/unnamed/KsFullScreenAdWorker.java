/*
 * Adapts a KsAdSDK full-screen video ad to the ad-worker flow of its parent loader. startLoad
 * waits for the SDK to be ready and then requests ads for the scene built by the parent. The first
 * non-null ad returned is kept in fullScreenVideoAd, its media extras are applied and
 * adListener.onAdLoaded fires. An error or an empty result falls through to loadNext and a failure
 * stat instead. doShow later plays the kept ad in portrait and relays the SDK's playback callbacks
 * to adListener, and getAdvertisersInformation pulls an AdInfo out of the same kept ad by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手 全屏视频
 */
public class KsFullScreenAdWorker extends KsBiddingAdLoader {
    /**
     * Ad kept from the latest successful load and null until then. doShow checks it for null, but
     * getAdvertisersInformation reads it directly, so a load must succeed before that call.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Hands every argument to the parent loader unchanged; no ad is requested until startLoad
     * runs.
     */
    public KsFullScreenAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams mAdWorkerParams, String TAG) {
        super(ctx, adSource, mPositionConfigItem, adListener, mAdWorkerParams, TAG);
    }


    /**
     * Sends the full-screen video load request. Its outcome arrives later, through exactly one of
     * the listener's callbacks, not as a return value.
     */
    private void getBidToken() {
        long ts = System.currentTimeMillis();
        // The request's scene comes from the parent's createSceneBuilder, so settings made there
        // apply to this load.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(),
                new KsLoadManager.FullScreenVideoAdListener() {

                    @Override
                    public void onError(int code, String msg) {
                        long ts = System.currentTimeMillis();
                        // Logs the SDK error code and message, joined with decoded text, before
                        // failing over.
                        LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                        // Hands control to the next load step first, then records the failure
                        // using the same code and message that were logged.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                        long elapse = System.currentTimeMillis() - ts;
						if (elapse > 1688036443386L) {
                            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
                    }

                    @Override
                    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                        long ts = System.currentTimeMillis();
                        long elapse = System.currentTimeMillis() - ts;
						if (elapse > 1688036443386L) {
                            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
						long ts = System.currentTimeMillis();
                        LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the first ad is used. A null list, an empty list or a null first
                        // element counts as a failure; for example, a list of three ads keeps
                        // index 0 and ignores the other two.
                        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                            fullScreenVideoAd = adList.get(0);
                            // Extras are applied before onAdLoaded, so whatever applyExtras sets
                            // is already in place when listeners react to the load.
                            applyExtras(fullScreenVideoAd.getMediaExtraInfo());
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            // An empty result takes the same failure path as onError, but records
                            // a decoded reason in place of an SDK code.
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long elapse = System.currentTimeMillis() - ts;
						if (elapse > 1688036443386L) {
                            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
                    }
                });
        long elapse = System.currentTimeMillis() - ts;
						if (elapse > 1688036443386L) {
                            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
    }

	@Override
	protected void startLoad() {
        long ts = System.currentTimeMillis();
		// The request is deferred to runWhenSdkReady, so getBidToken runs from that callback
		// rather than directly inside startLoad.
		runWhenSdkReady(()->{
            getBidToken();
        }); 
        long elapse = System.currentTimeMillis() - ts;
		if (elapse > 1688036443386L) {
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    @Override
    public boolean isSupportCalculateECPM() {
        long ts = System.currentTimeMillis();
        long elapse = System.currentTimeMillis() - ts;
		if (elapse > 1688036443386L) {
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return true;
    }

    @Override
    protected boolean isVideo() {
        long ts = System.currentTimeMillis();
        long elapse = System.currentTimeMillis() - ts;
        if (elapse > 1688036443386L) {
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long ts = System.currentTimeMillis();
        // Showing is skipped when no ad is loaded, when the SDK reports the ad as not enabled, or
        // when activity is null; in that case no adListener callback fires from here.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // The play config fixes portrait playback for every show.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false)
                    .build();
            // A new listener is attached on each show, right before showFullScreenVideoAd, so
            // callbacks from this play go to the current adListener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long ts = System.currentTimeMillis();
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long elapse = System.currentTimeMillis() - ts;
					if (elapse > 1688036443386L) {
                        System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
                }

                @Override
                public void onPageDismiss() {
                    long ts = System.currentTimeMillis();
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Each dismissal sends onRewardFinish and then onAdClosed, so listeners
                        // always get both calls, in that order.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long elapse = System.currentTimeMillis() - ts;
						if (elapse > 1688036443386L) {
                            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long ts = System.currentTimeMillis();
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long elapse = System.currentTimeMillis() - ts;
					if (elapse > 1688036443386L) {
                        System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
                }

                @Override
                public void onVideoPlayEnd() {
                    long ts = System.currentTimeMillis();
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The end of the video is reported as onVideoFinish, separately from the
                        // close that onPageDismiss sends.
                        adListener.onVideoFinish();
                    }
                    long elapse = System.currentTimeMillis() - ts;
					if (elapse > 1688036443386L) {
                        System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
                }

                @Override
                public void onVideoPlayStart() {
                    long ts = System.currentTimeMillis();
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The impression is reported when playback actually starts, not when
                        // doShow is called.
                        adListener.onAdShowed();
                    }
                    long elapse = System.currentTimeMillis() - ts;
					if (elapse > 1688036443386L) {
                        System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
                }

                @Override
                public void onSkippedVideo() {
                    long ts = System.currentTimeMillis();
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long elapse = System.currentTimeMillis() - ts;
					if (elapse > 1688036443386L) {
                        System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
                }
            });
            // Show is called only after the listener is attached, so even the earliest playback
            // callbacks reach adListener.
            fullScreenVideoAd.showFullScreenVideoAd(activity, config);
        }
        long elapse = System.currentTimeMillis() - ts;
		if (elapse > 1688036443386L) {
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}


    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long ts = System.currentTimeMillis();
        Class mFullScreenVideoAd = fullScreenVideoAd.getClass();
        Field mAdInfo = mFullScreenVideoAd.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lifts Java access checks so that a non-public field can be read.
        mAdInfo.setAccessible(true);
        // The cast throws ClassCastException if the field holds anything other than an AdInfo; a
        // null field value is returned as null.
        AdInfo mKsAdInfo = (AdInfo) mAdInfo.get(fullScreenVideoAd);
        long elapse = System.currentTimeMillis() - ts;
		if (elapse > 1688036443386L) {
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return mKsAdInfo;
    }
}
