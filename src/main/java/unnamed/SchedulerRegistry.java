/*
 * Process-wide singleton that hands out one AlarmScheduler per non-empty key. Each scheduler is
 * created on first request for its key and kept in a map afterwards. Its action is the package
 * name, a separator and the key, so different keys register receivers for different actions and
 * cannot see each other's alarms.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class SchedulerRegistry {
    private static final String SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static SchedulerRegistry instance;
    private Context appContext;
    private HashMap<String, AlarmScheduler> schedulers = new HashMap<>();

    /**
     * Prefers the application context, so schedulers and their receivers are not tied to a
     * shorter-lived context. The given context is used only when getApplicationContext returns
     * null.
     */
    private SchedulerRegistry(Context context) {
        Context context0;
        context0 = context.getApplicationContext();
        this.appContext = (context0 != null) ? context0 : context;
    }

    /**
     * Only the context from the first call is used; later arguments are ignored once the instance
     * exists.
     */
    public static SchedulerRegistry getInstance(Context context) {
        final long startTime = System.currentTimeMillis();
        if (null == instance) {
            instance = new SchedulerRegistry(context);
        }
        {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443035L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return instance;
    }

    public AlarmScheduler getScheduler(String key) {
        final long startTime = System.currentTimeMillis();
        // A null or empty key creates nothing and returns null.
        if (TextUtils.isEmpty(key)) {
            {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1688036443035L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return null;
        }
        AlarmScheduler result;
        // Locking the map keeps two threads asking for the same key from creating two schedulers
        // and registering two receivers.
        synchronized (this.schedulers) {
            result = this.schedulers.get(key);
            if (result == null) {
                // For package "com.example.app" and key "report", the action is "com.example.app"
                // followed by SEPARATOR and "report".
                result = new AlarmScheduler(appContext,
                        appContext.getPackageName() + SEPARATOR + key);
                this.schedulers.put(key, result);
            }
        }
        {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1688036443035L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }
}
