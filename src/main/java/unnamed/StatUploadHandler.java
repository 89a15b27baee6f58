/*
 * Buffers analytics events and stats in the StatRepository database and uploads them in batches,
 * with every database operation driven by messages on the one Handler created in the constructor.
 * The enqueue, flush and request methods only post messages, and handleMessage runs them one at a
 * time through dispatchMessage. A batch send passes this object to runInTransaction, so call reads
 * and deletes the pending rows in one transaction before StatBatchUploader receives them. A locked
 * database makes the message be re-posted after a delay, while full-disk and I/O errors are
 * printed and the message is dropped.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.JsonUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleServices;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatUploadHandler implements Handler.Callback, Callable {

    /**
     * These are the what codes on handler; enqueueEvent and requestBatch post the literals 102 and
     * 103, which equal MSG_UPLOAD_EVENT and MSG_BATCH_SEND.
     */
    private static final int MSG_CLEAR_CACHE = 101;
    private static final int MSG_UPLOAD_EVENT = 102;
    private static final int MSG_BATCH_SEND = 103;
    private static final int MSG_SAVE_STAT = 104;

    private final StatBatchUploader batchUploader;
    private final CacheCallback callback;
    private final Handler handler;
    /**
     * Set only after the invalidation tracker's runnable has been wrapped; while it is false,
     * every handled message tries the hook again.
     */
    private volatile boolean invalidationHooked;

    StatUploadHandler(StatConfig config, CacheCallback callback) {
        invalidationHooked = false;
        batchUploader = new StatBatchUploader(config);
        this.callback = callback;
        // This object is passed as the handler's callback, which is how posted messages reach
        // handleMessage.
        handler = StatUtils.newHandlerWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    void enqueueEvent(JSONObject event) {
        long currentTimeMillis = System.currentTimeMillis();
        // The event is passed through JsonUtils.wrap before posting, and dispatchMessage later
        // casts message.obj back to JSONObject.
        JSONObject b = JsonUtils.wrap(event);
        Message obtainMessage = handler.obtainMessage(102, b);
        handler.sendMessage(obtainMessage);
        // Elapsed time is printed only when it exceeds a fixed threshold; the same check closes
        // every method here and never alters what is returned or sent.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1688036443157L) {
            return;
        }
        PrintStream printStream = System.out;
        printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void enqueueStat(String type, JSONObject data) {
        long currentTimeMillis = System.currentTimeMillis();
        Stat createStat = StatUtils.createStat(type, data);
        // The Stat is built on the calling thread, but it is inserted only when the handler
        // processes MSG_SAVE_STAT.
        Message obtainMessage = handler.obtainMessage(MSG_SAVE_STAT, createStat);
        handler.sendMessage(obtainMessage);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1688036443157L) {
            return;
        }
        PrintStream printStream = System.out;
        printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void scheduleFlush() {
        long currentTimeMillis = System.currentTimeMillis();
        // On the handler this resets the DAO state and then trims the cache.
        Message obtainMessage = handler.obtainMessage(MSG_CLEAR_CACHE);
        handler.sendMessage(obtainMessage);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1688036443157L) {
            return;
        }
        PrintStream printStream = System.out;
        printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void requestBatchSend() {
        long currentTimeMillis = System.currentTimeMillis();
        // A batch size of 0 lets any nonzero row count pass the size check in dispatchMessage, so
        // this uploads whatever is cached.
        requestBatch(0);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1688036443157L) {
            return;
        }
        PrintStream printStream = System.out;
        printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void requestBatch(int batchSize) {
        long currentTimeMillis = System.currentTimeMillis();
        // batchSize travels boxed in message.obj and sets the minimum row count needed before an
        // upload happens.
        Message obtainMessage = handler.obtainMessage(103, Integer.valueOf(batchSize));
        handler.sendMessage(obtainMessage);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1688036443157L) {
            return;
        }
        PrintStream printStream = System.out;
        printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean handleMessage(Message msg) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null message is ignored. Every path returns false, which by the Handler.Callback
        // contract lets the Handler's own handleMessage run afterwards.
        if (msg == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 <= 1688036443157L) {
                return false;
            }
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // The hook is tried before dispatching, so once it succeeds it is in place for that
        // message's database work.
        hookInvalidationTracker();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // Message.obtain(msg) copies the message, because the Handler recycles msg once this
            // callback returns; the copy keeps the same obj.
            retryOnLock(Message.obtain(msg), e);
        } catch (SQLiteFullException e2) {
            // Full-database and disk I/O errors are only printed; the message is not retried.
            e2.printStackTrace();
        } catch (SQLiteDiskIOException e3) {
            e3.printStackTrace();
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 <= 1688036443157L) {
            return false;
        }
        PrintStream printStream2 = System.out;
        printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    @Override
    public Object call() throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        // runInTransaction in the batch-send branch invokes this, so the read and the delete in
        // takePendingStats commit or roll back together.
        List<Stat> pendingStats = takePendingStats();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1688036443158L) {
            return pendingStats;
        }
        PrintStream printStream = System.out;
        printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return pendingStats;
    }

    /**
     * Trims the cache, reads all remaining rows, deletes them by session id and returns what was
     * read, for the caller to upload. If the query throws, the error is logged and an empty list
     * comes back with nothing deleted; an exception from trimCache or the delete propagates.
     */
    public List<Stat> takePendingStats() throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        StatRepository.getDao().trimCache();
        List<Stat> arrayList = new ArrayList<>();
        try {
            arrayList = StatRepository.getDao().queryAll();
        } catch (Exception e) {
            LogUtil.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> arrayList2 = new ArrayList<>();
        // Nothing is deleted when no rows were read, whether the table was empty or the query
        // failed.
        if (arrayList.isEmpty()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 <= 1688036443157L) {
                return arrayList;
            }
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return arrayList;
        }
        // The list gets one session id per row read, duplicates included.
        for (Stat stat : arrayList) {
            arrayList2.add(stat.sessionId);
        }
        StatRepository.getDao().deleteBySessionIds(arrayList2);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 <= 1688036443157L) {
            return arrayList;
        }
        PrintStream printStream2 = System.out;
        printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return arrayList;
    }

    private void dispatchMessage(Message message) {
        long currentTimeMillis = System.currentTimeMillis();
        // After a lock retry, obj is a RetryPayload wrapping the original payload, so each branch
        // unwraps it before casting.
        Object dataObj = message.obj;
        switch (message.what) {
            case MSG_CLEAR_CACHE:
                StatRepository.getDao().resetState();
                StatRepository.getDao().trimCache();
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_UPLOAD_EVENT:
                // StatUtils expands one JSON event into a list of rows that are inserted together;
                // a null or empty list inserts nothing.
                List buildUploadJson = StatUtils.buildUploadJson(dataObj instanceof RetryPayload ? (JSONObject) ((RetryPayload) dataObj).payload : (JSONObject) dataObj);
                if (buildUploadJson != null && !buildUploadJson.isEmpty()) {
                    StatRepository.getDao().insertAll(buildUploadJson);
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + buildUploadJson);
                }
                break;
            case MSG_BATCH_SEND:
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // If count throws, the failure is logged and the count stays 0, so nothing is
                // uploaded.
                int batchSize = dataObj instanceof RetryPayload ? ((Integer) ((RetryPayload) dataObj).payload).intValue() : ((Integer) dataObj).intValue();
                int i = 0;
                try {
                    i = StatRepository.getDao().count();
                } catch (Exception e) {
                    LogUtil.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // The callback gets state 2 whenever rows exist, even when the count is below the
                // batch size and nothing is sent.
                if (this.callback != null && i != 0) {
                    this.callback.onStateChanged(2);
                }
                // For example, with batchSize 20, a count of 0 or 19 stops here, while 20 or more
                // goes on toward the upload.
                if (i == 0 || i < batchSize) {
                    break;
                } else if (ModuleServices.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                } else {
                    try {
                        // The rows are already deleted when the transaction returns, before
                        // uploadStats runs; a full database inside the transaction is printed and
                        // skips the upload.
                        List<Stat> list = (List) StatRepository.getDatabase().runInTransaction(this);
                        this.batchUploader.uploadStats(list);
                        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                        break;
                    } catch (SQLiteFullException e2) {
                        e2.printStackTrace();
                        break;
                    }
                }
            case MSG_SAVE_STAT:
                Stat dataObj2 = dataObj instanceof RetryPayload ? (Stat) ((RetryPayload) dataObj).payload : (Stat) dataObj;
                try {
                    // If the database is full, the error is printed and the stat is not stored,
                    // but the log line below still runs.
                    StatRepository.getDao().insert(dataObj2);
                } catch (SQLiteFullException e3) {
                    e3.printStackTrace();
                }
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + dataObj2);
                break;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1688036443158L) {
            return;
        }
        PrintStream printStream = System.out;
        printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // A message locked out for the first time is wrapped and retried after 3s;
    // an already wrapped one ends the transaction still open, if any, and is retried after 5s.
    private void retryOnLock(Message msg, SQLiteDatabaseLockedException e) {
        long currentTimeMillis = System.currentTimeMillis();
        Object dataObj = msg.obj;
        if (dataObj instanceof RetryPayload) {
            // Only a payload whose attempt differs from 1 rethrows the lock exception out of
            // handleMessage; attempt is set to 1 when wrapping and is not changed here, so a
            // wrapped message is re-posted every 5 seconds for as long as the lock persists.
            if (((RetryPayload) dataObj).attempt != 1) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1688036443158L) {
                    PrintStream printStream2 = System.out;
                    printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            // Any transaction still open on this thread is ended before re-posting, so the retried
            // message does not run inside it.
            if (StatRepository.getDatabase().inTransaction()) {
                StatRepository.getDatabase().endTransaction();
            }
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.handler.sendMessageDelayed(msg, 5000);
        } else {
            RetryPayload retryPayload = new RetryPayload();
            retryPayload.attempt = 1;
            retryPayload.payload = dataObj;
            // The copied message goes back with obj swapped for the wrapper, so dispatchMessage
            // sees a RetryPayload on the retry and unwraps it.
            msg.obj = retryPayload;
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.handler.sendMessageDelayed(msg, 3000);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1688036443158L) {
            return;
        }
        PrintStream printStream = System.out;
        printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Wraps the runnable held by the invalidation tracker so that its exceptions are logged.
    private void hookInvalidationTracker() {
        long currentTimeMillis = System.currentTimeMillis();
        if (invalidationHooked) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 <= 1688036443157L) {
                return;
            }
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            // The tracker's field is looked up by a name decoded at runtime and must hold a
            // Runnable; any reflection failure is caught below and logged.
            Field declaredField = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            declaredField.setAccessible(true);
            Runnable original = (Runnable) declaredField.get(tracker);
            // A null field is left alone and the flag stays false, so the next message tries the
            // hook again.
            if (original == null) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 <= 1688036443157L) {
                    return;
                }
                PrintStream printStream2 = System.out;
                printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // The replacement still runs the original runnable, but an Exception it throws is
            // logged instead of reaching the thread that runs it; Errors still propagate.
            declaredField.set(tracker, new Runnable() {
                @Override
                public void run() {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        original.run();
                    } catch (Exception e) {
                        LogUtil.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 <= 1688036443157L) {
                        return;
                    }
                    PrintStream printStream = System.out;
                    printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            invalidationHooked = true;
        } catch (Exception e) {
            LogUtil.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 <= 1688036443157L) {
            return;
        }
        PrintStream printStream3 = System.out;
        printStream3.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Marks a message re-posted after a database lock: payload holds the original message.obj, and
     * attempt is set to 1 on the first wrap.
     */
    private static class RetryPayload {
        int attempt;
        Object payload;

        private RetryPayload() {
        }
    }
}
