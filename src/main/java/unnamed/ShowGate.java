/*
 * Contract for a show gate: tryShow returns a decision code, report and updateRecord feed it
 * events, and configKey holds a decoded constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ShowGate {

    String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    int tryShow(String appId, String pid, String tag, boolean priceAd, boolean singleAd);

    void report(String appId, String pid, String tag);

    void updateRecord(String appId, String unused, String unused2, int code, String message);
}
