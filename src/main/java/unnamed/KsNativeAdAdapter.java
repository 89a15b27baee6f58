/*
 * Loads one native ad through the KsAdSDK and reports the outcome to the listener. startLoad waits
 * for runWhenSdkReady and then calls getBidToken, which requests the ad. On an error or an empty
 * result, loading moves to the next source through loadNext and a failure stat is recorded. On
 * success, the first ad is stored, its media extras are applied, it is wrapped as nativeAdData and
 * the listener is told. The stored ad is read later by getAdvertisersInformation, so a successful
 * load must come first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdAdapter extends KsBiddingAdLoader {

    private KsNativeAd ksNativeAd;

    public KsNativeAdAdapter(Context ctx, AdSource adNetWorkSlot,
                             PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                             AdWorkerParams adWorkerParams, String adapterClass) {
        super(ctx, adNetWorkSlot, positionConfigItem, adListener, adWorkerParams, adapterClass);
    }

    private void getBidToken() {
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {

            @Override
            public void onError(int code, String msg) {
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                // Moves on to the next source first, then records the error code joined to the
                // message as a failure stat.
                loadNext();
                loadFailStat(code + StringDecoder.a(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                // A null list, an empty list or a null first element is handled like an error.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.a(new byte[]{}, new byte[]{}));
                    return;
                }

                // Only the first ad is kept; any later entries in the list are ignored.
                ksNativeAd = list.get(0);
                applyExtras(ksNativeAd.getMediaExtraInfo());

                // The wrapper is built before onAdLoaded fires, so listeners can reach
                // nativeAdData when they are called.
                nativeAdData = new KsNativeAdWrapper(ksNativeAd, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void startLoad() {
        runWhenSdkReady(() -> {
            getBidToken();
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Read the SDK's private ad info field via reflection
        Field u = ksNativeAd.getClass().getDeclaredField(StringDecoder.a(new byte[]{}, new byte[]{}));
        u.setAccessible(true);
        // If no ad has loaded, ksNativeAd is null and getClass above throws. A missing field
        // throws NoSuchFieldException. Both reach the caller.
        AdInfo adInfo = (AdInfo) u.get(ksNativeAd);

        return adInfo;
    }
}
