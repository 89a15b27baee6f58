/*
 * Keeps a settings JSON object as one string entry in a PreferenceStore opened on the AdCore
 * context. load parses that string back, and save serializes the whole object under the same key,
 * replacing the previous entry.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCore;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsStore {
    /**
     * Built when SettingsStore is instantiated, so AdCore's context must already be available
     * then.
     */
    private final PreferenceStore store = new PreferenceStore(AdCore.getContext()
            , StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject load() {
        long t0 = System.currentTimeMillis();
        String settingString = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject settings;
        // A null or empty stored string yields a fresh empty object, so first use needs no special
        // case.
        if (TextUtils.isEmpty(settingString)) {
            settings = new JSONObject();
        } else {
            try {
                settings = new JSONObject(settingString);
            } catch (JSONException e) {
                e.printStackTrace();
                settings = null;
            }
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1688036443050L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return settings;
    }

    /**
     * settings must be non-null; its toString() replaces the whole stored entry, so partial
     * changes have to be applied to a loaded object first.
     */
    public void save(JSONObject settings) {
        long t0 = System.currentTimeMillis();
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{})
                , settings.toString());
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1688036443050L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
