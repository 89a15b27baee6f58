/*
 * Holds public string constants: three are produced by StringDecoder.decode when the class is
 * initialized, and PRODUCT_ID is copied from AppConfigKeys.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AppConstants {

    public static final String keyPrefix = StringDecoder.decode(new byte[]{1}, new byte[]{});
    public static final String keySuffix = StringDecoder.decode(new byte[]{115},
            new byte[]{65, 126});
    public static final String keyHeader = StringDecoder.decode(new byte[]{
            82}, new byte[]{});
    public static final String PRODUCT_ID = AppConfigKeys.PRODUCT_ID;
}
