/*
 * Loads a GDT rewarded video ad through the bidding loader base class. When property is STATUS_5
 * and the bidding mode is STATUS_1 (server-to-server), loadAfterInit gets a buyer id from the GDT
 * SDK and sends it through GdtBiddingClient. A priced first bid goes to notifyBidWin; any other
 * outcome records a failure, moves to the next loader and sends report event 4. Every other case
 * clears bidPrice and cachedPrice and calls doLoad directly. Subclasses build the ad with
 * createRewardVideoAd and implement handleBiddingWin and onBidResult, which the win and loss
 * callbacks reach only in client-side bidding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeMapper;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GdtRewardVideoLoader extends com.telmeno.core.adcore.ad.loader.BiddingAdLoader {
    //URL 中需要替换的占位符
    private static final String countPlaceholder = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    /**
     * In sendReportRequest this marker is replaced by the md5 of the competing source type.
     */
    private static final String textPlaceholder = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    /**
     * In sendReportRequest this marker is replaced by the numeric event code, for example 1 from
     * reportLoadEvent or 4 from a failed bid.
     */
    private static final String indexPlaceholder = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    //三方竞价->s2s or c2s
    protected final int biddingMode = AdLoaderConfig.getInstance().getBiddingMode();
    /**
     * Set once in the constructor and may still be null; isSupportCache depends on it.
     */
    protected Activity activity;

    public GdtRewardVideoLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams sdkParams,String adId) {
        super(context, source, positionConfigItem, listener, sdkParams,adId);
        // The Activity is taken from the context first and falls back to the top Activity, so a
        // non-Activity context can still yield one.
        activity = ActivityUtils.getActivityByContext(context);
        if(activity == null){
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected boolean isBiddingModeS2s(){
        // Only biddingMode 1 counts as server-to-server; any other value takes the client-side
        // branches in biddingECPMWin and biddingECPMLoss.
        return biddingMode == StatusCodes.STATUS_1;
    }

    @Override
    protected void loadAfterInit() {
        // Only property STATUS_5 can go through bidding; the else branch below resets prices and
        // loads straight away.
        if(property == StatusCodes.STATUS_5){
            if(biddingMode == StatusCodes.STATUS_1){
                // Without a buyer id no server-to-server request can be built, so an empty result
                // fails this loader at once.
                String token = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                if(TextUtils.isEmpty(token)){
                    // The failure is recorded and the chain moves to the next loader; the return
                    // keeps the bidding request from being sent.
                    loadFailStat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                //三方s2s 竟价
                GdtBiddingClient.getInstance().requestBidding(getAppId2(),positionId,token,new NetCallback<GDTS2SBiddingBean.Resp>(){
                    @Override
                    public void onSuccess(GDTS2SBiddingBean.Resp response) {
                        // The response is handed to TaskRunner rather than handled inside the
                        // network callback, matching how failures are routed through
                        // notifyBidFailure.
                        TaskRunner.run(() -> handleBidResponse(response));
                    }

                    private void handleBidResponse(GDTS2SBiddingBean.Resp response) {
                        // A response that arrives after the load timed out is dropped, so no win
                        // is reported for a loader that has already been abandoned.
                        if(isTimeOut){
                            return;
                        }
                        String token = response.getToken();
                        boolean gotPrice = false;
                        List<GDTS2SBiddingBean.SeatBid> seatBidList = response.getSeatbidList();
                        // Only the first seat and its first bid are read; every later bid is
                        // ignored.
                        if(!seatBidList.isEmpty()){
                            GDTS2SBiddingBean.SeatBid seatBid = seatBidList.get(0);
                            List<GDTS2SBiddingBean.Bid> bidList = seatBid.getBidList();
                            if(!bidList.isEmpty()){
                                GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                Object object = bid.getPrice();
                                if(String.valueOf(object)!=null){
                                    // Any exception while reading the bid or notifying the win
                                    // leaves gotPrice false, so the response falls into the
                                    // failure branch below.
                                    try{
                                        // The bid price is divided by 100, for example 1500
                                        // becomes 15.0 before it is passed on.
                                        Double price = bid.getPrice()/100d;
                                        String billingUrl = bid.getNurl();
                                        String lossUrl = bid.getLurl();
                                        // The response token and the bid's notice and loss URLs
                                        // travel with the price, so the win handling has what it
                                        // needs to bill or report a loss later.
                                        notifyBidWin(token,price,billingUrl,lossUrl);
                                        gotPrice = true;
                                    }catch (Exception e){
                                        gotPrice = false;
                                    }
                                }
                            }
                        }
                        if(!gotPrice){
                            // The code defaults to 504 when the response gives no reason. A
                            // non-empty reason replaces it, and the chain below appends a text
                            // chosen by matching that code. An unmatched reason keeps the base
                            // text.
                            String errorCode = String.valueOf(504);
                            String errorInfo = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                            if(!TextUtils.isEmpty(response.getNbr())){
                                errorCode = response.getNbr();
                                if(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(errorCode)){
                                    errorInfo = errorInfo + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                                }else if(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(errorCode)){
                                    errorInfo = errorInfo + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                                }else if(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(errorCode)){
                                    errorInfo = errorInfo + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                                }else if(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(errorCode)){
                                    errorInfo = errorInfo + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                                }else if(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(errorCode)){
                                    errorInfo = errorInfo + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                                }else if(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(errorCode)){
                                    errorInfo = errorInfo + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                                }else if(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(errorCode)){
                                    errorInfo = errorInfo + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                                }else if(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(errorCode)){
                                    errorInfo = errorInfo + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                                }else if(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(errorCode)){
                                    errorInfo = errorInfo + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                                }else if(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(errorCode)){
                                    errorInfo = errorInfo + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                                }
                            }
                            // Failure handling goes through TaskRunner again, so the timeout check
                            // in handleFailure still applies.
                            notifyBidFailure(errorCode,errorInfo);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Network failures reuse code 504 and pass the transport's message as the
                        // error text.
                        notifyBidFailure(String.valueOf(504), errorMsg);
                    }

                    private void notifyBidFailure(String errorCode, String errorInfo) {
                        TaskRunner.run(() -> handleFailure(errorCode, errorInfo));
                    }

                    private void handleFailure(String errorCode, String errorInfo) {
                        if(isTimeOut){
                            return;
                        }
                        // The next loader is started before the failure is recorded. The report
                        // then uses an empty md5 and bidType 0, which sendReportRequest turns into
                        // an empty count segment, with event code 4.
                        loadNext();
                        loadFailStat(errorCode + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + errorInfo);
                        sendReportRequest("",0,4);
                    }
                });
            }else {
                // Prices from an earlier bidding round are cleared so applyEcpm cannot reuse a
                // stale cachedPrice.
                bidPrice = null;
                cachedPrice = null;
                doLoad();
            }
        }else {
            bidPrice = null;
            cachedPrice = null;
            doLoad();
        }
    }

    /**
     * Server-to-server mode ignores both arguments and applies cachedPrice only when set.
     * Client-side mode applies bidPrice in cents unless it is -1, for example 250 becomes 2.5.
     * Outside STATUS_5 the string is parsed instead, and a null or non-numeric string leaves the
     * current price untouched.
     */
    protected void applyEcpm(int bidPrice, String bidPriceStr) {
        if(property == StatusCodes.STATUS_5){
            if(this.biddingMode == StatusCodes.STATUS_1){
                //服务器s2s 模式获取
                if(cachedPrice!= null){
                    setCurADSourceEcpmPrice(cachedPrice);
                }
            }else {
                if(bidPrice != -1){
                    setCurADSourceEcpmPrice(bidPrice / (double)100);
                }
            }
        }else {
            try{
                setCurADSourceEcpmPrice(Double.valueOf(bidPriceStr));
            }catch (Exception e){
                //do nothing
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeMapper.map(this);
    }

    public String getAppId2() {
        // The source must be a GDTSource; any other source type makes this cast throw.
        return ((GDTSource)getSource()).getAppId();
    }

    //拿到activity时才支持缓存
    @Override
    public boolean isSupportCache() {
        return activity != null;
    }

    @Override
    protected com.telmeno.core.adcore.ad.view.style.NativeAdContainerRender wrapperRender(com.telmeno.core.adcore.ad.view.style.NativeAdContainerRender renderStyle) {
        // Native container renders are wrapped in NativeAdContainerWrapper before the base class
        // uses them.
        return new NativeAdContainerWrapper(renderStyle);
    }

    @Override
    protected com.telmeno.core.adcore.ad.view.style.AdRenderStyle wrapperRender(com.telmeno.core.adcore.ad.view.style.AdRenderStyle renderStyle) {
        // Plain render styles are wrapped in StyleWrapper.
        return new StyleWrapper(renderStyle);
    }

    //相同设置的情况下,view的静音,gdtsdk的是否静音是取反的
    protected RewardVideoAD createRewardVideoAd(Context context, String placementId, RewardVideoADListener rewardVideoADListener, String bidResponse){
        // A mutedConfig of 0 means no preference and leaves muted null. A value of 1 maps to muted
        // false, and any other non-zero value maps to muted true.
        Boolean muted = null;
        if(mutedConfig != 0){
            muted = mutedConfig == 1 ? false: true;
        }
        RewardVideoAD rewardVideoAD ;
        // An empty bidResponse selects the plain constructors. A non-empty one selects the
        // constructors that carry the bid response. Those always take a mute flag, so true is
        // passed when no preference was set.
        if(TextUtils.isEmpty(bidResponse)){
            if(muted == null){
                rewardVideoAD = new RewardVideoAD(context, placementId, rewardVideoADListener);
            }else {
                rewardVideoAD = new RewardVideoAD(context, placementId, rewardVideoADListener, muted);
            }
        }else {
            if(muted == null){
                rewardVideoAD = new RewardVideoAD(context, placementId, rewardVideoADListener, true, bidResponse);
            }else {
                rewardVideoAD = new RewardVideoAD(context, placementId, rewardVideoADListener, muted, bidResponse);
            }
        }
        // Every ad built here gets server-side reward verification, with the user id and extra
        // data from the base class, before it is returned.
        ServerSideVerificationOptions verificationOptions = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();
        rewardVideoAD.setServerSideVerificationOptions(verificationOptions);
        return rewardVideoAD;
    }

    //设置 placement request id
    protected void applyStatisticsExtras(Map<String, Object> statisticsExtras) {
        // A null map is ignored, and the request id is only applied when the stored value is a
        // String.
        if(statisticsExtras != null){
            Object rid =  statisticsExtras.get(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            if(rid instanceof String){
                mStatisticsAdBean.setPlacementRequestId((String)rid);
            }
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        // Three fields are copied straight from the advertiser information, and two more from an
        // app-info JSON string nested inside it. Any failure, including a non-JSONObject result or
        // an unparsable nested string, is caught and logged. Fields copied before the failure are
        // still applied in the finally block.
        JSONObject gdtObj = null;
        try{
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                gdtObj = new JSONObject();
                gdtObj.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), advertisersInformation.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                gdtObj.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), advertisersInformation.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                gdtObj.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), advertisersInformation.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                JSONObject appInfo = new JSONObject(advertisersInformation.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
                gdtObj.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), appInfo.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                gdtObj.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), appInfo.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
            }
        }catch (Throwable e){
            e.printStackTrace();
            LogUtil.logError(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }finally {
            // The statistics bean is only updated once gdtObj exists, so a missing advertiser
            // object leaves the bean's fields as they were.
            if (gdtObj != null) {
                mStatisticsAdBean.setAdAppName(gdtObj.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(gdtObj.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(gdtObj.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(gdtObj.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(gdtObj.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
            }
        }
    }


    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        // The base class handles the win first; the subclass hook runs only for client-side
        // bidding.
        super.biddingECPMWin(adLoader);
        if(isBiddingMode()){
            if(!isBiddingModeS2s()){//c2s
                handleBiddingWin();
            }
        }
    }


    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // For a client-side loss, the winning loader's source type is compared with a fixed value
        // to pick one of two identifiers. That identifier and bidType go to onBidResult.
        super.biddingECPMLoss(adLoader);
        if(isBiddingMode()){
            if(!isBiddingModeS2s()){//c2s
                String sourceAppId = adLoader.getSource().getSourceType();
                sourceAppId = sourceAppId.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) ? com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) : com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                onBidResult(sourceAppId,bidType);
            }
        }
    }

    /**
     * Called after a client-side bidding win; subclasses report the win to the SDK here.
     */
    protected  abstract void handleBiddingWin();
    /**
     * Receives the identifier chosen in biddingECPMLoss and the current bidType.
     */
    protected abstract void onBidResult(String sourceAppId,int code );

    /**
     * STATUS_5 is compared against property, and STATUS_1 against biddingMode and as a report
     * event code.
     */
    public interface StatusCodes {
        int STATUS_1 = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
        int STATUS_4 = 4;
        int STATUS_5 = 5;
        int STATUS_NONE = -1;
    }

    @Override
    protected void sendBidRequest() {
        // Nothing is sent without a URL or outside STATUS_5 server-to-server mode. A count of 0
        // empties the count marker; otherwise the count is written in, for example 3 becomes "3".
        // Success and failure are only logged.
        if(bidRequestUrl == null){
            return;
        }
        if(property == StatusCodes.STATUS_5) {
            if (this.biddingMode == StatusCodes.STATUS_1) {
                String url = bidRequestUrl.replace(countPlaceholder,count == 0 ? "" : String.valueOf(count));
                ((NetRequest) NetRequest.builder(AdCore.getContext()).url(url).
                        success(s-> onBidRequestSuccess(s)).fail(e-> onBidRequestError(e)).build()).request();
            }
        }
    }

    private void onBidRequestSuccess(String s) {
        LogUtil.logDebug(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }


    private void onBidRequestError(VolleyError e) {
        LogUtil.logDebug(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void reportLoadEvent() {
        // The competing loader's source type is hashed with md5 and sent with event code 1.
        sendReportRequest(DigestUtil.stringMd5(competingLoader.getSource().getSourceType()),bidType, StatusCodes.STATUS_1);
    }

    /**
     * The count marker here carries bidType rather than a count. For example, bidType 2 and
     * eventCode 4 write "2" into the count marker and "4" into the index marker. Requests only go
     * out in STATUS_5 server-to-server mode and their outcome is only logged.
     */
    protected void sendReportRequest(String md5Spid,int bidType,int eventCode){
        if(reportUrl == null){
            return;
        }
        if(property == StatusCodes.STATUS_5) {
            if (this.biddingMode == StatusCodes.STATUS_1) {
                String url = reportUrl.replace(countPlaceholder,bidType == 0 ? "" : String.valueOf(bidType));
                url = url.replace(textPlaceholder, md5Spid);
                url = url.replace(indexPlaceholder, String.valueOf(eventCode));
                LogUtil.logDebug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + url);
                ((NetRequest) NetRequest.builder(AdCore.getContext()).url(url).
                        success(s-> onReportSuccess(s)).fail(e-> onReportError(e)).build()).request();
            }
        }
    }

    private void onReportSuccess(String s) {
        LogUtil.logDebug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    private void onReportError(VolleyError volleyError) {
        LogUtil.logDebug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    /**
     * A missing listener is ignored. An IAdListener2 receives the code and reason in an ErrorInfo,
     * while a plain IAdListener gets the no-argument callback without them.
     */
    protected void notifyShowFailed(int code, String reason){
        if(adListener == null){
            return;
        }
        if(adListener instanceof IAdListener2){
            ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code,reason) );
        }else {
            adListener.onAdShowFailed();
        }
    }

}
