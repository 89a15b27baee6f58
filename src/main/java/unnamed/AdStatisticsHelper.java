/*
 * Static facade that forwards configuration, acquisition checks, request events and results to the
 * shared RateLimitManager instance, so callers never hold that instance themselves.
 */
package unnamed;

import java.util.List;

public class AdStatisticsHelper {
    public AdStatisticsHelper() {
    }

    /**
     * Passes all four arguments to configure in the same order; any validation happens there.
     */
    public static void reportList(int limit, int type, int count, List<String> keywords) {
        RateLimitManager.getInstance().configure(limit, type, count, keywords);
    }

    public static int recordWithFlags(String code, String tag, String adWord, boolean replaceKeyword, boolean toolList) {
        // Returns whatever int tryAcquire yields; its meaning is defined by RateLimitManager.
        return RateLimitManager.getInstance().tryAcquire(code, tag, adWord, replaceKeyword, toolList);
    }

    public static void recordEvent(String code, String tag, String adWord) {
        RateLimitManager.getInstance().recordRequest(code, tag, adWord);
    }

    public static void recordWithValue(String code, String tag, String adWord, int count, String message) {
        RateLimitManager.getInstance().recordResult(code, tag, adWord, count, message);
    }
}
