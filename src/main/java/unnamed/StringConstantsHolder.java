/*
 * Nests an interface of two string constants, each computed by StringDecoder.decode when that
 * nested interface first initializes, not when the outer class does.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringConstantsHolder {
    public interface NestedStringConstants {
        String nestedStringA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String nestedStringB = StringDecoder.decode(new byte[]{}, new byte[]{(byte)54, (byte)110});
    }
}
