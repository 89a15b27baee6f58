/*
 * Chooses a loader for one ad placement from its ad source and the placement's ad type. Only one
 * source family is handled, recognised either by its class or by its source-type string. For that
 * family, the integer ad type selects one of nine worker classes, each built from the same six
 * arguments. Any other source, or an unmapped type, yields null, so callers must handle a null
 * loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdWorkerFactory {
    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        // A null source becomes an empty type string so the string checks below cannot throw;
        // instanceof on a null source is false as well.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // A missing placement gives -1, which falls to the default branch and returns null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // The hash comparison is a cheap pre-filter, and equals confirms the match because
        // different strings can share a hash.
        if (adSource instanceof com.telmeno.core.kuaishoucore.KuaiShouSource || sourceType.hashCode() == 1202078029 && sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switch (adType) {
                case 1:
                    return new KsRewardVideoAdapter(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                case 2:
                    return new KsFullScreenAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                case 3:
                    return new KsNativeAdAdapter(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                case 4:
                    return new KsFeedAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                case 5:
                    return new KsDrawAdWrapper(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                case 6:
                case 8:
                // Types 6 and 8, and any number not listed such as 0 or -1, have no worker here.
                default:
                    return null;
                case 7:
                    return new KsSplashAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                case 9:
                    return new KsInterstitialWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                case 10:
                    return new KsFullScreenVideoAdapter(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                case 11:
                    return new InteractionAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
            }
        }
        return null;
    }
}
