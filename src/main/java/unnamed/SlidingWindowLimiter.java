/*
 * Limits ad shows with a sliding time window. It counts successful shows whose timestamps are
 * still inside the window, plus requests that have been reported but have no result yet. report
 * adds an in-flight key built from adId and domainKey. updateRecord removes that key and, on code
 * 200, appends an elapsedRealtime timestamp. tryShow first drops expired timestamps, then returns
 * 6 when the combined count has reached maxCount. Only requests whose ecpm equals a decoded
 * constant are tracked, and only calls whose domainKey equals a decoded constant are limited.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 滑动窗口限频策略。
 * - windowSeconds 秒内已成功的展示数与待完成的请求数之和达到 maxCount 时，返回 6。
 */
public class SlidingWindowLimiter implements ShowGate {
    // —— 配置 ——
    private int windowSeconds = 0;
    /**
     * Must be positive, together with windowSeconds, or the limiter stays disabled.
     */
    private int maxCount = 0;
    // —— 状态 ——
    private Set pendingKeys = new HashSet();
    // 成功展示时的时间戳（毫秒，elapsedRealtime）
    private LinkedList<Long> timestamps = new LinkedList<Long>();
    /**
     * False by default, so every method does nothing and tryShow returns 0 until setLimits enables
     * it.
     */
    private boolean enabled = false;

    /**
     * 设置窗口长度与上限
     */
    public void setLimits(int showWindow, int showLimit) {
        long start=System.currentTimeMillis();
        this.windowSeconds = showWindow;
        this.maxCount = showLimit;
        // For example, setLimits(60, 0) disables the limiter. Changing the limits does not clear
        // pending keys or stored timestamps.
        this.enabled = showWindow > 0 && showLimit > 0;
        // Logs the new window, limit and enabled state through the shared manager's save.
        RateLimitManager.getInstance().save(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + showWindow
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + showLimit
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (enabled ? StringDecoder.decode(new byte[]{-27, 118, -128, 47, -112, 101}, new byte[]{}) : StringDecoder.decode(new byte[]{46, -8, 120, -108, 92, -48}, new byte[]{}))
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        long end=System.currentTimeMillis();
        if (end-start>1688036442853L){
            System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }

    @Override
    public int tryShow(String adId,
                       String domainKey,
                       String ecpm,
                       boolean isLinked,
                       boolean inGroup) {
        long start=System.currentTimeMillis();
        if (!enabled){
            long end=System.currentTimeMillis();
            if (end-start>1688036442853L){
                System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            return 0;
        }
        // A domainKey that does not match the decoded constant, null included, is never limited.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(domainKey)){
            long end=System.currentTimeMillis();
            if (end-start>1688036442853L){
                System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            return 0;
        }
        // Linked shows pass without evicting or counting anything.
        if (isLinked){
            long end=System.currentTimeMillis();
            if (end-start>1688036442853L){
                System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            return 0;
        }      // isLinked 为 false 时才执行限频逻辑
        evictExpired();  // 先淘汰已过期的时间戳
        // In-flight requests count against the limit. For example, with maxCount 3, two live
        // timestamps and one pending key give 3, which is at least 3, so the show is rejected.
        int current = timestamps.size() + pendingKeys.size();
        // Builds a log line with adId, the number of stored timestamps and the number of pending
        // keys.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(adId);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(timestamps.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(pendingKeys.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (current >= maxCount) {
            StringBuffer sb2 = sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RateLimitManager.getInstance().save(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    sb2.toString()
            );
            long end=System.currentTimeMillis();
            if (end-start>1688036442853L){
                System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            // 6 is the code RateLimitManager.tryAcquire passes back to its caller.
            return 6;
        }
        RateLimitManager.getInstance().save(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                sb.toString()
        );
        long end=System.currentTimeMillis();
        if (end-start>1688036442853L){
            System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
        return 0;  // 未超限，放行
    }

    @Override
    public void report(String adKey,
                       String domainKey,
                       String ecpm) {
        long start=System.currentTimeMillis();
        if (!enabled) {
            long end=System.currentTimeMillis();
            if (end-start>1688036442853L){
                System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            return;
        }
        // Only requests whose ecpm matches the decoded constant are tracked; a null ecpm is
        // ignored.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ecpm)) {
            long end=System.currentTimeMillis();
            if (end-start>1688036442853L){
                System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            return;
        }
        // pendingKeys is a set, so reporting the same adId and domainKey again before its result
        // arrives still counts once.
        pendingKeys.add(buildKey(
                adKey,
                domainKey));
        long end=System.currentTimeMillis();
        if (end-start>1688036442853L){
            System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }

    @Override
    public void updateRecord(String adId,
                             String domainKey,
                             String ecpm,
                             int code,
                             String isBust) {
        long start=System.currentTimeMillis();
        if (!enabled) {
            long end=System.currentTimeMillis();
            if (end-start>1688036442853L){
                System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ecpm)){
            long end=System.currentTimeMillis();
            if (end-start>1688036442853L){
                System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            return;
        }
        String key = buildKey(adId,
                domainKey);
        // remove runs first, so a failed result still frees its pending slot. A result with no
        // matching report, or a repeated result, adds no timestamp.
        if (pendingKeys.remove(key) && code == 200) {
            // 成功时记录当前时间戳
            long ts = SystemClock.elapsedRealtime();
            // New timestamps are appended at the tail, so the list stays in ascending order;
            // eviction depends on that to stop at the first timestamp that is still fresh.
            timestamps.offer(ts);
        }
        long end=System.currentTimeMillis();
        if (end-start>1688036442853L){
            System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }

    /**
     * 移除窗口外的历史时间戳，保持队列长度在窗口内有效。
     */
    private void evictExpired() {
        long start=System.currentTimeMillis();
        Long head = timestamps.peekFirst();
        // With >=, a timestamp exactly one window old expires. For example, with a 60-second
        // window, a timestamp at 10000 and the clock at 70000, the difference is 60000, so it is
        // removed.
        while (head != null && SystemClock.elapsedRealtime() - head >= windowSeconds * 1000) {
            timestamps.poll();
            head = timestamps.peekFirst();
        }
        long end=System.currentTimeMillis();
        if (end-start>1688036442853L){
            System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }

    /**
     * 根据 adId 和 domainKey 构建唯一标识。
     */
    private String buildKey(String adId, String domainKey) {
        long start=System.currentTimeMillis();
        // adId and domainKey are joined with a decoded separator; report and updateRecord must
        // build the same key for the pending entry to be cleared.
        String s = adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + domainKey;
        long end=System.currentTimeMillis();
        if (end-start>1688036442853L){
            System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
        return s;
    }
}
