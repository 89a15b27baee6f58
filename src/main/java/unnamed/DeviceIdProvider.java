/*
 * Obtains a device identifier from the FMAgent SDK and hands it to callers through ResultCallback,
 * with all state kept in static fields. init builds the SDK options with an FMCallback and runs
 * initSdk in the background. An ID can therefore arrive twice: from the callback, tagged
 * SOURCE_CACHE, and from the blocking FMAgent.onEvent call, tagged SOURCE_NEW, and each arrival
 * goes through deliverResult. requestDeviceId answers at once from a stored result or a recent
 * saved token, or else queues the callback. A queued callback is served by whichever comes first,
 * a non-empty deliverResult or the delayed flushPending, and the resolving flag makes the later
 * path skip the queue.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdProvider {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int SOURCE_NONE = -1;
    public static final int SOURCE_CACHE = 0;
    public static final int SOURCE_NEW = 1;
    /**
     * Last ID handed to callers; null until the first answer, and it can be an empty string when
     * requestDeviceId or flushPending answers with nothing found.
     */
    private static String currentResult;
    /**
     * Base for every elapsed-time event; it is set when the class loads and reset by init, so
     * durations measure from the latest init.
     */
    public static long startTime = SystemClock.elapsedRealtime();
    /**
     * ID returned by FMAgent.onEvent in initSdk, tagged SOURCE_NEW; null until initSdk has run.
     */
    public static Pair<String, Integer> initResult;
    /**
     * ID from the FMCallback, tagged SOURCE_CACHE; getStoredResult prefers it over initResult.
     */
    public static Pair<String, Integer> callbackResult;
    /**
     * Callbacks waiting for an ID; copy-on-write so deliverResult and flushPending can iterate
     * while another thread adds to it.
     */
    private static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * True once the current queue has been answered; requestDeviceId clears it at each call, and
     * deliverResult and flushPending both leave the queue alone while it is set.
     */
    private static final AtomicBoolean resolving = new AtomicBoolean(false);

    public static void init(final Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startTime = SystemClock.elapsedRealtime();

        // Install package list and sensor collection are turned off for the SDK; the callback
        // receives IDs the SDK reports after init.
        TDOption option = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String deviceId) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
                        // Stored before delivery so getStoredResult, used by later requestDeviceId
                        // and flushPending calls, finds this ID.
                        callbackResult = new Pair<>(deviceId, SOURCE_CACHE);
                        deliverResult(deviceId, SOURCE_CACHE, startTime);

                        // Only a non-empty ID replaces the saved token that requestDeviceId falls
                        // back to.
                        if (!TextUtils.isEmpty(deviceId)) {
                            KeyValueStore.setToken(deviceId);
                        }
                        // Runs for every callback, including one with an empty ID.
                        new BlackPkgNetController(context).request(deviceId, null, null);

                        long duration = System.currentTimeMillis() - currentTimeMillis2;
                        if (duration > 1688036443045L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build();

        // SDK init and the blocking FMAgent.onEvent call run off the caller's thread, so init
        // returns before any ID is known.
        ThreadUtils2.runInBackground(() -> initSdk(context, option));

        LogUtil.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long currentTimeMillis1 = System.currentTimeMillis();
        long duration1 = currentTimeMillis1 - currentTimeMillis;
        if (duration1 > 1688036443046L) {
            System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void initSdk(Context context, TDOption option) {
        long currentTimeMillis = System.currentTimeMillis();
        FMAgent.init(context, option);
        String deviceId = FMAgent.onEvent(context);

        LogUtil.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        initResult = new Pair<>(deviceId, SOURCE_NEW);
        deliverResult(deviceId, SOURCE_NEW, startTime);

        long currentTimeMillis1 = System.currentTimeMillis();
        long duration = currentTimeMillis1 - currentTimeMillis;
        if (duration > 1688036443046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Persists the value that requestDeviceId reads back through KeyValueStore.getLastTime and
     * passes as the delay for flushPending; zero there makes a request with no ID answer at once.
     */
    public static void saveTimestamp(long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp);
        KeyValueStore.setLastTime(timestamp);

        long currentTimeMillis1 = System.currentTimeMillis();
        long duration = currentTimeMillis1 - currentTimeMillis;
        if (duration > 1688036443046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles one arriving ID. A non-empty ID serves the queued callbacks if some are waiting and
     * the queue is not already answered, then is posted with its source through SceneAdRequest2.
     * An empty ID only produces the timing event. For example, if flushPending already answered
     * the queue with an empty string, resolving is true, so a later ID is posted but not sent to
     * those callbacks.
     */
    private static void deliverResult(String deviceId, int source, long startTime) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(deviceId)) {
            if (pendingCallbacks.size() > 0 && !resolving.get()) {
                resolving.set(true);
                currentResult = deviceId;
                for (ResultCallback callback : pendingCallbacks) {
                    callback.onResult(deviceId);
                }
                // Cleared after the loop so each queued callback is called once for this answer.
                pendingCallbacks.clear();
                EventReporter.reportEventIntLong(false, SOURCE_NONE, SystemClock.elapsedRealtime() - startTime);
                LogUtil.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
            }

            SceneAdRequest2 request = new SceneAdRequest2(AdCore.getContext());
            request.postWithType(deviceId, source);
        }

        // Reported for every arrival, empty or not, with the time since startTime and the source.
        EventReporter.reportEventLongInt(false, SystemClock.elapsedRealtime() - startTime, source);

        long currentTimeMillis1 = System.currentTimeMillis();
        long duration = currentTimeMillis1 - currentTimeMillis;
        if (duration > 1688036443046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gives callback an ID now or after the delay saved by saveTimestamp. A null callback only
     * sets resolving, which keeps a pending flushPending and a later deliverResult from serving
     * callbacks already queued. Clearing resolving first lets a new queue be served even after an
     * earlier one was answered.
     */
    public static void requestDeviceId(ResultCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);
        resolving.set(false);

        if (callback == null) {
            resolving.set(true);

            long currentTimeMillis1 = System.currentTimeMillis();
            long duration = currentTimeMillis1 - currentTimeMillis;
            if (duration > 1688036443046L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Checks the in-memory results first; getStoredResult returns an empty string when
            // neither SDK path has produced an ID.
            String deviceId = getStoredResult();
            if (TextUtils.isEmpty(deviceId)) {
                long tokenTimestamp = KeyValueStore.getTimestamp();
                // Fall back to the stored token only if it is less than 7 days old (604800000 ms)
                if (System.currentTimeMillis() - tokenTimestamp < 7 * 24 * 60 * 60 * 1000) {
                    deviceId = KeyValueStore.getToken();
                    LogUtil.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
                } else {
                    LogUtil.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            long lastTimestamp = KeyValueStore.getLastTime();
            LogUtil.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastTimestamp);
            // Queues only when no ID was found and a nonzero delay is saved; otherwise the
            // callback is answered at once, possibly with an empty string.
            if (TextUtils.isEmpty(deviceId) && lastTimestamp != 0) {
                pendingCallbacks.add(callback);
                // Each queued request schedules its own flushPending; after the first one answers,
                // later runs do nothing unless a newer request has cleared resolving and queued
                // again.
                ThreadUtils2.runInBackgroundDelayed(DeviceIdProvider::flushPending, lastTimestamp);
            } else {
                resolving.set(true);
                currentResult = deviceId;
                callback.onResult(deviceId);
                EventReporter.reportEventIntLong(false, SOURCE_NONE, SystemClock.elapsedRealtime() - startTime);
                LogUtil.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
            }

            long currentTimeMillis2 = System.currentTimeMillis();
            long duration1 = currentTimeMillis2 - currentTimeMillis;
            if (duration1 > 1688036443046L) {
                System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Answers the queue when the delay ends if no ID was delivered in the meantime. It uses
     * getStoredResult without the token fallback, so callbacks can receive an empty string.
     */
    private static void flushPending() {
        long currentTimeMillis = System.currentTimeMillis();

        if (!resolving.get() && pendingCallbacks.size() >= 1) {
            resolving.set(true);
            String deviceId = getStoredResult();
            currentResult = deviceId;

            for (ResultCallback callback : pendingCallbacks) {
                callback.onResult(deviceId);
            }

            LogUtil.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingCallbacks.size());
            pendingCallbacks.clear();
            EventReporter.reportEventIntLong(false, SOURCE_NONE, SystemClock.elapsedRealtime() - startTime);

            long currentTimeMillis1 = System.currentTimeMillis();
            long duration = currentTimeMillis1 - currentTimeMillis;
            if (duration > 1688036443046L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long currentTimeMillis2 = System.currentTimeMillis();
            long duration = currentTimeMillis2 - currentTimeMillis;
            if (duration > 1688036443046L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Picks callbackResult before initResult, so the FMCallback ID wins when both exist, and
     * reports a success event with that entry's source. Returns an empty string, with no event,
     * when neither has arrived.
     */
    private static String getStoredResult() {
        long currentTimeMillis = System.currentTimeMillis();
        if (callbackResult != null) {
            EventReporter.reportEventIntLong(true, callbackResult.second, SystemClock.elapsedRealtime() - startTime);
            String str = callbackResult.first;

            long currentTimeMillis1 = System.currentTimeMillis();
            long duration = currentTimeMillis1 - currentTimeMillis;
            if (duration > 1688036443046L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        } else if (initResult != null) {
            EventReporter.reportEventIntLong(true, initResult.second, SystemClock.elapsedRealtime() - startTime);
            String str = initResult.first;

            long currentTimeMillis1 = System.currentTimeMillis();
            long duration = currentTimeMillis1 - currentTimeMillis;
            if (duration > 1688036443046L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }

        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1688036443046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Returns the last answered ID without starting any lookup; null before the first answer.
     */
    public static String getResult() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = currentResult;

        long currentTimeMillis1 = System.currentTimeMillis();
        long duration = currentTimeMillis1 - currentTimeMillis;
        if (duration > 1688036443046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the resolving flag: true after an answer or after requestDeviceId(null), false again
     * at the start of every requestDeviceId call.
     */
    public static boolean isResolved() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = resolving.get();

        long currentTimeMillis1 = System.currentTimeMillis();
        long duration = currentTimeMillis1 - currentTimeMillis;
        if (duration > 1688036443046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Called on the caller's thread when the ID is answered at once, otherwise on whichever thread
     * runs deliverResult or flushPending; the value can be empty.
     */
    public interface ResultCallback {
        void onResult(String deviceId);
    }
}
