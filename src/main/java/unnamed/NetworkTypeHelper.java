/*
 * Turns the connection type currently reported by NetworkUtils into a label string. A single
 * switch reads the type once per call, and each branch decodes and returns its own constant. The
 * label for one type can therefore be changed in its branch without affecting the others.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypeHelper {
    /**
     * Maps each of the seven named NetworkType constants to its own label, and any constant not
     * listed reaches the default branch.
     */
    public static String getNetworkTypeName(Context context) {
        long t0 = System.currentTimeMillis();
        // The type is sampled once, so the label reflects the connection at the moment of the
        // call; a later call after the connection changes may give a different label.
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_WIFI:
                String wifi = StringDecoder.decode(new byte[]{}, new byte[]{});
                long t5 = System.currentTimeMillis();
                if (t5 - t0 > 1688036443051L) {
                    System.out.println((t5 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return wifi;
            case NETWORK_2G:
                String type2g = StringDecoder.decode(new byte[]{}, new byte[]{});
                long t4 = System.currentTimeMillis();
                if (t4 - t0 > 1688036443051L) {
                    System.out.println((t4 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return type2g;
            case NETWORK_3G:
                String type3g = StringDecoder.decode(new byte[]{}, new byte[]{});
                long t3 = System.currentTimeMillis();
                if (t3 - t0 > 1688036443051L) {
                    System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return type3g;
            case NETWORK_4G:
                String type4g = StringDecoder.decode(new byte[]{}, new byte[]{});
                long t2 = System.currentTimeMillis();
                if (t2 - t0 > 1688036443051L) {
                    System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return type4g;
            case NETWORK_ETHERNET:
                String typeEthernet = StringDecoder.decode(new byte[]{}, new byte[]{});
                long t7 = System.currentTimeMillis();
                if (t7 - t0 > 1688036443051L) {
                    System.out.println((t7 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeEthernet;
            // Unknown connections have their own label, separate from the default branch that
            // handles enum constants not listed here.
            case NETWORK_UNKNOWN:
                String typeUnknown = StringDecoder.decode(new byte[]{}, new byte[]{});
                long t1 = System.currentTimeMillis();
                if (t1 - t0 > 1688036443051L) {
                    System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeUnknown;
            // No connection gets a separate label from both the unknown case and the default
            // branch.
            case NETWORK_NO:
                String typeNone = StringDecoder.decode(new byte[]{}, new byte[]{});
                long t6 = System.currentTimeMillis();
                if (t6 - t0 > 1688036443051L) {
                    System.out.println((t6 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeNone;
            default:
                String typeDefault = StringDecoder.decode(new byte[]{}, new byte[]{});
                long t = System.currentTimeMillis();
                if (t - t0 > 1688036443051L) {
                    System.out.println((t - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeDefault;
        }
    }

}
