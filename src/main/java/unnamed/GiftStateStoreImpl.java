/*
 * Implements the store as a lazily created singleton. The flag lives only in an in-memory map. The
 * timestamp, text and item sets go to SpHelper preference files. The timestamp, text and
 * single-item set use the second file, while countNewItems and saveItems share a set in the third.
 * Every key is decoded at call time.
 */
package unnamed;

import com.syvetor.base.utils.ServerTimeManager;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GiftStateStoreImpl implements GiftStateStore {

    /**
     * Flags are held in memory only, so after a process restart they read as their defaults again.
     */
    private Map<String, Boolean> flags = new HashMap<>();

    private GiftStateStoreImpl() {
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, so the instance is
     * created once and only when first needed, without explicit locking.
     */
    private static class Holder {
        private static final GiftStateStoreImpl instance = new GiftStateStoreImpl();
    }

    public static GiftStateStoreImpl getInstance() {
        return Holder.instance;
    }

    /**
     * Returns defaultValue both when the key is absent and when it maps to null, so a stored null
     * reads the same as a missing entry.
     */
    private boolean readFlag(String key, boolean defaultValue) {
        if (!flags.containsKey(key)) {
            return defaultValue;
        }
        if (flags.get(key) == null) {
            return defaultValue;
        }
        return flags.get(key);
    }

    @Override
    public void setFlag(boolean flag) {
        flags.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
    }

    @Override
    public boolean isFlagSet() {
        // The default is true, so the flag reads as set until setFlag(false) is called in this
        // process.
        return readFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void saveTimestamp() {
        SpHelper prefs = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        // Records server time from ServerTimeManager rather than device time, formatted in the
        // YYYY_MM_DD_HH_MM_SS style.
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.format(new Date(ServerTimeManager.getInstance().getTime()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        prefs.applyEdits();
    }


    /*
     * 判断传入的Set,有几个不在本地
     * */
    @Override
    public int countNewItems(Set<String> items) {
        SpHelper prefs = SpHelper.openThirdPrefs(AppUtils2.getApplication());
        Set<String> stored = prefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        if (items != null) {
            // removeAll changes the caller's set. For example, {a,b,c} checked against stored {b}
            // is left as {a,c}, and the method returns 2.
            items.removeAll(stored);
            return items.size();
        }
        // A null argument counts as zero new items.
        return 0;
    }

    @Override
    public void saveItems(Set<String> items) {
        if (items == null) {
            return;
        }
        SpHelper prefs = SpHelper.openThirdPrefs(AppUtils2.getApplication());
        // Replaces the stored set as a whole rather than merging with it.
        prefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), items);
        prefs.applyEdits();
    }

    @Override
    public String getStoredText() {
        // Returns an empty string when nothing is stored under the key.
        return SpHelper.openSecondPrefs(AppUtils2.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    }

    @Override
    public void addItem(String item) {
        SpHelper prefs = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        // Reads the current set, adds one entry and writes the set back. Adding an item already
        // present leaves the set's contents unchanged.
        Set<String> items = prefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        items.add(item);
        prefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), items);
        prefs.applyEdits();
    }

    @Override
    public boolean containsItem(String item) {
        SpHelper prefs = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        Set<String> items = prefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        return items.contains(item);
    }
}
