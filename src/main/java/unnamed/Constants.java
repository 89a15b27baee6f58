/*
 * Groups string constants into two nested interface families, Primary and Secondary, each with its
 * own Nested child. Every VALUE is decoded once by StringDecoder when its interface is
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants
{
    interface Primary
    {
        String VALUE = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

       interface Nested
       {
           String VALUE = StringDecoder.decode(
                   new byte[]{},
                   new byte[]{});
       }
    }

    interface Secondary
    {
        String VALUE = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

       interface Nested
       {
           String VALUE = StringDecoder.decode(
                   new byte[]{},
                   new byte[]{});
       }
    }
}
