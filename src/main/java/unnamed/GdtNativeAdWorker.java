/*
 * Loads a single native unified ad through the SDK's NativeUnifiedAD, wraps the first returned
 * item in a GdtNativeAd and reports the outcome to the shared ad listener. loadAd registers a
 * callback object. Its onNoAD branch reports and logs the failure and moves on with loadNext. Its
 * onADLoaded branch stores the ad in nativeAd, applies its eCPM and extras, builds the wrapper and
 * sets loadSucceed. The stored nativeAd is the state later calls depend on. Bid win/loss notices,
 * resume and destroy skip it while it is null, but getRawJson dereferences it directly, so it
 * needs a completed load.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdWorker extends GdtRewardVideoLoader {
    /**
     * Assigned only inside onADLoaded from the first list item; stays null after a failed or empty
     * load, and is not cleared by onDestroy.
     */
    private NativeUnifiedADData nativeAd;
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long curTimeMillis = System.currentTimeMillis();        
        Object object = getRawJson();
        long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
        if (expendTimeMillis > 1688036444970L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        
        return object;
    }

    public GdtNativeAdWorker(Context context, AdSource appPosition, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, appPosition, mPositionConfigItem, adListener, adWorkerParams, sceneId);
    }

    @Override
    protected void loadAd() {
        long curTimeMillis = System.currentTimeMillis();        
        // Both callbacks arrive from the SDK after loadData, so everything that reads nativeAd or
        // nativeAdData depends on onADLoaded having run first.
        NativeADUnifiedListener gdtNativeAdListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError error) {
                final long curTimeMillis = System.currentTimeMillis();                
                // The failed request is reported before the error is logged and before loading
                // passes to the next source.
                sendReportRequest("", 0, 3);
                LogUtil.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                // Control passes to the next source first; the failure statistic is recorded
                // afterwards with the code and message joined.
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                final long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
                if (expendTimeMillis > 1688036444970L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                final long curTimeMillis = System.currentTimeMillis();                
                // A null or empty list is treated as no fill, but only loadNext runs here: unlike
                // onNoAD, no report request or failure statistic is sent.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    final long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
                    if (expendTimeMillis > 1688036444970L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    
                    return;
                }
                // Only the first item is used, which matches the single ad requested by
                // loadData(1).
                nativeAd = list.get(0);
                            
                // The price is applied from the ad's own eCPM and level, which is why
                // isSupportCalculateECPM can answer true.
                applyEcpm(nativeAd.getECPM(), nativeAd.getECPMLevel());

                applyStatisticsExtras(nativeAd.getExtraInfo());

                VideoOption videoOption = null;
                // mutedConfig 0 leaves videoOption null, so the SDK's default video behaviour
                // applies. Value 1 mutes both autoplay and the detail page. Any other non-zero
                // value, for example 2, gives muted == false and plays with sound.
                if(mutedConfig != 0){
                    boolean muted = mutedConfig == 1 ;
                    videoOption =  new com.qq.e.ads.cfg.VideoOption
                            .Builder()
                            .setAutoPlayMuted(muted)
                            .setDetailPageMuted(muted)
                            .build();
                }

                nativeAdData = new GdtNativeAd(nativeAd, videoOption,sceneAdId, getSource().getSourceType(), positionId, adListener);
                // The flag is set before onAdLoaded fires, so a listener that checks load state
                // from inside the callback already sees success.
                loadSucceed = true;
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                final long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
                if (expendTimeMillis > 1688036444970L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                
            }
        };
        NativeUnifiedAD adLoader ;
        // TextUtils.isEmpty treats null and "" the same, so only a real bid token selects the
        // bidding constructor; otherwise a plain load by position id is made.
        if(TextUtils.isEmpty(bidToken)){
            adLoader = new NativeUnifiedAD(application, positionId, gdtNativeAdListener);
        }else{
            adLoader = new NativeUnifiedAD(application, positionId, gdtNativeAdListener, bidToken);
        }
        adLoader.loadData(1);   
        final long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
        if (expendTimeMillis > 1688036444970L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        
    }

    @Override
    public boolean isSupportCache() {
        long curTimeMillis = System.currentTimeMillis();        
        long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
        if (expendTimeMillis > 1688036444970L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long curTimeMillis = System.currentTimeMillis();        
        long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
        if (expendTimeMillis > 1688036444970L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long curTimeMillis = System.currentTimeMillis();        
        // The listener is replaced only when a wrapper exists. renderNativeInteraction runs either
        // way, so a show without a loaded ad still reaches the parent's render path.
        if(nativeAdData!= null) {
            // Wraps the worker's adListener with a null second listener; onAdShowed only delegates
            // to the composite's default handling.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    final long curTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();                    
                    long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
                    if (expendTimeMillis > 1688036444970L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    
                }
            });
        }

        renderNativeInteraction(activity);
        long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
        if (expendTimeMillis > 1688036444970L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        
    }

    @Override
    protected void handleBiddingWin() {
        long curTimeMillis = System.currentTimeMillis();        
        if(nativeAd != null){
            // Reports the stored bidPrice as the winning price; skipped when no ad was loaded.
            nativeAd.sendWinNotification(bidPrice);
        }
        long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
        if (expendTimeMillis > 1688036444970L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        
    }

    @Override
    protected void onResume() {
        long curTimeMillis = System.currentTimeMillis();        
        // The parent resumes first, then the SDK ad object is resumed.
        super.onResume();
        if(nativeAd != null){
            nativeAd.resume();
        }
        long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
        if (expendTimeMillis > 1688036444970L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        
    }

    @Override
    protected void onDestroy() {
        long curTimeMillis = System.currentTimeMillis();        
        // The parent is torn down before the SDK ad is destroyed; the field keeps its reference
        // afterwards.
        super.onDestroy();
        if(nativeAd != null){
            nativeAd.destroy();
        }

        long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
        if (expendTimeMillis > 1688036444970L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        
    }

    @Override
    protected void onBidResult(String message, int price) {
        long curTimeMillis = System.currentTimeMillis();        
        if(nativeAd != null) {
            LogUtil.logDebug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + message
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);

           // Sends the competing price and message as a loss notice, only for a loaded ad; the
           // debug log above records the same values with source type and position.
           nativeAd.sendLossNotification(price,1, message);
        }
        long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
        if (expendTimeMillis > 1688036444970L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        
    }

    /**
     * 获取原始返回
     */
    protected JSONObject getRawJson() throws Throwable{
        long curTimeMillis = System.currentTimeMillis();        
        // Reads a private field of the SDK ad by reflection, then a field of that object. The
        // value is then read from a field declared on the second object's superclass, not its own
        // class. A null at either step makes getClass throw, and a non-JSONObject value throws on
        // the cast.
        Object obj1 = ReflectUtils2.getFieldValue(nativeAd, nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object obj2 = ReflectUtils2.getFieldValue(obj1, obj1.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject json = (JSONObject)ReflectUtils2.getFieldValue(obj2, obj2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
        if (expendTimeMillis > 1688036444970L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        
        return json;
    }
}
