/*
 * Groups four string constants under Keys; each is produced once by StringDecoder.decode when the
 * interface is first initialised.
 */
package unnamed;

public interface Constants2 {

    interface Keys {
        String stringOne = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringTwo = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringThree = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringFour = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
