/*
 * Loads one native ad through the ByteDance open ad SDK as a bidding-capable loader. It builds an
 * AdSlot for the configured position and uses that slot both to request a bidding token and to
 * load an ad. The first returned ad is wrapped in TTNativeAdData and announced to the listener. On
 * an error or an empty result it moves on with loadNext() and records the failure. The loaded
 * TTNativeAd is kept in a field shared by the load callback, the reflection-based JSON read and
 * destroy(), so getNativeAdJson needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TTNativeAdWorker extends BiddingAdLoader {

    /**
     * Set only in onNativeAdLoad from the first list element; stays null until a load succeeds.
     */
    private TTNativeAd ttNativeAd;

    /**
     * Returns the ad response JSON read from inside the loaded ad; it throws if no ad has been
     * loaded, because getNativeAdJson dereferences the ad field.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long SecretRes = System.currentTimeMillis();
        JSONObject jsonObject = getNativeAdJson();
        long SecretRes_Final = System.currentTimeMillis() - SecretRes;
        if (SecretRes_Final > 1688036444942L) {
            System.out.println(SecretRes_Final + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }




    public TTNativeAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem
            pi, IAdListener listener, AdWorkerParams params, String adFactoryClz) {
        super(context, source, pi, listener, params, adFactoryClz);
    }

    @Override
    protected String getBiddingToken2()  {
        long SecretRes = System.currentTimeMillis();
        // Built from the same slot settings as loadAd, so the token and a later load agree on
        // position, image size and ad count; the false and 1 arguments are passed straight to the
        // SDK.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot3(), false, 1);
        long SecretRes_Final = System.currentTimeMillis() - SecretRes;
        if (SecretRes_Final > 1688036444942L) {
            System.out.println(SecretRes_Final + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd(){

        long SecretRes = System.currentTimeMillis();
        AdSlot build = createAdSlot3();
        // The request is asynchronous: loadAd returns at once and the outcome arrives in one of
        // the two callbacks below.
        createTTAdNative().loadNativeAd(build, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long SecretRes = System.currentTimeMillis();
                // loadNext runs before the failure is recorded, and the error code and message are
                // joined into one string for the record.
                loadNext();
                loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                long SecretRes_Final = System.currentTimeMillis() - SecretRes;
                if (SecretRes_Final > 1688036444941L) {
                    System.out.println(SecretRes_Final + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long SecretRes = System.currentTimeMillis();
                // A null or empty list is handled like onError: the next source is tried and a
                // failure is recorded.
                if(list==null ||list.isEmpty()){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else {
                    // Only the first ad is used, matching setAdCount(1) in the slot.
                    ttNativeAd = list.get(0);
                    // Request ids are taken from the ad's media extra info before the wrapper and
                    // the listener see the ad.
                    applyRequestIds(ttNativeAd.getMediaExtraInfo());
                    nativeAdData = new TTNativeAdData(ttNativeAd, adListener, TTNativeAdWorker.this);
                    LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The listener is told last, so nativeAdData is already set when onAdLoaded
                    // runs.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long SecretRes_Final = System.currentTimeMillis() - SecretRes;
                if (SecretRes_Final > 1688036444941L) {
                    System.out.println(SecretRes_Final + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long SecretRes_Final = System.currentTimeMillis() - SecretRes;
        if (SecretRes_Final > 1688036444942L) {
            System.out.println(SecretRes_Final + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot createAdSlot3() {
        long SecretRes = System.currentTimeMillis();
        // Every slot asks for one deep-link capable native ad of type 1 with an accepted image
        // size of 600 by 257.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257).setNativeAdType(1)
                .setAdCount(1);
        // When bid markup is present the slot carries it via withBid, so the load uses that bid;
        // with empty markup a plain request is built.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // The parent's extra settings are applied to the builder last, just before build.
        applyCsjParams(builder);
        AdSlot build = builder.build();
        long SecretRes_Final = System.currentTimeMillis() - SecretRes;
        if (SecretRes_Final > 1688036444942L) {
            System.out.println(SecretRes_Final + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }


    @Override
    protected void doShow(Activity activity) {
        long SecretRes = System.currentTimeMillis();
        // The activity argument is not used; showing consists of the parent's native view
        // rendering.
        renderNativeView();
        long SecretRes_Final = System.currentTimeMillis() - SecretRes;
        if (SecretRes_Final > 1688036444942L) {
            System.out.println(SecretRes_Final + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    protected JSONObject getNativeAdJson() throws Throwable {

        long SecretRes = System.currentTimeMillis();
        // Throws NullPointerException when no ad has been loaded yet.
        Class<? extends TTNativeAd> aClass = ttNativeAd.getClass();
        // The field is looked up on the superclass of the runtime ad class, so this relies on the
        // SDK's class layout; a missing field or method surfaces to the caller as
        // NoSuchFieldException or NoSuchMethodException.
        Field adObjectField = aClass.getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adObjectField.setAccessible(true);
        Object adObject = adObjectField.get(ttNativeAd);
        Class<?> aClass1 = adObject.getClass();
        Method getAdResponseMethod = aClass1.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The reflected method is invoked with no arguments and its result is cast to JSONObject,
        // so any other return type throws ClassCastException.
        JSONObject invoke = (JSONObject) getAdResponseMethod.invoke(adObject);




        long SecretRes_Final = System.currentTimeMillis() - SecretRes;
        if (SecretRes_Final > 1688036444942L) {
            System.out.println(SecretRes_Final + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return invoke;
    }



    @Override
    public void destroy() {
        long SecretRes = System.currentTimeMillis();
        // The SDK ad is destroyed before the parent's cleanup runs; the field itself is not
        // cleared here.
        if(ttNativeAd!=null){
            ttNativeAd.destroy();
        }
        super.destroy();
        long SecretRes_Final = System.currentTimeMillis() - SecretRes;
        if (SecretRes_Final > 1688036444942L) {
            System.out.println(SecretRes_Final + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



}
