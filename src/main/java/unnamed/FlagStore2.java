/*
 * Wraps one boolean in a PreferenceStore opened with AdCore's context; getFlag reads it and
 * setFlag writes it under the same key.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

public class FlagStore2 {
    /**
     * AdCore.getContext() is called when each instance is constructed, not when the flag is first
     * used.
     */
    private final PreferenceStore store = new PreferenceStore(AdCore.getContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    public boolean getFlag() {
        long currentTimeMillis = System.currentTimeMillis();
        // An absent value reads as true, so the flag stays on until setFlag(false) is written.
        boolean flag = store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        long duration = System.currentTimeMillis() - currentTimeMillis;

        if (duration > 1688036443050L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public void setFlag(boolean flag) {
        long currentTimeMillis = System.currentTimeMillis();
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);

        long currentTimeMillis1 = System.currentTimeMillis();
        long duration = currentTimeMillis1 - currentTimeMillis;
        if (duration > 1688036443050L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
