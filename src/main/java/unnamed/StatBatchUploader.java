/*
 * Turns a batch of cached Stat rows into one JSON upload body and hands it to the configured
 * StatConfig for sending. The creation time captured in the constructor is passed into every body
 * this instance builds. An upload stops early, sending nothing, when the batch is null or empty or
 * when no body can be built.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.io.PrintStream;
import java.util.List;

import org.json.JSONObject;

final class StatBatchUploader {

    private final StatConfig sender;
    private final long createdAt;

    StatBatchUploader(StatConfig sender) {
        this.sender = sender;
        // elapsedRealtime counts from boot and does not move when the wall clock is changed, so
        // this value is unaffected by clock adjustments.
        createdAt = SystemClock.elapsedRealtime();
    }

    void uploadStats(List<Stat> batch) {
        long currentTimeMillis = System.currentTimeMillis();
        if (batch == null || batch.isEmpty()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 <= 1688036443158L) {
                return;
            }
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject buildUploadJson = StatUtils.buildUploadJson(batch, createdAt);
        // A null body means StatUtils could not build a payload from the batch; send is skipped.
        if (buildUploadJson == null) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 <= 1688036443158L) {
                return;
            }
            PrintStream printStream2 = System.out;
            printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        sender.send(buildUploadJson);
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 <= 1688036443158L) {
            return;
        }
        PrintStream printStream3 = System.out;
        printStream3.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
