/*
 * Picks a concrete ad loader for one ad source and position. Only when the source is a GDTSource
 * instance, or its source type equals a fixed string, does the position's ad type choose one of
 * eleven loader classes, each built from the same six arguments passed straight through. Any other
 * source, or an ad type with no matching case, returns null, so callers must handle a null result.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory4 {

    public static AdLoader createAdLoader(Context context, AdSource source,
                                          PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener,
                                          AdWorkerParams adWorkerParams, String sceneAdId) {
        AdLoader adLoader = null;
        // A null source becomes an empty type string so the equals check below cannot throw. A
        // null source also fails the instanceof test.
        String sourceType = source != null ? source.getSourceType() : "";
        // -1 for a missing position item matches no case, so the method returns null for it.
        int adType = adPosItem != null ? adPosItem.getAdType() : -1;
        if (source instanceof com.telmeno.core.gdtcore.GDTSource || sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Example: adType 9 builds GdtInterstitialAdLoader, while adType 5 falls to
                // default and leaves adLoader null.
                switch (adType) {
                    case 3:
                        adLoader = new GdtType3AdLoader(context, source, adPosItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 22:
                        adLoader = new GdtType22AdLoader(context, source, adPosItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 23:
                        adLoader = new GdtType23AdLoader(context, source, adPosItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 6:
                        adLoader = new GdtType6AdLoader(context, source, adPosItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 7:
                        adLoader = new GdtType7AdLoader(context, source, adPosItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 8:
                        adLoader = new GdtType8AdLoader(context, source, adPosItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 9:
                        adLoader = new GdtInterstitialAdLoader(context, source, adPosItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 10:
                        adLoader = new GdtType10AdLoader(context, source, adPosItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 11:
                        adLoader = new GdtType11AdLoader(context, source, adPosItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 12:
                        adLoader = new GdtType12AdLoader(context, source, adPosItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 13:
                        adLoader = new GdtType13AdLoader(context, source, adPosItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    default:
                        break;
                }
        }
        // Null here means this source and ad type have no loader in this factory.
        return adLoader;
    }


}
