package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Creates the Pangle/CSJ loader of a config item's ad type (numbered as the other networks' factories number the
 * same kinds).
 */
public class AdLoaderFactory3 {

    public static AdLoader createAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                          IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        AdLoader adLoader = null;
        String sourceType = source != null ? source.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (source instanceof com.telmeno.core.csjcore.CsjSource || sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switch (adType) {
                case 2:
                    adLoader = new BytedanceFullVideoAdWorker(context, source, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 3:
                    adLoader = new TTNativeAdWorker(context, source, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 4:
                    adLoader = new TtFeedAdWorker(context, source, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 5:
                    adLoader = new TTDrawFeedAdAdapter(context, source, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 6:
                    adLoader = new TTBannerAd(context, source, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 7:
                    adLoader = new SplashAdWrapper(context, source, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 8:
                    adLoader = new NativeExpressBannerAd(context, source, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 9:
                    adLoader = new TTExpressAdWorker(context, source, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 10:
                    adLoader = new TTFullScreenVideoWorker(context, source, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 11:
                    adLoader = new TTNativeAdAdapter(context, source, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 12:
                    adLoader = new RewardVideoWorker(context, source, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 13:
                    adLoader = new FullScreenVideoWorker(context, source, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 14:
                    adLoader = new ToutiaoBannerAd(context, source, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 16:
                    adLoader = new FullScreenVideoAdWorker(context, source, positionConfigItem, adListener, params, sceneAdId);
                    break;
                default:
                    break;
            }
        }
        return adLoader;
    }
}
