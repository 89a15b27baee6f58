/*
 * Five public string constants, each computed by StringDecoder.decode at interface initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * The first read of any field initializes the interface, which runs all five decode calls once.
 */
public interface EncodedStringsD {
    String encodedStringYA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringYB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringYC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringYD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringYE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
