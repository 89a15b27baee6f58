/*
 * Chooses the ad loader for one ad source and placement. A source that is a SigmobSource instance,
 * or whose source type equals a decoded name, gets a splash, reward, interstitial or native worker
 * for ad types 1 to 4. Every worker receives the same six arguments. Any other source or type
 * yields null, so callers must check the result. The method's run time is measured and printed
 * only past a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory5 {

    /**
     * A null adSource gives an empty source type and a null positionConfigItem gives type -1, so
     * null inputs take no branch and return null.
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                          IAdListener listener, AdWorkerParams params, final String strategyId) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        String sourceType = adSource != null? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // instanceof is false for a null source, so then only the source-type comparison can
        // match.
        if (adSource instanceof com.telmeno.core.sigmobcore.SigmobSource || sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if(adType == 1) {
                adLoader = new SplashAdWorker2(context,adSource, positionConfigItem, listener, params, strategyId);
            } else if(adType == 2) {
                adLoader = new RewardAdWorker2(context, adSource, positionConfigItem, listener, params, strategyId);
            } else if(adType == 3) {
                adLoader = new InterstitialAdWorker2(context, adSource, positionConfigItem,  listener, params, strategyId);
            } else if(adType == 4) {
                adLoader = new NativeAdWorker2(context, adSource, positionConfigItem,  listener, params, strategyId);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;

        // Prints the elapsed milliseconds followed by a decoded text only when they exceed this
        // constant; otherwise nothing is printed.
        long threshold = 1688036444091L;
        if (elapsed>threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adLoader;
    }
}
