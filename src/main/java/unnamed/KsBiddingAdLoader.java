/*
 * Loads ads from KsAdSDK and can run a server-to-server bidding round before the subclass's own
 * load. In bidding mode, loadAfterInit gets a bid token from the SDK load manager for the scene
 * built by createSceneBuilder and sends it through KuaiShouBiddingApi. On a usable bid it rewrites
 * the first bid's ecpm and win notice URL, stores the result as JSON in bidResponse and hands it
 * to reportWin. Later calls to createSceneBuilder attach that stored bidResponse to the scene. Bid
 * failures go through postFailure, which passes handleFailure to ThreadUtils2.runOnMainThread;
 * unless the loader timed out, handleFailure moves to the next source, records the failure and
 * sends a loss notice.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base loader for Kuaishou ads with server-to-server bidding support.
 */
public abstract class KsBiddingAdLoader extends AdLoader {
    //bidding 结果
    protected String bidResponse;
    /**
     * These two values fill the source-type placeholder of the loss notice. FIRST is used when the
     * winning source's type equals one specific string, and SECOND is used for any other type.
     */
    private static final int SOURCE_TYPE_FIRST = 1;
    private static final int SOURCE_TYPE_SECOND = 2;


    /**
     * All arguments go to AdLoader unchanged; this class adds no setup of its own.
     */
    public KsBiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                             AdWorkerParams adWorkerParams, String adzUnionId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, adzUnionId);
    }

    /**
     * The bidding branch only issues an asynchronous request and returns, so its outcome arrives
     * later through the NetCallback below. The non-bidding branch hands off to loadWithoutBidding
     * synchronously.
     */
    @Override
    protected void loadAfterInit() {
        long jStartTime = System.currentTimeMillis();
        // The same isBiddingMode flag also decides isSupportCalculateECPM, so ECPM calculation is
        // reported only for loads that go through bidding.
        if (isBiddingMode()) {
            String bidToken = getBidToken();
            // getBidToken returns null when the SDK load manager is missing. Null and empty tokens
            // both fail here with code 504, before any network request is made.
            if (TextUtils.isEmpty(bidToken)) {
                postFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long jOffsetTime = System.currentTimeMillis() - jStartTime;
                if (jOffsetTime > 1688036443383L) {
                    System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The token and positionId identify the request. Each of the three callbacks below
            // ends in either reportWin or postFailure.
            KuaiShouBiddingApi.getInstance().requestBidding(bidToken, positionId, new NetCallback() {
                @Override
                public void onSuccess(Object response) {
                    long jStartTime = System.currentTimeMillis();
                    // This cast expects the callback to deliver a KuaiShouS2SBiddingBean.Resp; any
                    // other object type would throw ClassCastException inside the callback.
                    onBidResponse((KuaiShouS2SBiddingBean.Resp) response);
                    long jOffsetTime = System.currentTimeMillis() - jStartTime;
                    if (jOffsetTime > 1688036443382L) {
                        System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // This is not an override and is reached only from onSuccess. Only the first entry
                // of the bid list is considered, and any later bids are ignored.
                public void onBidResponse(KuaiShouS2SBiddingBean.Resp bidResponse) {
                    long jStartTime = System.currentTimeMillis();
                    KuaiShouS2SBiddingBean.KsOriginResponse originResponse = bidResponse.getKsOriginResponse();
                    List<KuaiShouS2SBiddingBean.AdBids> adBids = originResponse.getAdBidsList();
                    if (!adBids.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids adBid = adBids.get(0);
                        // String.valueOf on the bid ecpm always produces a non-empty string, so
                        // once the list is non-empty the first bid goes on to build the win
                        // response.
                        if (!TextUtils.isEmpty(String.valueOf(adBid.getBidEcpm()))) {
                            String winUrl = adBid.getWinNoticeUrl();
                            // The price is read from getEcpm and written back below as the bid
                            // ecpm. For reporting it is divided by 100, so an ecpm of 1250 is
                            // reported as 12.5.
                            long bidPrice = adBid.getEcpm();
                            if (!TextUtils.isEmpty(winUrl)) {
                                // The price placeholder in the win URL is filled with the raw
                                // ecpm. An empty or null URL is skipped, so null is never
                                // dereferenced here.
                                winUrl = winUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidPrice));
                            }
                            try {
                                // Protobuf messages are immutable, so toBuilder makes a copy in
                                // which element 0 is replaced by a bid carrying the substituted
                                // price and win URL. The original originResponse is left as it
                                // was.
                                KuaiShouS2SBiddingBean.KsOriginResponse winResponse = originResponse.toBuilder().setAdBids(0,
                                        originResponse.getAdBids(0).toBuilder()
                                                .setBidEcpm(bidPrice)
                                                .setWinNoticeUrl(winUrl)
                                                .build()
                                ).build();
                                // The copy is stored as JSON text in the outer field, so the
                                // subclass's later createSceneBuilder call can pass it to
                                // setBidResponse.
                                KsBiddingAdLoader.this.bidResponse = new JsonFormat().printToString(winResponse);
                                Double winningPrice = bidPrice / 100.0;
                                // reportWin receives the JSON, the price divided by 100, the
                                // filled win URL and the bid's loss URL exactly as the server sent
                                // it.
                                reportWin(KsBiddingAdLoader.this.bidResponse, winningPrice, winUrl, adBid.getLossNoticeUrl());
                                long jOffsetTime = System.currentTimeMillis() - jStartTime;
                                if (jOffsetTime > 1688036443382L) {
                                    System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                // Returning here skips the failure handling below. Only an
                                // exception while building or printing the response reaches that
                                // handling for a bid that exists.
                                return;
                            } catch (Exception e) {
                                // fall through and report the bidding as failed
                            }
                        }
                    }
                    // The code defaults to 504 and is replaced by the response result whenever
                    // that result is not 1. For example, a result of 3 gives the code "3", while a
                    // result of 1 with an empty bid list still gives 504.
                    String failCode = String.valueOf(504);
                    if (originResponse.getResult() != 1L) {
                        failCode = String.valueOf(originResponse.getResult());
                    }
                    // The reason starts with a fixed text. The server's error message is appended
                    // after a separator only when it is non-empty.
                    String failReason = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (!TextUtils.isEmpty(originResponse.getErrorMsg())) {
                        failReason += StringDecoder.decode(new byte[]{}, new byte[]{}) + originResponse.getErrorMsg();
                    }
                    postFailure(failCode, failReason);
                    long jOffsetTime = System.currentTimeMillis() - jStartTime;
                    if (jOffsetTime > 1688036443382L) {
                        System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String errMsg) {
                    long jStartTime = System.currentTimeMillis();
                    // Transport errors always use code 504 and carry the message from the network
                    // layer unchanged.
                    postFailure(String.valueOf(504), errMsg);
                    long jOffsetTime = System.currentTimeMillis() - jStartTime;
                    if (jOffsetTime > 1688036443382L) {
                        System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            loadWithoutBidding();
        }
        long jOffsetTime = System.currentTimeMillis() - jStartTime;
        if (jOffsetTime > 1688036443383L) {
            System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The runnable runs synchronously and only when the SDK load manager exists. Otherwise the
     * runnable is never called, the loader moves to the next source and records a failure.
     */
    protected void runWhenSdkReady(Runnable runnable) {
        long jStartTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
        long jOffsetTime = System.currentTimeMillis() - jStartTime;
        if (jOffsetTime > 1688036443383L) {
            System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing is sent when winNoticeTemplate is null. Two placeholders are filled: one with
     * getEcpmByProperty and one with adSourceCode. The request is asynchronous and its callbacks
     * only log, so a failed notice is not retried.
     */
    @Override
    protected void sendWinNotice() {
        long jStartTime = System.currentTimeMillis();
        if (winNoticeTemplate != null) {
            LogUtil.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmByProperty());
            String winNoticeUrl = winNoticeTemplate.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpmByProperty()))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(adSourceCode));
            LogUtil.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + winNoticeUrl);
            NetRequest request = (NetRequest) NetRequest
                    .newBuilder(AdCore.getApplication())
                    .url(winNoticeUrl)
                    .success(s -> onWinNoticeSuccess(s))
                    .fail(error -> onWinNoticeError(error))
                    .build();

            request.execute();
        }

        long jOffsetTime = System.currentTimeMillis() - jStartTime;
        if (jOffsetTime > 1688036443383L) {
            System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response body is ignored; only a debug line is logged.
     */
    private void onWinNoticeSuccess(String s) {
        long jStartTime = System.currentTimeMillis();
        LogUtil.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long jOffsetTime = System.currentTimeMillis() - jStartTime;
        if (jOffsetTime > 1688036443383L) {
            System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The VolleyError is not inspected or rethrown; the notice is simply dropped after logging.
     */
    private void onWinNoticeError(VolleyError error) {
        long jStartTime = System.currentTimeMillis();
        LogUtil.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long jOffsetTime = System.currentTimeMillis() - jStartTime;
        if (jOffsetTime > 1688036443383L) {
            System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing is sent when lossNoticeTemplate is null. The template gets three values:
     * winPriceValue, the first/second source type, and a source name taken from the worker's
     * source type. The variable winNoticeUrl here holds the filled loss notice URL.
     */
    @Override
    protected void sendLossNotice() {
        long jStartTime = System.currentTimeMillis();
        if (lossNoticeTemplate != null) {
            // equals is called on this value, so the source type must be non-null.
            String sourceType = adWorker.getSource().getSourceType();
            int adSourceType;
            if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adSourceType = SOURCE_TYPE_FIRST;
            } else {
                adSourceType = SOURCE_TYPE_SECOND;
            }
            String sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
            // sourceName changes only for the second type. For the first type it keeps its default
            // value, and any unmatched second-type source falls to the final else branch.
            if (adSourceType == SOURCE_TYPE_SECOND) {
                // map the winning source type to the name expected by the loss notice
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            String winNoticeUrl = lossNoticeTemplate.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winPriceValue))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(adSourceType))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceName);
            LogUtil.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeTemplate);
            LogUtil.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + winNoticeUrl);
            NetRequest request = (NetRequest) NetRequest
                    .newBuilder(AdCore.getApplication())
                    .url(winNoticeUrl)
                    .success(s -> onLossNoticeSuccess(s))
                    .fail(error -> onLossNoticeError(error))
                    .build();

            request.execute();
        }

        long jOffsetTime = System.currentTimeMillis() - jStartTime;
        if (jOffsetTime > 1688036443383L) {
            System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossNoticeSuccess(String s) {
        long jStartTime = System.currentTimeMillis();
        LogUtil.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long jOffsetTime = System.currentTimeMillis() - jStartTime;
        if (jOffsetTime > 1688036443383L) {
            System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossNoticeError(VolleyError error) {
        long jStartTime = System.currentTimeMillis();
        LogUtil.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long jOffsetTime = System.currentTimeMillis() - jStartTime;
        if (jOffsetTime > 1688036443383L) {
            System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This reports true only in bidding mode, where the price comes from the bid response.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long jStartTime = System.currentTimeMillis();
        boolean isSupportCalculateECPM = isBiddingMode();
        long jOffsetTime = System.currentTimeMillis() - jStartTime;
        if (jOffsetTime > 1688036443383L) {
            System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    /**
     * handleFailure is passed to ThreadUtils2.runOnMainThread rather than called inline, so both
     * network callbacks and the synchronous token failure reach it through the same route.
     */
    private void postFailure(String code, String msg) {
        long jStartTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> handleFailure(code, msg));
        long jOffsetTime = System.currentTimeMillis() - jStartTime;
        if (jOffsetTime > 1688036443383L) {
            System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Once isTimeOut is set, a late failure is dropped completely: it does not advance to the next
     * source, record a stat or send a loss notice. In the other case loadNext runs before the stat
     * and the loss notice.
     */
    private void handleFailure(String code, String msg) {
        long jStartTime = System.currentTimeMillis();
        if (isTimeOut) {
            long jOffsetTime = System.currentTimeMillis() - jStartTime;
            if (jOffsetTime > 1688036443383L) {
                System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loadNext();
        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        sendLossNotice();
        long jOffsetTime = System.currentTimeMillis() - jStartTime;
        if (jOffsetTime > 1688036443383L) {
            System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * positionId must parse as a long, or Long.parseLong throws NumberFormatException. The reward
     * callback map gets two entries, the user id and the extra data. A bid response is attached
     * only after a winning bid has stored one, so scenes built in non-bidding mode or before a win
     * carry none.
     */
    protected KsScene.Builder createSceneBuilder() {
        long jStartTime = System.currentTimeMillis();
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        paramMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        sceneBuilder.rewardCallbackExtraData(paramMap);
        if (!TextUtils.isEmpty(bidResponse)) {
            sceneBuilder.setBidResponse(bidResponse);
        }
        long jOffsetTime = System.currentTimeMillis() - jStartTime;
        if (jOffsetTime > 1688036443383L) {
            System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneBuilder;
    }

    /**
     * A missing load manager returns null, which the empty check in loadAfterInit turns into a 504
     * failure. Otherwise the token is requested for a freshly built scene.
     */
    private String getBidToken() {
        long jStartTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long jOffsetTime = System.currentTimeMillis() - jStartTime;
            if (jOffsetTime > 1688036443383L) {
                System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        String bidToken = KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
        long jOffsetTime = System.currentTimeMillis() - jStartTime;
        if (jOffsetTime > 1688036443383L) {
            System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    /**
     * Any Throwable from fetching or casting the advertiser info is logged and leaves the info
     * null, so no statistics fields are set. When appName is present, the name, developer and
     * package are recorded; otherwise productName is used as the app name. The description is set
     * in both cases.
     */
    @Override
    protected void setAdvertisersEvent() {
        long jStartTime = System.currentTimeMillis();
        AdInfo advertisersInformation = null;
        try {
            advertisersInformation = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (advertisersInformation != null) {
            if (advertisersInformation.adBaseInfo != null) {
                if (!TextUtils.isEmpty(advertisersInformation.adBaseInfo.appName)) {
                    mStatisticsAdBean.setAdAppName(advertisersInformation.adBaseInfo.appName);
                    mStatisticsAdBean.setAdAppDeveloperName(advertisersInformation.adBaseInfo.corporationName);
                    mStatisticsAdBean.setAdAppPackageName(advertisersInformation.adBaseInfo.appPackageName);
                } else {
                    mStatisticsAdBean.setAdAppName(advertisersInformation.adBaseInfo.productName);
                }
                mStatisticsAdBean.setAdDesc(advertisersInformation.adBaseInfo.adDescription);
            }
        }
        long jOffsetTime = System.currentTimeMillis() - jStartTime;
        if (jOffsetTime > 1688036443383L) {
            System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null map or a missing key leaves the placement request id unchanged. Any other value is
     * stored through toString.
     */
    protected void applyExtras(Map<String, Object> extras) {
        long jStartTime = System.currentTimeMillis();
        if (extras != null) {
            Object placementData = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (placementData != null) {
                mStatisticsAdBean.setPlacementRequestId(placementData.toString());
            }
        }
        long jOffsetTime = System.currentTimeMillis() - jStartTime;
        if (jOffsetTime > 1688036443383L) {
            System.out.println(jOffsetTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
