package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 23: the gift rules' stored state (flags, items seen, the time of the last gift). */
@RunWith(RobolectricTestRunner.class)
public class GiftStateStoreImplTest {

    @Test
    public void itemsNotYetSeenAreCounted() {
        GiftStateStoreImpl store = GiftStateStoreImpl.getInstance();
        store.saveItems(new HashSet<>(Arrays.asList("a", "b")));
        assertEquals(1, store.countNewItems(new HashSet<>(Arrays.asList("a", "b", "c"))));
        assertEquals(0, store.countNewItems(new HashSet<>(Arrays.asList("b"))));
        assertEquals(0, store.countNewItems(null));

        assertFalse(store.containsItem("x"));
        store.addItem("x");
        assertTrue(store.containsItem("x"));
    }

    @Test
    public void flagIsOnUntilSetAndTimestampIsKept() {
        GiftStateStoreImpl store = GiftStateStoreImpl.getInstance();
        store.setFlag(false);
        assertFalse(store.isFlagSet());
        store.setFlag(true);
        assertTrue(store.isFlagSet());

        assertEquals("", store.getStoredText());
        String before = DateUtils.format(new Date(), DateStyle.YYYY_MM_DD_HH_MM_SS);
        store.saveTimestamp();
        String saved = store.getStoredText();
        assertTrue(saved.compareTo(before) >= 0);
        assertEquals(before.length(), saved.length());
    }
}
