/*
 * Holds one shared string constant, decoded once at interface initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ApiConstants {
    String label = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
