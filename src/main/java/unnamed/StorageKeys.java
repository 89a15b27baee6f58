/*
 * Holds eight preference key constants, each decoded once when the interface is first initialized
 * and shared by every class that refers to it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StorageKeys {
    String KEY_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_FOURTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_FIFTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_SIXTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_SEVENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_EIGHTH = StringDecoder.decode(new byte[]{}, new byte[]{});
}
