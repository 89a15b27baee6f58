/*
 * Declares seven string constants on the nested ParamKeys interface, each produced by one
 * StringDecoder.decode call on a pair of byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface ApiKeys {

    /**
     * Interface fields are implicitly public static final, so each key is computed once, when
     * ParamKeys is initialized, and then shared by every reader.
     */
    interface ParamKeys {
        String keyFirst = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keySecond = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThird = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFourth = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String keyFifth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySixth = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keySeventh = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
