/*
 * Declares a store for a boolean flag, a saved timestamp, sets of string items and a stored text.
 * Its four key fields are computed by StringDecoder.decode when the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface GiftStateStore {


    String keyFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyTimestamp = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyItems = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyText = StringDecoder.decode(new byte[]{}, new byte[]{});

    void setFlag(boolean flag);

    boolean isFlagSet();

    void saveTimestamp();

    /*
     * 判断传入的Set,有几个不在本地
     * */
    int countNewItems(Set<String> items);

    void addItem(String item);

    /**
     * Writes the whole set passed in; countNewItems compares against what this stores.
     */
    void saveItems(Set<String> items);

    String getStoredText();

    boolean containsItem(String item);
}
