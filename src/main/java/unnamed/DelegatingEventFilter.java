/*
 * Wraps another EventFilter and forwards each shouldFilter call to it, returning its answer. The
 * elapsed time of the call is printed to standard output only when it exceeds a fixed threshold,
 * and that check never changes the result.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.EventFilter;

import java.io.PrintStream;

import org.json.JSONObject;

class DelegatingEventFilter implements EventFilter {

    private final EventFilter delegate;

    DelegatingEventFilter(EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventId, JSONObject event) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        // With a null delegate, z stays false, so no event is filtered.
        if (delegate != null && delegate.shouldFilter(eventId, event)) {
            z = true;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1688036443162L) {
            return z;
        }
        PrintStream printStream = System.out;
        printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return z;
    }
}
