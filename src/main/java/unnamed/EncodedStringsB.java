/*
 * Eleven public string constants, each the result of StringDecoder.decode on a pair of byte
 * arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Fields are implicitly public static final, but because each value comes from a method call none
 * is a compile-time constant, so the decode calls run once, in declaration order, when the
 * interface is first initialized.
 */
public interface EncodedStringsB {
    String encodedStringWA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringWB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringWC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringWD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringWE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringWF = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringWG = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringWH = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringWI = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringWJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringWK = StringDecoder.decode(new byte[]{}, new byte[]{});
}
