/*
 * Reports the eCPM of each loaded ad whose position type is 5, once per load, without keeping any
 * state. reportLoad passes the eCPM to EcpmArpuTracker.deliverDecimal, whose consumer,
 * reportPosition, logs the value and sends its string to the callback. getCode supplies 6 as the
 * code sent with each report, and reportPending does nothing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * 广告位类型为 5 时上报该广告的eCPM
 */
public class PositionRevenueReporter implements AdStatsHandler {
    private static final String tag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    @Override
    public void reportLoad(AdLoader loader, AdStatsHandler.Callback2 callback) {
        long startTime = System.currentTimeMillis();
        // Guards direct callers; AdStatsDispatcher already filters out null loaders.
        if (loader == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442962L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loads with any other position type produce no callback at all.
        if (loader.getPositionType() == 5) {
            String positionId = loader.getPositionId();
            EcpmArpuTracker.getInstance().deliverDecimal(loader.getEcpm(), (v) -> reportPosition(positionId, callback, v));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442962L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * callback is used without a null check; AdStatsDispatcher always supplies one.
     */
    private static void reportPosition(String positionId, AdStatsHandler.Callback2 callback, BigDecimal v) {
        long startTime = System.currentTimeMillis();
        LogUtil.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        LogUtil.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + v.toString());
        // Sends v.toString(), the value for this single ad, not a running total as
        // AdRevenueTracker does.
        callback.onReported(v.toString());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442962L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportPending(AdStatsHandler.Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442962L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442962L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed code 6, sent with each eCPM this reporter delivers.
        return 6;
    }
}
