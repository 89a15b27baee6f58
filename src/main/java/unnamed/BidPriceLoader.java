/*
 * Loads bidding ads for the WindAds SDK on top of the inherited loader. In bidding mode it first
 * posts a bid request carrying the app id, position id and SDK token; otherwise it goes straight
 * to b(). A bid reply is moved to the main thread, where the first bid of the first seat passes
 * its price and notice URLs to a(...). A missing bid, a parse failure or a network error instead
 * loads the next source, records the failure and runs e(). d() and e() put AES-encrypted values
 * into the macros of c_3 and d_3 and send those strings as requests whose callbacks only log.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * Sigmob 竞价广告加载基类
 */
public abstract class BidPriceLoader extends com.telmeno.core.adcore.ad.loader.a {


    /**
     * ecpmMacro is replaced in both c_3 and d_3; the status and source-type macros are replaced
     * only in d_3.
     */
    private static final String ecpmMacro = StringDecoder.decode(new byte[]{},new byte[]{});//竞胜价格宏
    private static final String statusMacro =StringDecoder.decode(new byte[]{},new byte[]{});//竞价结果宏
    private static final String sourceTypeMacro =StringDecoder.decode(new byte[]{},new byte[]{});//广告源类型宏

    public BidPriceLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Reads the token from the shared WindAds instance and times the call; the token goes straight
     * into the bid request.
     */
    private String getSdkToken() {
        long startMillis = System.currentTimeMillis();
        String sdkToken = WindAds.sharedAds().getSDKToken();
        long costMillis = System.currentTimeMillis() - startMillis;
        // Like every timing block here, this prints only when the elapsed milliseconds exceed this
        // fixed threshold; it never changes the result.
        if (costMillis > 1688036444087L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return sdkToken;
    }

    @Override
    protected void loadAfterInit() {
        long startMillis = System.currentTimeMillis();
        // Only bidding mode asks the bid server for a price first; the other mode hands off to b()
        // without a network round trip.
        if (isBiddingMode()) {
            // Casting getSource() to SigmobSource assumes this loader is only built with that
            // source type. getSdkToken() runs before the request is posted, so its time counts
            // toward this method.
            BidRequestClient.getInstance().postBidRequest(((SigmobSource) getSource()).getAppId(), positionId, getSdkToken(),
                    new com.telmeno.core.base.net.d() {
                @Override
                public void a(Object o) {
                    long startMillis = System.currentTimeMillis();
                    dispatchResponse((AdConfigResponse) o);
                    long costMillis = System.currentTimeMillis() - startMillis;
                    if (costMillis > 1688036444086L) {
                        System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                // The reply may arrive off the main thread, so handling is posted there; this
                // method returns before handleResponse runs.
                public void dispatchResponse(AdConfigResponse adConfigResponse) {
                    long startMillis = System.currentTimeMillis();
                    ThreadUtils2.runOnMainThread(() -> handleResponse(adConfigResponse));
                    long costMillis = System.currentTimeMillis() - startMillis;
                    if (costMillis > 1688036444086L) {
                        System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                // Runs on the main thread and does nothing once isTimeOut is set, so a late reply
                // cannot report a price after the load has timed out.
                private void handleResponse(AdConfigResponse adConfigResponse) {
                    long startMillis = System.currentTimeMillis();
                    if (isTimeOut) {
                        long costMillis = System.currentTimeMillis() - startMillis;
                        if (costMillis > 1688036444086L) {
                            System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                        return;
                    }
                    String bidId = adConfigResponse.bidId;
                    List<AdConfigResponse.BidSeat> bidSeatList = adConfigResponse.bidSeats;
                    // Only the first seat and its first bid are read; any further seats or bids
                    // are ignored. A null or empty list at either level falls through to the
                    // failure at the end.
                    if (bidSeatList != null && !bidSeatList.isEmpty()) {
                        //获取广告列表
                        List<AdConfigResponse.BidSeat.BidDetail> bidList = bidSeatList.get(0).bids;
                        if (bidList != null && !bidList.isEmpty()) {
                            AdConfigResponse.BidSeat.BidDetail bidDetail = bidList.get(0);
                            String priceStr = bidDetail.price;
                            if (!TextUtils.isEmpty(priceStr)) {
                                try {
                                    // For example, "12.5" parses to 12.5. A non-numeric string
                                    // throws NumberFormatException, which the catch below turns
                                    // into a failure.
                                    Double price = Double.parseDouble(priceStr);
                                    // Passes the bid id, price and the bid's win and loss notice
                                    // URLs to the inherited a(...); an exception thrown inside
                                    // a(...) is also caught below.
                                    BidPriceLoader.this.a(bidId, price, bidDetail.winNoticeUrl, bidDetail.lossNoticeUrl);
                                } catch (Exception e) {
                                    // Uses the reply's own code, so the failure is recorded with
                                    // the server's code rather than 504.
                                    dispatchFailure(adConfigResponse.code, StringDecoder.decode(new byte[]{},new byte[]{}));
                                    long costMillis = System.currentTimeMillis() - startMillis;
                                    if (costMillis > 1688036444086L) {
                                        System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                                    }
                                    return;
                                }
                                long costMillis = System.currentTimeMillis() - startMillis;
                                if (costMillis > 1688036444086L) {
                                    System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                                }
                                return;
                            }
                        }
                    }
                    // Reached when there is no seat, no bid or an empty price string.
                    dispatchFailure(adConfigResponse.code, StringDecoder.decode(new byte[]{},new byte[]{}));
                    long costMillis = System.currentTimeMillis() - startMillis;
                    if (costMillis > 1688036444086L) {
                        System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                // Posts failure handling to the main thread, so it can read isTimeOut in the same
                // place as handleResponse does.
                private void dispatchFailure(String str, String str2) {
                    long startMillis = System.currentTimeMillis();
                    ThreadUtils2.runOnMainThread(() -> handleFailure(str, str2));
                    long costMillis = System.currentTimeMillis() - startMillis;
                    if (costMillis > 1688036444086L) {
                        System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                // Skipped after a timeout. Otherwise the order is: move on to the next source,
                // record the failure text built from the code and message, then run e().
                private void handleFailure(String str, String str2) {
                    long startMillis = System.currentTimeMillis();
                    if (isTimeOut) {
                        long costMillis = System.currentTimeMillis() - startMillis;
                        if (costMillis > 1688036444086L) {
                            System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                        return;
                    }
                    loadNext();
                    BidPriceLoader.this.loadFailStat(str + StringDecoder.decode(new byte[]{},new byte[]{}) + str2);
                    BidPriceLoader.this.e();
                    long costMillis = System.currentTimeMillis() - startMillis;
                    if (costMillis > 1688036444086L) {
                        System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                // Network error callback: there is no server code, so the fixed code 504 is used
                // with the error message.
                @Override
                public void a(String str) {
                    long startMillis = System.currentTimeMillis();
                    dispatchFailure(String.valueOf(504), str);
                    long costMillis = System.currentTimeMillis() - startMillis;
                    if (costMillis > 1688036444086L) {
                        System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        } else {
            // In the non-bidding path there is no bid price, so none of the handlers above run.
            b();
        }
        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1688036444087L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Sends the c_3 request. Nothing happens unless c_3 is set and the loader is in bidding mode.
     */
    @Override
    protected void d() {
        long startMillis = System.currentTimeMillis();
        if (c_3 != null && isBiddingMode()) {

            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            // Scales the ECPM by 100 and formats it with BigDecimal. For example, 12.5 becomes
            // 1250.0, giving the text "1250.0".
            String price = BigDecimal.valueOf(getEcpmByProperty() * 100.0).toString();
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + price);
            // The price text is AES-encrypted with the source's app key, and the result replaces
            // every ecpmMacro in c_3. c_3 is reassigned, so a second call finds no macro left to
            // fill.
            String encryptEcpm = AesUtil.aesEncrypt(((SigmobSource) getSource()).getSigmobAppKey(), price);
            //替换宏的价格
            c_3 = c_3.replace(ecpmMacro, encryptEcpm);
            // After the log, c_3 is passed to the network builder and sent. The success and error
            // callbacks only write debug logs.
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + c_3);
            ((com.telmeno.core.base.net.c) com.telmeno.core.base.net.c.a(com.telmeno.core.adcore.core.j.j()).a(c_3)
                    .a((Response.Listener<String>) response -> {
                        onWinResponse(response);
                    })
                    .a((Response.ErrorListener) e -> onWinError(e))
                    .a()).b();
        }
        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1688036444087L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Only logs; a success response changes no state.
     */
    private void onWinResponse(String str) {
        long startMillis = System.currentTimeMillis();
        LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1688036444087L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Only logs; the error is not retried or reported further.
     */
    private void onWinError(VolleyError volleyError) {
        long startMillis = System.currentTimeMillis();
        LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1688036444087L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Sends the d_3 request with status, price and source type. Nothing happens unless d_3 is set
     * and the loader is in bidding mode; it also runs at the end of handleFailure.
     */
    @Override
    protected void e() {
        long startMillis = System.currentTimeMillis();
        if (d_3 != null && isBiddingMode()) {
            LogUtil.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{},new byte[]{}));
            com.telmeno.core.adcore.ad.loader.d stratifyGroup = getParentAdLoaderStratifyGroup();
            // The status is 2 by default and becomes 2000 when the parent stratify group reports
            // x() as true, or when the load has timed out.
            int result = 2;
            if ((stratifyGroup != null && stratifyGroup.x()) || isTimeOut) {
                result = 2000;
            }
            // Source type of g: six fixed strings map to codes 1 to 6. A null g or any other
            // string keeps 10001, so a null g gives 10001.
            int type = 10001;//默认是别的广告源
            if (g != null) {
                String sourceType = g.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    type = 1;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    type = 2;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    type = 3;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    type = 4;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    type = 5;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    type = 6;
                }

            }
            LogUtil.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{},new byte[]{}) + result + StringDecoder.decode(new byte[]{},new byte[]{}) + sourceTypeMacro + StringDecoder.decode(new byte[]{},new byte[]{}) + type);
            // Unlike d(), the price here is j_3 as a whole int with no scaling, so 850 becomes
            // "850" before encryption.
            int ecpm = j_3;

            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + ecpm);
            // Uses the same app key as d(). The three chained replaces fill every occurrence of
            // each macro, and reassigning d_3 means the macros are filled only once.
            String encryptEcpm = AesUtil.aesEncrypt(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(ecpm));
            //替换宏的价格
            d_3 = d_3.replace(ecpmMacro, encryptEcpm)
                    .replace(statusMacro,  String.valueOf(result))
                    .replace(sourceTypeMacro,  String.valueOf(type));
            // The filled d_3 is then sent through the same request builder as in d(); the
            // callbacks below only log.
            LogUtil.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + d_3);
            ((com.telmeno.core.base.net.c) com.telmeno.core.base.net.c.a(com.telmeno.core.adcore.core.j.j()).a(d_3)
                    .a((Response.Listener<String>) response -> {
                        onBidResponse(response);
                    })
                    .a((Response.ErrorListener) e -> onBidError(e))
                    .a()).b();
        }
        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1688036444087L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Only logs; a success response changes no state.
     */
    private void onBidResponse(String str) {
        long startMillis = System.currentTimeMillis();
        LogUtil.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1688036444087L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Only logs; a failed request is not retried.
     */
    private void onBidError(VolleyError volleyError) {
        long startMillis = System.currentTimeMillis();
        LogUtil.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1688036444087L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * ECPM calculation is supported only in bidding mode, so this returns exactly what
     * isBiddingMode() returns.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startMillis = System.currentTimeMillis();
        boolean result= isBiddingMode();
        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1688036444087L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;

    }
}
