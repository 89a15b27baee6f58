/*
 * Decides whether an analytics event of a given type is kept from upload, using a list of filtered
 * types from the ad service and two integer fields read from the event data. Three specific types,
 * matched against names decoded at runtime, each have their own rule, and any other type is
 * filtered when it is in the list. Events not filtered here go to the optional next filter, whose
 * answer is returned.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleServices;
import com.telmeno.core.statistics.support.EventFilter;

import java.io.PrintStream;
import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements EventFilter {

    private final EventFilter nextFilter;

    UploadEventFilter(EventFilter nextFilter) {
        this.nextFilter = nextFilter;
    }

    @Override
    public boolean shouldFilter(String type, JSONObject data) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = true;
        List<String> filterUploadEventList = ModuleServices.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // Because optInt gives 0 for an absent key, z stays true when the first field is missing
        // or 0.
        if (data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            z = false;
        }
        boolean z2 = filterUploadEventList != null && filterUploadEventList.size() > 0 && filterUploadEventList.contains(type);
        // z3 needs the type in the list and the second field not equal to 200; a missing field
        // reads as 0 and so counts as not 200.
        boolean z3 = z2 && data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
        boolean equals = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type);
        boolean equals2 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type);
        boolean equals3 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type);
        if (equals2 || equals3 || equals) {
            // For example, a type equal to the second decoded name is filtered when the first
            // field is 0, but with that field at 5 it falls through to nextFilter.
            if ((equals2 && z) || ((equals3 && z3) || (equals && z2))) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 <= 1688036443163L) {
                    return true;
                }
                PrintStream printStream = System.out;
                printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        } else if (z2) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 <= 1688036443163L) {
                return true;
            }
            PrintStream printStream2 = System.out;
            printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        EventFilter next = this.nextFilter;
        boolean z4 = next != null && next.shouldFilter(type, data);
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 <= 1688036443163L) {
            return z4;
        }
        PrintStream printStream3 = System.out;
        printStream3.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return z4;
    }
}
