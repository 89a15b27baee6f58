/*
 * Chooses and builds the AdLoader subclass for one ad position. A source qualifies when it is a
 * BaiduSource instance or when its source type equals a decoded string. The position config's ad
 * type then picks one of fourteen AdTypeNLoader classes, for types 2 through 15, and each one
 * receives the six arguments unchanged. Every other case returns null, so callers must handle a
 * missing loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory2 {
    /**
     * 工厂方法，创建不同广告类型的Worker
     */
    public static AdLoader create(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionType) {
            // The start time feeds the elapsed check at the end, which prints the duration only
            // when it exceeds a fixed threshold.
            long startTime = System.currentTimeMillis();
            AdLoader adWorker = null;
            // A null source leaves this empty and also makes the instanceof test below false, so
            // only the decoded-string comparison is left to select it.
            String sourceType = "";
            if (source != null) {
                sourceType = source.getSourceType();
            }
            // -1 marks a missing config item. It matches no case, falls to default and yields
            // null.
            int adType = -1;
            if (positionConfigItem != null) {
                adType = positionConfigItem.getAdType();
            }

            // Either test is enough. A BaiduSource passes whatever its source type string is, and
            // any other source passes only when its type string matches.
            if (source instanceof com.telmeno.core.baiducore.BaiduSource || StringDecoder.decode(new byte[0], new byte[0]).equals(sourceType)) {
                    // The case number and the class number always match, so adType 7 builds
                    // AdType7Loader. A value of 0, 1, 16 or any other number outside 2 to 15
                    // leaves adWorker null.
                    switch (adType) {
                        case 2:
                            adWorker = new AdType2Loader(context, source, positionConfigItem, adListener, adWorkerParams, positionType);
                            break;
                        case 3:
                            adWorker = new AdType3Loader(context, source, positionConfigItem, adListener, adWorkerParams, positionType);
                            break;
                        case 4:
                            adWorker = new AdType4Loader(context, source, positionConfigItem, adListener, adWorkerParams, positionType);
                            break;
                        case 5:
                            adWorker = new AdType5Loader(context, source, positionConfigItem, adListener, adWorkerParams, positionType);
                            break;
                        case 6:
                            adWorker = new AdType6Loader(context, source, positionConfigItem, adListener, adWorkerParams, positionType);
                            break;
                        case 7:
                            adWorker = new AdType7Loader(context, source, positionConfigItem, adListener, adWorkerParams, positionType);
                            break;
                        case 8:
                            adWorker = new AdType8Loader(context, source, positionConfigItem, adListener, adWorkerParams, positionType);
                            break;
                        case 9:
                            adWorker = new AdType9Loader(context, source, positionConfigItem, adListener, adWorkerParams, positionType);
                            break;
                        case 10:
                            adWorker = new AdType10Loader(context, source, positionConfigItem, adListener, adWorkerParams, positionType);
                            break;
                        case 11:
                            adWorker = new AdType11Loader(context, source, positionConfigItem, adListener, adWorkerParams, positionType);
                            break;
                        case 12:
                            adWorker = new AdType12Loader(context, source, positionConfigItem, adListener, adWorkerParams, positionType);
                            break;
                        case 13:
                            adWorker = new AdType13Loader(context, source, positionConfigItem, adListener, adWorkerParams, positionType);
                            break;
                        case 14:
                            adWorker = new AdType14Loader(context, source, positionConfigItem, adListener, adWorkerParams, positionType);
                            break;
                        case 15:
                            adWorker = new AdType15Loader(context, source, positionConfigItem, adListener, adWorkerParams, positionType);
                            break;
                        default:
                            break;
                    }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036443831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            // This is null when the source fails both tests or when the ad type is outside 2 to
            // 15.
            return adWorker;

    }
}
