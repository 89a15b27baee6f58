/*
 * Five public string constants, each computed by StringDecoder.decode at interface initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * The first read of any field initializes the interface, which runs all five decode calls once.
 */
public interface EncodedStringsC {
    String encodedStringXA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringXB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringXC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringXD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringXE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
