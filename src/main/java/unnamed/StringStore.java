/*
 * Stores a single string in its own PreferenceStore, opened from AdCore's context when the
 * instance is built; setValue writes it and getValue reads it back under the same key.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

public class StringStore {
    private final PreferenceStore store = new PreferenceStore(AdCore.getContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    public String getValue() {
        long currentTimeMillis = System.currentTimeMillis();
        // No copy is kept in memory, so every call reads through the store.
        String value = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        long currentTimeMillis1 = System.currentTimeMillis();
        long duration = currentTimeMillis1 - currentTimeMillis;
        if (duration > 1688036443050L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setValue(String value) {
        long currentTimeMillis = System.currentTimeMillis();
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        long currentTimeMillis1 = System.currentTimeMillis();
        long duration = currentTimeMillis1 - currentTimeMillis;
        if (duration > 1688036443050L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
