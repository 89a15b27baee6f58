/*
 * Caps ad shows per id per day. updateRecord marks an id as shown when its code and message match
 * fixed values, and unmarks it otherwise. tryShow then blocks a marked id at random, with the
 * configured percentage as the chance. The marks live in shownToday and are cleared when the day
 * of the month changes. configure must run with a non-empty list before anything takes effect;
 * until then tryShow always returns 0 and updateRecord does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class AdShowLimiter implements ShowGate {

    private final String expectedTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Compared with the code argument of updateRecord; only this value, together with expectedTag,
     * counts as a match.
     */
    private final int expectedType = 20001;

    /**
     * Blocking chance in percent. For example, with 30, the 30 draws 0 to 29 out of 0 to 99 block.
     * A value of 100 or more always blocks a marked id, and 0 or less never does.
     */
    private int percentage;
    private List<String> whitelist;

    private Set<String> shownToday = new HashSet<>();
    /**
     * -1 means no day has been seen yet, so the first call only stores today's number.
     */
    private int lastDay = -1;

    private boolean enabled = false;

    /**
     * The list is stored by reference and percent is not range-checked.
     */
    public void configure(int percent, List<String> list) {
long __startTime_0 = System.currentTimeMillis();
this.percentage = percent;
        this.whitelist = list;

        // list 为 null 或为空时停用
        this.enabled = list != null && list.size() > 0;

        // A null list is logged as a decoded placeholder instead of calling toString on null.
        String listStr = list != null ? list.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        String data = StringDecoder.decode(new byte[]{}, new byte[]{}) + percent
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + listStr
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
                + StringDecoder.decode(new byte[]{}, new byte[]{});

        // Saves the configuration summary under a decoded key through RateLimitManager.
        RateLimitManager.getInstance().save(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
long __duration_0 = System.currentTimeMillis() - __startTime_0;
if (__duration_0 > 1688036442854L) { System.out.

println(__duration_0 + StringDecoder.decode(new byte[]{}, new byte[]{})); };
}

    /**
     * 频控检测：返回 5 表示拦截，返回 0 表示放行。
     */
    @Override
    public int tryShow(String appId, String pid, String tag, boolean priceAd, boolean singleAd) {
long __startTime_1 = System.currentTimeMillis();
if (!enabled) {
long __duration_1 = System.currentTimeMillis() - __startTime_1;
if (__duration_1 > 1688036442854L) {System.out.

println(__duration_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
return 0;
        }

        // Only one fixed pid is gated; any other pid passes through.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(pid)) {
long __duration_1 = System.currentTimeMillis() - __startTime_1;
if (__duration_1 > 1688036442854L) {System.out.

println(__duration_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
return 0;
        }

        // Price ads and single ads are never blocked.
        if (priceAd || singleAd) {
long __duration_1 = System.currentTimeMillis() - __startTime_1;
if (__duration_1 > 1688036442854L) {System.out.

println(__duration_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
return 0;
        }

        if (TextUtils.isEmpty(tag)) {
long __duration_1 = System.currentTimeMillis() - __startTime_1;
if (__duration_1 > 1688036442854L) {System.out.

println(__duration_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
return 0;
        }
        // A tag that is not in the whitelist passes.
        if (whitelist == null || !whitelist.contains(tag)) {
long __duration_1 = System.currentTimeMillis() - __startTime_1;
if (__duration_1 > 1688036442854L) {System.out.

println(__duration_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
return 0;
        }

        // The reset must come first so that yesterday's marks cannot block today.
        resetIfNewDay();
        String key = keyOf(appId);

        // appId is looked up in the keys that updateRecord stored from rit, so the two ids must
        // match for a block to happen.
        if (shownToday.contains(key)) {
            // Draws from 0 to 99; a fresh Random is created on each call.
            int rand = new Random().nextInt(100);
            if (rand < percentage) {
                RateLimitManager.getInstance().save(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + appId);
long __duration_1 = System.currentTimeMillis() - __startTime_1;
if (__duration_1 > 1688036442854L) {System.out.

println(__duration_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
return 5; // 拦截
            } else {
                // The pass is also logged, so every marked id that is checked leaves a log entry.
                RateLimitManager.getInstance().save(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + appId);
            }
        }
long __duration_1 = System.currentTimeMillis() - __startTime_1;
if (__duration_1 > 1688036442854L) {System.out.

println(__duration_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
return 0; // 放行
    }

    /**
     * Does no work; shows are recorded only through updateRecord.
     */
    @Override
    public void report(String appId, String pid, String tag) {
long __startTime_1 = System.currentTimeMillis();
// 无需处理
long __duration_1 = System.currentTimeMillis() - __startTime_1;
if (__duration_1 > 1688036442854L) {System.out.

println(__duration_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
}

    /**
     * code 与 message 匹配时记录 rit，否则移除 rit 的记录。
     */
    @Override
    public void updateRecord(String adType, String rit, String unused, int code, String message) {
// Despite its name, the third argument must equal a fixed decoded value, or the call is ignored.
long __startTime_1 = System.currentTimeMillis();
if (!enabled) {
long __duration_1 = System.currentTimeMillis() - __startTime_1;
if (__duration_1 > 1688036442854L) {System.out.

println(__duration_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
return;
        }

        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(unused)) {
long __duration_1 = System.currentTimeMillis() - __startTime_1;
if (__duration_1 > 1688036442854L) {System.out.

println(__duration_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
return;
        }

        resetIfNewDay();

        // add returns false for an id that is already marked, so only the first mark of a day is
        // logged.
        if (code == expectedType && expectedTag.equals(message)) {
            // 匹配：记录
            if (shownToday.add(keyOf(rit))) {
                RateLimitManager.getInstance().save(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rit + "   " + adType);
            }
        } else {
            // 不匹配：移除记录
            if (shownToday.remove(keyOf(rit))) {
                RateLimitManager.getInstance().save(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rit + "   " + adType + code + "  " + message);
            }
        }
long __duration_1 = System.currentTimeMillis() - __startTime_1;
if (__duration_1 > 1688036442854L) {System.out.

println(__duration_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
}

    /**
     * Compares Calendar's day of the month in the default time zone with lastDay and clears every
     * mark when it differs.
     */
    private void resetIfNewDay() {
        long __startTime_1 = System.currentTimeMillis();
int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            shownToday.clear();
            lastDay = today;
        }
long __duration_1 = System.currentTimeMillis() - __startTime_1;
if (__duration_1 > 1688036442854L) { System.out.

println(__duration_1 + StringDecoder.decode(new byte[]{}, new byte[]{})); };
}

    /**
     * Returns the id unchanged, so keys are the raw ids.
     */
    private String keyOf(String unitId) {
long __startTime_1 = System.currentTimeMillis();
long __duration_1 = System.currentTimeMillis() - __startTime_1;
if (__duration_1 > 1688036442854L) {System.out.

println(__duration_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
return unitId;
    }
}
