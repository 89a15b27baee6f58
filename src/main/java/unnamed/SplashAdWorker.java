/*
 * Loads and shows a splash ad through the Baidu mobile ads SDK inside the ad core's loader
 * framework. loadAfterInit builds screen-sized request parameters, creates the SplashAd with a
 * listener that turns SDK callbacks into calls on the shared IAdListener, sets the app SID from
 * AdCore and starts the load. A cache-success callback reports the load and may record an eCPM
 * price, while a failure records stats and passes control to the next source through loadNext.
 * doShow renders the loaded ad into the container from the worker params, and destroy releases the
 * SDK object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度开屏广告加载器
 */
public class SplashAdWorker extends BaseAdLoader {

    /**
     * Created in loadAfterInit and read by the listener callbacks, createAdObject,
     * biddingECPMLoss, doShow and destroy; it stays null until loadAfterInit runs, and only
     * biddingECPMLoss and destroy check for that.
     */
    private SplashAd splashAd;

    /**
     * The answer comes unchanged from the base class, so eCPM support for this source is decided
     * there.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM= super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1688036443820L){
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * All arguments go straight to the base class; no SDK object is built here, so nothing can be
     * shown until loadAfterInit has run.
     */
    public SplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adParam, String sourceId) {
        super(ctx, adSource, positionConfigItem, adListener, adParam, sourceId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The base builder is extended with the current configuration's screen size in dp, so a
        // 1080 by 2340 pixel screen at density 3 is sent as width 360 and height 780, followed by
        // three extra key and value pairs.
        RequestParameters.Builder baiduRequestBuilder = buildBaiduRequestBuilder();
        RequestParameters.Builder builder = baiduRequestBuilder.setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{},new byte[]{})
                        , StringDecoder.decode(new byte[]{},new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{},new byte[]{})
                        , StringDecoder.decode(new byte[]{},new byte[]{}))

                .addExtra(StringDecoder.decode(new byte[]{},new byte[]{})
                        , StringDecoder.decode(new byte[]{},new byte[]{}));
        // The SDK ad receives the application context rather than the given context, so the ad
        // object does not keep the possibly shorter-lived context it was handed.
        splashAd = new SplashAd(context.getApplicationContext(),positionId, builder.build(),
                new SplashInteractionListener() {
                    @Override
                    public void onLpClosed() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}
                                ,new byte[]{}));
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed>1688036443819L){
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdPresent() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}
                                ,new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        if(null != splashAd){
                            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                                    ,new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}
                                    ,new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}
                                    ,new byte[]{}) + splashAd.getECPMLevel());
                            splashAd.biddingSuccess(splashAd.getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed>1688036443819L){
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onADLoaded() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed>1688036443819L){
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}
                                    ,new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}
                                ,new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed>1688036443819L){
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdFailed(String arg0) {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}
                                ,new byte[]{}) + arg0);
                        loadFailStat(arg0);
                        loadNext();
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed>1688036443819L){
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdCacheSuccess() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}
                                ,new byte[]{}));
                        if(isPropertyFive()){
                            double ecpm = parseEcpm(splashAd.getECPMLevel());
                            setCurADSourceEcpmPrice(ecpm);
                        }
                        if (null != adListener) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed>1688036443819L){
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdCacheFailed() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed>1688036443819L){
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}
                                ,new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed>1688036443819L){
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                });
        // The SID from AdCore is set before load so that the request carries it.
        splashAd.setAppSid(AdCore.getInstance().getBaiduAppSid());
        // The load is asynchronous; its outcome arrives through the listener callbacks above.
        splashAd.load();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1688036443820L){
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable{
        long startTime = System.currentTimeMillis();
        // 通过反射逐层取出 SDK 内部持有的广告对象
        Object result = ReflectUtils.reflect((com.baidu.mobads.sdk.internal.dn) ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{},new byte[]{})).get()).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1688036443820L){
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(loader);
        if(null!= splashAd){
            String status = getEcpmStatus();
            HashMap loaderParams = buildLoaderParams(loader);
            LogUtil.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}
                    ,new byte[]{}) + getSource().getSourceType()+StringDecoder.decode(new byte[]{}
                    ,new byte[]{}) +positionId+StringDecoder.decode(new byte[]{}
                    ,new byte[]{}) +status+ StringDecoder.decode(new byte[]{}
                    ,new byte[]{}) +loaderParams.toString());
            splashAd.biddingFail(status, loaderParams);
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1688036443820L){
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without a banner container there is nowhere to render the splash, so the error is
        // logged, shown as a debug toast, and the method returns without calling show or notifying
        // adListener.
        if (null == params.getBannerContainer()) {
            String errMsg = StringDecoder.decode(new byte[]{},new byte[]{});
            LogUtil.logError(AD_LOG_TAG,errMsg);
            debugToast(errMsg);
            long elapsed = System.currentTimeMillis()-startTime;
            if(elapsed>1688036443820L){
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        // The SDK draws the loaded ad into the container, and the later present, click and dismiss
        // callbacks follow from this call.
        splashAd.show(params.getBannerContainer());
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1688036443820L){
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1688036443820L){
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return type;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1688036443820L){
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
