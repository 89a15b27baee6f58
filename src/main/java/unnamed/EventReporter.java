/*
 * Builds small JSON events and sends them through AdCore.report; DeviceIdProvider uses the two
 * report methods to record how long ID arrival and answers took.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    /**
     * Sends elapsed time and source. A JSONException is printed and the event is still sent with
     * whatever fields were added.
     */
    public static void reportEventLongInt(boolean success, long elapsedTime, int source) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsedTime);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCore.report(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

        long currentTimeMillis1 = System.currentTimeMillis();
        long duration = currentTimeMillis1 - currentTimeMillis;
        if (duration > 1688036443045L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the success flag, source and elapsed time; DeviceIdProvider passes true when a stored
     * result is read and false when callbacks are answered.
     */
    public static void reportEventIntLong(boolean success, int source, long elapsedTime) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsedTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCore.report(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

        long currentTimeMillis1 = System.currentTimeMillis();
        long duration = currentTimeMillis1 - currentTimeMillis;
        if (duration > 1688036443045L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the first decoded label for value 1 and the second for any other value, including 0
     * and negatives.
     */
    public static String selectLabel(int value) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = (value==1)?
                StringDecoder.decode(new byte[]{}, new byte[]{}):
                StringDecoder.decode(new byte[]{}, new byte[]{});
        
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1688036443045L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
