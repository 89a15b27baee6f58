package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * One kind of ad statistics fed by AdStatsDispatcher: {@link #reportLoad} for each loaded ad, {@link #reportPending}
 * when everything pending is to be reported; the result goes to the callback under {@link #getCode()}.
 * Handlers written against the older names (report/init with a priority, reportEcpm/reportEmpty with a maximum count)
 * are reached through the defaults.
 */
public interface AdStatsHandler {

    default void reportLoad(AdLoader loader, Callback2 callback) {
        reportEcpm(loader, callback);
    }

    default void reportPending(Callback2 callback) {
        reportEmpty(callback);
    }

    default int getCode() {
        return getPriority();
    }

    default void reportEcpm(AdLoader loader, Callback2 callback) {
        report(loader, callback);
    }

    default void reportEmpty(Callback2 callback) {
        init(callback);
    }

    default int getPriority() {
        return getMaxCount();
    }

    default void report(AdLoader loader, Callback2 callback) {
    }

    default void init(Callback2 callback) {
    }

    default int getMaxCount() {
        return 0;
    }

    interface Callback2 {

        /** A value to report was produced. */
        void onReported(String value);

        default void onResult(String value) {
            onReported(value);
        }
    }
}
