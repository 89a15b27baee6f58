/*
 * Holds shared constants in two nested interfaces: three integer codes and ten string keys. Each
 * key is produced once by StringDecoder.decode when its interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface GiftConstants {

    /**
     * The codes run 0, 1, 2 in declaration order.
     */
    interface IntCodes {
        int first = 0;
        int second = 1;
        int third = 2;
    }


    interface StringKeys {
        /**
         * A method call is not a compile-time constant, so users read these fields at run time
         * instead of having the values inlined.
         */
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFive = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySeven = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEight = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyNine = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTen = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
