/*
 * Keeps one process-wide map from ad source name to AdSourceIDConfig, loaded from
 * AdSourceCache.getAdSourceConfigs(). initialize, or initializeDefault, which calls it with null,
 * must run before getInstance, because getInstance throws IllegalStateException while no instance
 * exists. clear empties the current map and reloads it through initializeDefault. Lookups go
 * through getConfigs and getConfig on that instance. Each method measures its own elapsed time and
 * prints it when it passes a threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigCache {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created lazily by initialize and never reset to null; no lock guards this static state.
     */
    private static AdSourceConfigCache instance = null;
    /**
     * Replaced as a whole on each initialize rather than merged. getConfigs and getConfig both
     * guard against it being null.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    @Deprecated
    public static void initialize(Context context) {
        final long stime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigCache();
        }
        // Entries from an earlier load survive only if the source returns them again.
        instance.configs = AdSourceCache.getAdSourceConfigs();
        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());

        final long etime = System.currentTimeMillis();
        if (etime - stime > 1688036442851L) {
            System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSourceConfigCache() {
    }

    public static void initializeDefault() {
        final long stime = System.currentTimeMillis();
        initialize(null);
        final long etime = System.currentTimeMillis();
        if (etime - stime > 1688036442851L) {
            System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clear() {
        final long stime = System.currentTimeMillis();
        // Empties the object that getConfigs may already have handed to callers, before a new map
        // is swapped in.
        if (instance != null) {
            instance.configs.clear();
        }
        // Creates the instance if it was missing, so clear also works as a first load.
        initializeDefault();
        final long etime = System.currentTimeMillis();
        if (etime - stime > 1688036442851L) {
            System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdSourceConfigCache getInstance() {
        final long stime = System.currentTimeMillis();
        // A caller must have run initialize or initializeDefault first, or this throws.
        if (instance == null) {
            IllegalStateException illegalStateException = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long etime = System.currentTimeMillis();
            if (etime - stime > 1688036442851L) {
                System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw illegalStateException;
        }
        final long etime = System.currentTimeMillis();
        if (etime - stime > 1688036442851L) {
            System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        final long stime = System.currentTimeMillis();
        // The fresh empty map is not stored, so anything put into it is lost.
        if (configs == null) {
            HashMap<String, AdSourceIDConfig> result = new HashMap<>();
            final long etime = System.currentTimeMillis();
            if (etime - stime > 1688036442851L) {
                System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        final long etime = System.currentTimeMillis();
        if (etime - stime > 1688036442851L) {
            System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    public AdSourceIDConfig getConfig(String name) {
        final long stime = System.currentTimeMillis();
        // Returns null both when no map is loaded and when the name is absent.
        if (configs == null) {
            final long etime = System.currentTimeMillis();
            if (etime - stime > 1688036442851L) {
                System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Either way the result is null; for example, with a map of {"x"=cfg}, getConfig("y")
        // returns null.
        if (!configs.containsKey(name)) {
            final long etime = System.currentTimeMillis();
            if (etime - stime > 1688036442851L) {
                System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig config = configs.get(name);
        final long etime = System.currentTimeMillis();
        if (etime - stime > 1688036442851L) {
            System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }
}
