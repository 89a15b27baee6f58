/*
 * Reads and writes one persisted on/off flag through the SpHelper third preferences, exposed as a
 * lazily created singleton. isEnabled defaults to false when nothing is stored, and setEnabled
 * returns whatever commitEdits reports.
 */
package unnamed;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

public class FlagStore implements PreferenceFlag {


    public static FlagStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public boolean isEnabled() {
        SpHelper sharedPrefs = SpHelper.openThirdPrefs(AppUtils2.getApplication());
        return sharedPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        SpHelper sharedPrefs = SpHelper.openThirdPrefs(AppUtils2.getApplication());
        sharedPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        return sharedPrefs.commitEdits();
    }


    /**
     * Initialized on the first getInstance call, giving one instance without explicit locking.
     */
    private static class InstanceHolder {
        private static final FlagStore INSTANCE = new FlagStore();
    }
}
