/*
 * Base loader for CSJ ads that can run either as a plain load or as a server-to-server bid: in
 * bidding mode loadAfterInit fetches a token from the subclass, asks BiddingClient for a bid, and
 * stores the returned markup, price and notice URLs through setBiddingResult. Results and failures
 * are moved to the main thread and dropped once isTimeOut is set, and failures move on with
 * loadNext and send loss notices. When the bid wins, loadAfterBiddingWin writes a price into
 * adMarkup, and createAdSlot later passes that markup to the SDK with withBid. Win, loss and no-ad
 * outcomes are reported by firing each stored notice URL as a separate request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BiddingAdLoader extends AdLoader {
    /**
     * Bid markup from the bidding response, set in processResponse even when empty; it is
     * rewritten with a price in loadAfterBiddingWin and attached to the slot in createAdSlot only
     * when non-empty.
     */
    protected String adMarkup;

    /**
     * Left for subclasses to set; when true, createAdSlot adds supportRenderControl to the slot
     * builder.
     */
    protected boolean renderControlEnabled;

    /**
     * Passes every argument straight to AdLoader; this class adds no setup of its own.
     */
    protected BiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sdkSupplier) {
        super(context, source, positionConfigItem, listener, params, sdkSupplier);
    }

    /**
     * Runs after this source has won the bid, so adMarkup is expected to hold the markup stored by
     * processResponse; a null value would fail at the replace call.
     */
    @Override
    protected void loadAfterBiddingWin() {
        long preloadStartTime = System.currentTimeMillis();
        double floor = this.floorPrice;
        // The inherited floorPrice is divided by 1000 and then by 100 in double arithmetic, so a
        // floor of 250000 becomes 2.5 and a floor of 12345 becomes 0.12345.
        double price = (floor / 1000 / 100);
        // When the config disables price replacement, the markup stays exactly as the bid server
        // returned it and only the log line is written.
        if (!AdLoaderConfig.getInstance().isPriceReplaceDisabled()) {
            // Every occurrence of the decoded marker in the markup is replaced by the text of the
            // price, such as "2.5". Doing this before calling the superclass means any later read
            // of adMarkup on this object, as in createAdSlot, already sees the price filled in.
            adMarkup = adMarkup.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), String.valueOf(price));
            LogUtil.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) + getSceneAdId()
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) + getPositionId() + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) + price + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
        } else {
            LogUtil.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) + getSceneAdId()
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) + getPositionId() + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
        }
        super.loadAfterBiddingWin();
        long preloadDuration = System.currentTimeMillis() - preloadStartTime;
        if (preloadDuration > 1688036444935L) System.out.println(preloadDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }


    /**
     * Builds the request slot: full app screen size by default, in pixels for images and in dp for
     * express templates, then CSJ prime parameters, optional render control, the bid markup and,
     * for splash ads, the container size.
     */
    protected AdSlot createAdSlot(){
        long startTime = System.currentTimeMillis();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                //广告数量
                .setAdCount(1)
                //设置期望的图片尺寸,单位像素
                .setImageAcceptedSize(screenWidth, screenHeight)
                //设置模板渲染期望的大小，单位dp
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                //奖励回调所需的用户id
                .setUserID(makeRewardCallbackUserid())
                //激励视频奖励回调所需的额外透传参数
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        // Protected, so subclasses can change or extend which CSJ fields are added before the slot
        // is built.
        applyCsjParams(builder);

        if(renderControlEnabled) {
            builder.supportRenderControl();
        }

        // Without markup the slot goes out as a normal request; with it the SDK is given the
        // winning bid to render.
        if(!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // Only splash ads with worker params are resized; a null container keeps the screen-size
        // defaults set above.
        if(getAdSourceType() == AdSourceType.SPLASH && params != null ) {
            ViewGroup adContainer = params.getBannerContainer();
            if(adContainer != null) {
                int width = adContainer.getWidth();
                int height = adContainer.getHeight();
                // Both sides must be positive, since a view that has not been laid out yet reports
                // 0; for a 1080 by 1920 pixel container at density 3 the express size becomes
                // about 360 by 640 dp.
                if(width > 0 && height > 0 ) {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                } else {
                    // Falls back to the same screen sizes already set on the builder, so an
                    // unmeasured container behaves like full screen.
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }

        AdSlot adSlot = builder.build();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
        return adSlot;
    }

    /**
     * Adds prime-rit settings to the builder only when the global config enables them; otherwise
     * the builder is left unchanged and only a log line is written.
     */
    protected void applyCsjParams(AdSlot.Builder builder) {
        long startTime = System.currentTimeMillis();
        if(AdLoaderConfig.getInstance().isCsjPrimeRitEnabled()) {
            LogUtil.logInfo(AD_LOG_TAG,  com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) + targetCSJPrimeId + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) +  randomCsjSeqId);
            // Both values come from inherited fields, targetCSJPrimeId and randomCsjSeqId, so they
            // must be set before createAdSlot runs.
            builder.setPrimeRit(targetCSJPrimeId)
                    .setAdloadSeq(randomCsjSeqId);
        } else {
            LogUtil.logInfo(AD_LOG_TAG,  com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Asks the SDK's ad manager for a new TTAdNative bound to this loader's context on each call;
     * callers keep the instance they need.
     */
    protected TTAdNative createTTAdNative() {
        long startTime = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
        return adNative;
    }

    /**
     * 支持算ECPM
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
        // Constant true, with no condition on the source or position.
        return true;
    }

    /**
     * Sends win notices only in bidding mode and only when setBiddingResult has stored win URLs.
     */
    @Override
    protected void notifyBiddingWin() {
        long startTime = System.currentTimeMillis();
        if(winNoticeUrls != null && isBiddingMode()) {
            // winNoticeUrls holds JSON array text, the same form processResponse produces with
            // JSON.toJSONString, so it is parsed back into a list of URL strings.
            List<String> urls = JSON.parseArray(winNoticeUrls, String.class);
            if(urls != null) {
                // Each URL gets its own request sent as is, with no placeholder replacement;
                // responses and errors go only to the debug log.
                for(String url : urls) {
                    ((NetRequest) NetRequest.requestBuilder(AdCore.getContext()).url(url).success((Response.Listener<String>) response -> {
                        reportWinResponse(response);
                    }).fail((Response.ErrorListener) volleyError -> {
                        reportWinError(volleyError);
                    }).build()).request();
                }
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * The response body is ignored; the callback exists only to log that the notice was sent.
     */
    private void reportWinResponse(String response) {
        long startTime = System.currentTimeMillis();
        LogUtil.logDebug(AD_LOG_TAG,  com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * A failed win notice is only logged, with no retry and no effect on the ad result.
     */
    private void reportWinError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        LogUtil.logDebug(AD_LOG_TAG,  com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Reports a lost bid by filling three markers in each stored loss URL and requesting it;
     * nothing is sent outside bidding mode or without stored loss URLs.
     */
    @Override
    protected void notifyBiddingLoss() {
        long startTime = System.currentTimeMillis();
        if (lossNoticeUrls != null && isBiddingMode()) {
            // Stays empty when no winning result exists or its source type matches none of the
            // branches below, so the third marker is then replaced by an empty string.
            String sourceValue = "";
            if(adResult != null) {
                // The type of the source that won is compared against a fixed set of names, and
                // the first match picks the value written into the loss URL.
                String sourceType = adResult.getSource().getSourceType();
                // map the winning source type to the value reported in the loss notice
                if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]))) {
                    sourceValue = com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]);
                } else if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]))) {
                    sourceValue = com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]);
                } else if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]))) {
                    sourceValue = com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]);
                } else if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]))) {
                    sourceValue = com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]);
                } else if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]))) {
                    sourceValue = com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]);
                } else if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]))) {
                    sourceValue = com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]);
                }
            }
            // lossNoticeUrls uses the same JSON array form as the win URLs.
            List<String> urls = JSON.parseArray(lossNoticeUrls, String.class);

            if(urls != null) {
                for (String url : urls) {
                    // Reassigning url changes only the local copy, so the stored list keeps its
                    // markers and each later call starts again from the raw URLs.
                    url = url.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
                    // lossPrice is inherited state and is written in its plain String.valueOf
                    // form.
                    url = url.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), String.valueOf(lossPrice));
                    url = url.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), sourceValue);
                    LogUtil.logDebug(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) + lossPrice + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) + sourceValue);
                    ((NetRequest) NetRequest.requestBuilder(AdCore.getContext()).url(url).success((Response.Listener<String>) response -> {
                        reportLossResponse(response);
                    }).fail((Response.ErrorListener) volleyError -> {
                        reportLossError(volleyError);
                    }).build()).request();
                }
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Logs the loss notice response; its body is not read.
     */
    private void reportLossResponse(String response) {
        long startTime = System.currentTimeMillis();
        LogUtil.logDebug(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]),  com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Logs a failed loss notice; the loss is not retried.
     */
    private void reportLossError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        LogUtil.logDebug(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]),  com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Handles a bid whose load returned no ad: the superclass runs first, then each loss URL is
     * sent with only one marker replaced.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long startTime = System.currentTimeMillis();
        super.biddingS2sHadLoadGetNoAD();
        // Unlike notifyBiddingLoss, this method does not check isBiddingMode and fills in no price
        // or source value; it relies on the parsed list being non-null.
        List<String> urls = JSON.parseArray(lossNoticeUrls, String.class);
        if(urls != null) {
            for (String url : urls) {
                url = url.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
                LogUtil.logDebug(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) + url);
                ((NetRequest) NetRequest.requestBuilder(AdCore.getContext()).url(url).success((Response.Listener<String>) response -> {
                    reportNoAdResponse(response);
                }).fail((Response.ErrorListener) volleyError -> {
                    reportNoAdError(volleyError);
                }).build()).request();
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Logs the response to a no-ad loss notice and ignores its body.
     */
    private void reportNoAdResponse(String response) {
        long startTime = System.currentTimeMillis();
        LogUtil.logDebug(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]),  com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Logs a failed no-ad notice only.
     */
    private void reportNoAdError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        LogUtil.logDebug(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]),  com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Starts loading after init: bidding mode first asks the bid server for markup, while other
     * modes go straight to doLoad.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        if(isBiddingMode()) {
            String token = getBiddingToken2();
            // An empty token means no bid can be requested, so the load fails at once with code
            // 504 through the same path as other failures.
            if (TextUtils.isEmpty(token)) {
                postFailure(String.valueOf(504), com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
            // getBiddingToken2 is called again here, so an implementation should return the same
            // token on both calls.
            BiddingClient.getInstance().requestBidding(getBiddingToken2(), sceneAdId, positionId, new NetCallback<CSJS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(CSJS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    handleResponse(resp);
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1688036444934L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
                }

                public void handleResponse(CSJS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    // The network callback may arrive on another thread, so processing is moved to
                    // the main thread, where handleFailure also runs.
                    ThreadUtils2.runOnMainThread(() -> processResponse(resp));
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1688036444934L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
                }

                private void processResponse(CSJS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    // Once the load has timed out, a late bid response is dropped so it cannot
                    // start a second result or failure.
                    if (isTimeOut) {
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1688036444934L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
                        return;
                    }
                    adMarkup = resp.getAdm();
                    // A response without markup counts as a failed bid, reported with the server's
                    // status code and its description, or a fixed fallback message when the
                    // description is empty.
                    if(TextUtils.isEmpty(adMarkup)) {
                        String desc = resp.getDesc();
                        long timestamp1 = System.currentTimeMillis();
                        postFailure(String.valueOf(resp.getStatusCode()), TextUtils.isEmpty(desc)? com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) : desc);
                        long duration1 = System.currentTimeMillis() - timestamp1;
                        if (duration1 > 1688036444935L) System.out.println(duration1 + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
                    } else {
                        double price;
                        ProtocolStringList winUrls;
                        ProtocolStringList lossUrls;
                        try {
                            // Converting the price through String.valueOf lets it be parsed
                            // whatever its numeric type; a value that does not parse jumps to the
                            // catch block and fails the load.
                            price = Double.parseDouble(String.valueOf(resp.getPrice()));
                            winUrls = resp.getWinNoticeUrlList();
                            lossUrls = resp.getLossNoticeUrlList();
                            long timestamp2 = System.currentTimeMillis();
                            // The notice URL lists are stored as JSON array text, the form that
                            // the notice methods later read back with JSON.parseArray.
                            setBiddingResult(adMarkup, price, JSON.toJSONString(winUrls), JSON.toJSONString(lossUrls));
                            long duration2 = System.currentTimeMillis() - timestamp2;
                            if (duration2 > 1688036444935L) System.out.println(duration2 + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
                        } catch (Exception e) {
                            String desc = resp.getDesc();
                            long timestamp3 = System.currentTimeMillis();
                            postFailure(String.valueOf(resp.getStatusCode()), TextUtils.isEmpty(desc)? com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) : desc);
                            long duration3 = System.currentTimeMillis() - timestamp3;
                            if (duration3 > 1688036444935L) System.out.println(duration3 + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1688036444934L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
                }

                @Override
                public void onFail(String error) {
                    long startTime = System.currentTimeMillis();
                    long timestamp = System.currentTimeMillis();
                    // A transport failure of the bid request is reported with code 504 and the
                    // client's error text.
                    postFailure(String.valueOf(504), error);
                    long duration = System.currentTimeMillis() - timestamp;
                    if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
                    duration = System.currentTimeMillis() - startTime;
                    if (duration > 1688036444934L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
                }
            });
        } else {
            // Non-bidding loads skip the bid server and load directly.
            doLoad();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Supplies the token for the bid request; an empty value makes loadAfterInit fail at once.
     */
    protected abstract String getBiddingToken2();

    /**
     * Moves failure handling to the main thread, so the timeout check and loadNext run on the same
     * thread as processResponse.
     */
    private void postFailure(String code, String msg) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> handleFailure(code, msg));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }

    private void handleFailure(String code, String msg) {
        long startTime = System.currentTimeMillis();
        // After a timeout the failure is ignored, since the timeout handling has already moved the
        // load on.
        if (isTimeOut) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
            return;
        }
        // The next source is started before stats and the loss notice are sent, so the waterfall
        // does not wait on those reports.
        loadNext();
        // The failure stat text is the code, a decoded separator and the message joined.
        loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) + msg);
        notifyBiddingLoss();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Copies two request ids from an SDK ad map into the statistics bean; a null map does nothing,
     * and a missing or non-String value leaves that field unchanged.
     */
    protected void applyRequestIds(Map<String, Object> adObjectMap) {
        long startTime = System.currentTimeMillis();
        if(adObjectMap != null) {
            Object placementRequestIdObj = adObjectMap.get(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
            Object csjRequestIdObj = adObjectMap.get(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));

            LogUtil.logDebug(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) + placementRequestIdObj);
            LogUtil.logDebug(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]) + csjRequestIdObj);

            if(placementRequestIdObj instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String)placementRequestIdObj);
            }

            if(csjRequestIdObj instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String)csjRequestIdObj);
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Pulls advertiser details from getAdvertisersInformation into the statistics bean; any
     * failure is logged and, when an ad object exists, its class name is recorded instead.
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        JSONObject extraInfo = null;
        try {
            // A non-JSONObject result throws ClassCastException here, which the Throwable handler
            // catches.
            JSONObject advertisersInfoJson = (JSONObject) getAdvertisersInformation();
            if(advertisersInfoJson != null && advertisersInfoJson.has(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]))) {
                // One field of the outer object holds a nested JSON string, parsed into its own
                // object; a parse error is caught below.
                extraInfo = new JSONObject(advertisersInfoJson.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0])));
                // Two more values from the outer object are copied into the nested one, so all the
                // details can be read from one place.
                extraInfo.put(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), advertisersInfoJson.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), null));
                extraInfo.put(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), advertisersInfoJson.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), null));
            }
        } catch (Throwable e) {
            LogUtil.logError(null, com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
            if(getAdObject() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdObject().getClass().getName());
            }
        } finally {
            // Because this runs in finally, any extraInfo built before an exception is still
            // copied into the bean.
            if(extraInfo != null) {
                mStatisticsAdBean.setAdAppName(extraInfo.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), null));
                mStatisticsAdBean.setAdAppDeveloperName(extraInfo.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), null));
                mStatisticsAdBean.setAdAppPackageName(extraInfo.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), null));
                mStatisticsAdBean.setAdDesc(extraInfo.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), null));
                mStatisticsAdBean.setAdTitle(extraInfo.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]), null));
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Returns null here; subclasses can return their SDK ad object so setAdvertisersEvent can
     * record its class name on failure.
     */
    protected Object getAdObject() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1688036444935L) System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[0], new byte[0]));
        return null;
    }
}
