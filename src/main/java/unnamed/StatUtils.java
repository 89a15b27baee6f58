/*
 * Static helpers for the statistics pipeline: turning cached Stat rows into an upload JSON body
 * and back, reading event names from a body, creating Stat rows, and starting Handlers on new
 * HandlerThreads. The forward buildUploadJson stores each row's age as now minus statCacheTime,
 * and the reverse overload rebuilds statCacheTime as now minus a stored age, so a row returned to
 * the cache keeps roughly its original timestamp. Rows made here start with uploadEnable and
 * uploadSuccess false. log discards its message.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.telmeno.core.base.utils.IdUtils;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

public final class StatUtils {

    /**
     * Builds one JSON object per Stat into an array. The array is put into the body only after
     * every row succeeds, so a JSONException partway leaves no array and the method returns null;
     * an empty batch still gets a body holding an empty array.
     */
    public static JSONObject buildUploadJson(List<Stat> batch, long uploadTime) {
        long startRaw = System.currentTimeMillis();
        final JSONObject json = new JSONObject();
        final JSONArray array = new JSONArray();
        try {
            // Read once, so every row shares one user id and has its age measured against the same
            // instant.
            long now = TimeUtils.currentTimeMillis();
            String userId = IdUtils.getId();
            for (Stat stat : batch) {
                final JSONObject statJson = new JSONObject();
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                // Null or empty content starts an empty attach object; otherwise the stored string
                // is parsed, and invalid JSON throws JSONException, which abandons the whole
                // batch.
                final JSONObject attach = TextUtils.isEmpty(stat.content) ? new JSONObject() : new JSONObject(stat.content);
                // 1.先通用属性
                attach.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
                // These common attributes are written after the stored content is parsed, so they
                // overwrite any keys of the same name in it; uploadTime comes from the caller,
                // unlike now.
                attach.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uploadTime);
                attach.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), attach);
                // The row's age in milliseconds: a Stat cached at 1000 with now at 16000 gets
                // 15000.
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - stat.statCacheTime);
                array.put(statJson);
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
        } catch (JSONException e) {
            // log discards the message, so a failed build shows only as the null return.
            log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long durationMs = System.currentTimeMillis() - startRaw;
            if (durationMs > 1688036443156L) {
                System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443156L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    // Turns an upload body back into cache rows (a batch whose upload failed goes back into the cache)
    public static List<Stat> buildUploadJson(JSONObject upload) {
        List<Stat> stats = new ArrayList<>();
        // A null body, or a field that is missing or not an array, gives an empty list, never
        // null.
        JSONArray array = upload == null ? null : upload.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array == null) {
            return stats;
        }
        long now = TimeUtils.currentTimeMillis();
        for (int i = 0; i < array.length(); i++) {
            JSONObject statJson = array.optJSONObject(i);
            // Entries that are not objects are skipped rather than failing the whole body.
            if (statJson == null) {
                continue;
            }
            Stat stat = new Stat();
            stat.eventName = statJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            stat.sessionId = statJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing session id is replaced by a new one from IdUtils instead of staying empty.
            if (TextUtils.isEmpty(stat.sessionId)) {
                stat.sessionId = IdUtils.getId();
            }
            JSONObject attach = statJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            stat.content = attach == null ? "" : attach.toString();
            // optLong gives 0 for a missing age, so such a row gets statCacheTime equal to now; an
            // age of 15000 with now at 100000 restores 85000.
            stat.statCacheTime = now - statJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Restored rows get the same reset flags as newly created ones.
            stat.uploadEnable = false;
            stat.uploadSuccess = false;
            stats.add(stat);
        }
        return stats;
    }

    /**
     * Returns null, not an empty list, for a null body or a missing or empty array, so callers
     * must check for null.
     */
    public static List<String> parseEventNames(JSONObject json) {
        long startRaw = System.currentTimeMillis();
        if (json == null) {
            long durationMs = System.currentTimeMillis() - startRaw;
            if (durationMs > 1688036443156L) {
                System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        final JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null == array || array.length() == 0) {
            long durationMs = System.currentTimeMillis() - startRaw;
            if (durationMs > 1688036443156L) {
                System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<String> names = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            final JSONObject object = array.optJSONObject(i);
            // One name per entry in array order; optString gives an empty string when the field is
            // missing.
            names.add(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443156L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return names;
    }

    public static Handler newHandler(final String name) {
        long startRaw = System.currentTimeMillis();
        // With a null callback, messages go to the Handler's own handleMessage and posted
        // Runnables run as usual.
        final Handler handler = newHandlerWithCallback(name, null);
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443156L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static Handler newHandlerWithCallback(final String name, final Handler.Callback callback) {
        long startRaw = System.currentTimeMillis();
        // Each call starts a new thread; start must come before getLooper, which waits until the
        // thread's Looper is ready, so the Handler runs its work on that thread.
        final HandlerThread thread = new HandlerThread(name);
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443156L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static Stat createStat(String eventName, JSONObject content) {
        long startRaw = System.currentTimeMillis();
        final Stat stat = new Stat();
        // Each new row gets a fresh id from IdUtils and the current time as its cache time, which
        // the forward buildUploadJson later turns into an age.
        stat.sessionId = IdUtils.getId();
        stat.eventName = eventName;
        // Null content is stored as an empty string, which the forward buildUploadJson turns back
        // into an empty attach object.
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeUtils.currentTimeMillis();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443156L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    // Logging is disabled; the message is ignored.
    public static void log(String msg) {
        long startRaw = System.currentTimeMillis();
        long durationMs = System.currentTimeMillis() - startRaw;
        if (durationMs > 1688036443156L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
