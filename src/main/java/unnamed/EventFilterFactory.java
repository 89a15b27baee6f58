/*
 * Builds the filter used for uploads: a single UploadEventFilter with a null next filter, so the
 * events that its own rules do not catch come back as not filtered.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.EventFilter;

import java.io.PrintStream;

public class EventFilterFactory {
    public EventFilter createFilter() {
        long currentTimeMillis = System.currentTimeMillis();
        UploadEventFilter uploadEventFilter = new UploadEventFilter(null);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1688036443163L) {
            return uploadEventFilter;
        }
        PrintStream printStream = System.out;
        printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return uploadEventFilter;
    }
}
