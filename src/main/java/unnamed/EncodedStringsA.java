/*
 * Two public string constants, each computed by StringDecoder.decode when the interface is
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EncodedStringsA {
    String encodedStringA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedStringB = StringDecoder.decode(new byte[]{}, new byte[]{});
}
