/*
 * Loads one native ad through the SDK's unified native API and feeds it into the inherited
 * loader's bidding, display and lifecycle hooks. loadAd sends the request. Its listener then does
 * one of two things: it keeps the first returned ad in unifiedAd, records its eCPM and extras,
 * wraps it in a GdtNativeAd and notifies adListener, or it falls back to loadNext. Every later
 * hook reads unifiedAd, so it only has an effect after a successful load. Most of these hooks
 * quietly skip their work while unifiedAd is still null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * Reuses inherited state (positionId, extraData, application, nativeAdData, winPrice, loadSucceed,
 * adListener) and overrides only the hooks whose behaviour differs for native ads.
 */
public class GdtNativeAdLoader extends GdtRewardVideoLoader {
    /**
     * Holds the single ad taken from the load callback. It stays null until onADLoaded receives a
     * non-empty list, and the bidding, rendering, lifecycle and reflection methods below all share
     * it.
     */
    private NativeUnifiedADData unifiedAd;

    /**
     * Passes every argument to the parent unchanged; no native-specific setup happens until
     * loadAd.
     */
    public GdtNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestInfo, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, requestInfo, sceneAdId);
    }

    /**
     * Reports a lost auction to the SDK with the bidding result code, a fixed second argument of 1
     * and the winning price. Nothing is sent if no ad was loaded, because there is no ad object to
     * notify.
     */
    @Override
    protected void onBidResult(String winnerPrice, int biddingResult) {
        long curMethodStartTime = System.currentTimeMillis();
        if (unifiedAd != null) {
            // Logs the source type, position id, winning price and result code before the loss
            // notice goes out.
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingResult);
            unifiedAd.sendLossNotification(biddingResult, 1, winnerPrice);
        }
        
        long curMethodEndTime = System.currentTimeMillis();
        if (curMethodEndTime - curMethodStartTime > 1688036444975L) {
            System.out.println(curMethodEndTime - curMethodStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests exactly one ad through loadData(1). The outcome comes back through one of the two
     * listener callbacks below, not as a return value.
     */
    @Override
    protected void loadAd() {
        long curMethodStartTime = System.currentTimeMillis();
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            // On failure it sends a report with arguments "", 0 and 3 and logs the SDK error code
            // and message. It then hands off to the next source via loadNext and records "code +
            // message" as the failure statistic.
            @Override
            public void onNoAD(AdError adError) {
                long curMethodStartTime = System.currentTimeMillis();
                sendReportRequest("", 0, 3);
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                
                long curMethodEndTime = System.currentTimeMillis();
                if (curMethodEndTime - curMethodStartTime > 1688036444975L) {
                    System.out.println(curMethodEndTime - curMethodStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Keeps only the first element, which matches the single ad requested. A null or empty
            // list also moves to loadNext, but unlike onNoAD it sends no report and records no
            // failure statistic.
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long curMethodStartTime = System.currentTimeMillis();
                if (list != null && !list.isEmpty()) {
                    unifiedAd = list.get(0);
                    // The price and extras are applied before adListener is notified, so anything
                    // reacting to onAdLoaded can already read them.
                    applyEcpm(unifiedAd.getECPM(), unifiedAd.getECPMLevel());
                    applyStatisticsExtras(unifiedAd.getExtraInfo());
                    nativeAdData = new GdtNativeAd(unifiedAd, sceneAdId, getSource().getSourceType(), positionId, adListener);

                    // The flag is set before the callback, so it is already true while the
                    // listener runs. With a null adListener the ad still counts as loaded.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
                
                long curMethodEndTime = System.currentTimeMillis();
                if (curMethodEndTime - curMethodStartTime > 1688036444975L) {
                    System.out.println(curMethodEndTime - curMethodStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        NativeUnifiedAD adManager;
        // TextUtils.isEmpty is true for both null and "", so extraData reaches the SDK only when
        // it has at least one character; otherwise the three-argument constructor is used.
        if (TextUtils.isEmpty(extraData)) {
            adManager = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener);
        } else {
            adManager = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, extraData);
        }
        adManager.loadData(1);
        
        long curMethodEndTime = System.currentTimeMillis();
        if (curMethodEndTime - curMethodStartTime > 1688036444975L) {
            System.out.println(curMethodEndTime - curMethodStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both capability answers are fixed: this loader always reports cache support and eCPM
     * calculation support.
     */
    @Override
    public boolean isSupportCache() {
        long curMethodStartTime = System.currentTimeMillis();
        long curMethodEndTime = System.currentTimeMillis();
        if (curMethodEndTime - curMethodStartTime > 1688036444975L) {
            System.out.println(curMethodEndTime - curMethodStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long curMethodStartTime = System.currentTimeMillis();
        long curMethodEndTime = System.currentTimeMillis();
        if (curMethodEndTime - curMethodStartTime > 1688036444975L) {
            System.out.println(curMethodEndTime - curMethodStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends the inherited winPrice to the SDK as the win notice. The call is skipped when no ad
     * was loaded.
     */
    @Override
    protected void handleBiddingWin() {
        long curMethodStartTime = System.currentTimeMillis();
        if (unifiedAd != null) {
            unifiedAd.sendWinNotification(winPrice);
        }
        
        long curMethodEndTime = System.currentTimeMillis();
        if (curMethodEndTime - curMethodStartTime > 1688036444975L) {
            System.out.println(curMethodEndTime - curMethodStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Before rendering, the native ad's listener is replaced with a CompositeAdListener built
     * around adListener, so show events from the ad pass through the composite. renderNativeView
     * runs even when nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long curMethodStartTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long curMethodStartTime = System.currentTimeMillis();
                    super.onAdShowed();
                    
                    long curMethodEndTime = System.currentTimeMillis();
                    if (curMethodEndTime - curMethodStartTime > 1688036444975L) {
                        System.out.println(curMethodEndTime - curMethodStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        renderNativeView();
        
        long curMethodEndTime = System.currentTimeMillis();
        if (curMethodEndTime - curMethodStartTime > 1688036444975L) {
            System.out.println(curMethodEndTime - curMethodStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If the render is an instance of as, the app info is written into it first. The inherited
     * wrapping then runs on the same object, and its result is returned unchanged.
     */
    @Override
    protected com.telmeno.core.adcore.ad.view.style.g wrapperRender(com.telmeno.core.adcore.ad.view.style.g render) {
        long curMethodStartTime = System.currentTimeMillis();
        if (render instanceof com.telmeno.core.adcore.ad.view.style.as) {
            fillAppInfo((com.telmeno.core.adcore.ad.view.style.as) render);
        }
        com.telmeno.core.adcore.ad.view.style.g curMethodResult = super.wrapperRender(render);
        
        long curMethodEndTime = System.currentTimeMillis();
        if (curMethodEndTime - curMethodStartTime > 1688036444975L) {
            System.out.println(curMethodEndTime - curMethodStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return curMethodResult;
    }

    /**
     * 填充应用信息
     */
    public void fillAppInfo(com.telmeno.core.adcore.ad.view.style.as baseStyle) {
        long curMethodStartTime = System.currentTimeMillis();
        // Maps the ad's app info onto the style: version name to a, author name to b, privacy
        // agreement to d and permissions URL to c. Both unifiedAd and its app info must be
        // non-null; otherwise baseStyle is left untouched.
        if (unifiedAd != null && unifiedAd.getAppMiitInfo() != null) {
            baseStyle.a(unifiedAd.getAppMiitInfo().getVersionName());
            baseStyle.b(unifiedAd.getAppMiitInfo().getAuthorName());
            baseStyle.d(unifiedAd.getAppMiitInfo().getPrivacyAgreement());
            baseStyle.c(unifiedAd.getAppMiitInfo().getPermissionsUrl());
        }
        
        long curMethodEndTime = System.currentTimeMillis();
        if (curMethodEndTime - curMethodStartTime > 1688036444975L) {
            System.out.println(curMethodEndTime - curMethodStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        long curMethodStartTime = System.currentTimeMillis();
        // The inherited resume runs before the SDK ad's resume, and the ad is resumed only if one
        // was loaded.
        super.onResume();
        if (unifiedAd != null) {
            unifiedAd.resume();
        }
        
        long curMethodEndTime = System.currentTimeMillis();
        if (curMethodEndTime - curMethodStartTime > 1688036444975L) {
            System.out.println(curMethodEndTime - curMethodStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long curMethodStartTime = System.currentTimeMillis();
        // Inherited cleanup runs first, then the SDK ad is destroyed if present. The unifiedAd
        // field keeps its reference afterwards.
        super.onDestroy();
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
        
        long curMethodEndTime = System.currentTimeMillis();
        if (curMethodEndTime - curMethodStartTime > 1688036444975L) {
            System.out.println(curMethodEndTime - curMethodStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the JSON produced by extractAdInfo. Any reflection error propagates to the caller
     * through the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long curMethodStartTime = System.currentTimeMillis();
        JSONObject curMethodResult = extractAdInfo();
        
        long curMethodEndTime = System.currentTimeMillis();
        if (curMethodEndTime - curMethodStartTime > 1688036444975L) {
            System.out.println(curMethodEndTime - curMethodStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return curMethodResult;
    }

    /**
     * Needs a loaded ad. If unifiedAd is null, unifiedAd.getClass() throws a NullPointerException
     * before any field is read.
     */
    protected JSONObject extractAdInfo() throws Throwable {
        long curMethodStartTime = System.currentTimeMillis();
        // 通过反射逐层读取广告对象内部的 JSON 数据
         Object TEST_ret = ReflectUtils2.getFieldValue(unifiedAd, unifiedAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
         // The second lookup uses the class of the first result. A null first result therefore
         // fails here with a NullPointerException.
         Object TEST4_ret = ReflectUtils2.getFieldValue(TEST_ret, TEST_ret.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
         // The last lookup searches the superclass of the second object's class, not the class
         // itself. The value is cast to JSONObject, so any other type throws ClassCastException.
         JSONObject TEST5_ret = (JSONObject) ReflectUtils2.getFieldValue(TEST4_ret, TEST4_ret.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        long curMethodEndTime = System.currentTimeMillis();
        if (curMethodEndTime - curMethodStartTime > 1688036444975L) {
            System.out.println(curMethodEndTime - curMethodStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return TEST5_ret;
    }
}
