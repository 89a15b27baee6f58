/*
 * Reports the eCPM of ad loads with position type 4 or 6. The loader's raw eCPM goes to
 * EcpmArpuTracker's deliverDecimal together with a lambda, and whenever that lambda receives a
 * BigDecimal, it is logged and forwarded as a string to the caller's Callback2.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmReportStrategy implements AdStatsHandler {

    private final static String logTag = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    @Override
    public void init(Callback2 callback2) {

    }

    @Override
    public void report(AdLoader adLoader, Callback2 callback2) {
        if (adLoader == null) {
            return;
        }
        if (adLoader.getPositionType() != 6 && adLoader.getPositionType() != 4) {
            return;
        }
        EcpmArpuTracker.getInstance().deliverDecimal(adLoader.getEcpm(), ecpm -> reportEcpm(adLoader, callback2, ecpm));
    }

    private static void reportEcpm(AdLoader adLoader, Callback2 callback2, BigDecimal ecpm) {
        String pid = adLoader.getPositionId();
        LogUtil.logDebug(logTag, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + pid);
        LogUtil.logDebug(logTag, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + ecpm.toString());
        // BigDecimal.toString can produce exponent notation, for example new BigDecimal("1E+3")
        // prints as "1E+3", so receivers must accept that form.
        callback2.onResult(ecpm.toString());
    }

    @Override
    public int getPriority() {
        return 7;
    }
}
