/*
 * Keeps one shared, ordered chain of ad-show gates and runs every show decision and request event
 * through it. The chain holds a SlidingWindowLimiter followed by an AdShowLimiter. configure hands
 * each gate only its own parameters, chosen by the gate's runtime type. tryAcquire asks the gates
 * in order and stops at the first that rejects. recordRequest and recordResult pass each event to
 * every gate. The sliding window stays disabled, and so allows every show, until configure is
 * called with a positive window and limit.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class RateLimitManager {
    /**
     * Marked volatile so that double-checked locking never hands another thread a partly built
     * instance.
     */
    private static volatile RateLimitManager instance;

    /** 限频策略链，按添加顺序依次调用 */
    private ArrayList<ShowGate> strategies = new ArrayList<>();

    /**
     * 获取单例实例
     */
    public static RateLimitManager getInstance() {
        long start=System.currentTimeMillis();
        // The volatile field is read once into a local, so the common path needs no lock.
        RateLimitManager result = instance;
        if (result == null) {
            try {
                synchronized (RateLimitManager.class) {
                    // 加锁后重新读取，避免并发时重复创建
                    result = instance;
                    // Only the first thread to get the lock while the field is still null builds
                    // the instance; the others reuse it.
                    if (result == null) {
                        result = new RateLimitManager();
                        instance = result;
                    }
                }
            } catch (Throwable e) {
                long end=System.currentTimeMillis();
                if (end-start>1688036442853L){
                    System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
                }
                throw e;
            }
        }
        long end=System.currentTimeMillis();
        if (end-start>1688036442853L){
            System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
        return result;
    }

    /**
     * 初始化策略链：先滑动窗口，再 AdShowLimiter
     */
    public RateLimitManager() {
        // Order matters: tryAcquire stops at the first rejecting gate, so a sliding-window
        // rejection (6) is returned before AdShowLimiter is asked.
        strategies.add(new SlidingWindowLimiter());
        strategies.add(new AdShowLimiter());
    }

    /**
     * 设置两级闸门参数。
     *
     * @param showWindow        滑动窗口时长（秒）
     * @param showLimit         窗口内上限
     * @param probFlag          传给 AdShowLimiter 的参数
     * @param excludeEcpmDomains 传给 AdShowLimiter 的列表
     */
    public void configure(int showWindow,
                          int showLimit,
                          int probFlag,
                          List<String> excludeEcpmDomains) {
        long start=System.currentTimeMillis();
        for (ShowGate gate : strategies) {
            // A gate of any other type in the chain is skipped and keeps its previous settings.
            if (gate instanceof SlidingWindowLimiter) {
                ((SlidingWindowLimiter) gate).setLimits(showWindow, showLimit);
            }
            else if (gate instanceof AdShowLimiter) {
                ((AdShowLimiter) gate).configure(probFlag, excludeEcpmDomains);
            }
        }
        long end=System.currentTimeMillis();
        if (end-start>1688036442853L){
            System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }

    /**
     * 依次询问限频策略链，判断本次广告是否允许展示。
     *
     * @return 第一个大于 0 的策略结果（滑动窗口超限为 6），全部放行时返回 0
     */
    public int tryAcquire(String adId, String domainKey, String ecpm, boolean isLinked, boolean inGroup) {
        long start=System.currentTimeMillis();
        for (ShowGate gate : strategies) {
            // Evaluation short-circuits: if the sliding window returns 6, AdShowLimiter.tryShow is
            // not called for this ad.
            int result = gate.tryShow(adId, domainKey, ecpm, isLinked, inGroup);
            // Only a positive value counts as a rejection, so zero or a negative result lets the
            // next gate decide.
            if (result > 0){
                long end=System.currentTimeMillis();
                if (end-start>1688036442853L){
                    System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
                }
                return result;
            }
        }
        long end=System.currentTimeMillis();
        if (end-start>1688036442853L){
            System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
        // Reached when every gate allowed the show.
        return 0;
    }

    /**
     * 通知所有策略记录一次请求
     */
    public void recordRequest(String adKey, String domainKey, String ecpm) {
        long start=System.currentTimeMillis();
        // Every gate is notified and there is no early exit; SlidingWindowLimiter adds an
        // in-flight key here.
        for (ShowGate gate : strategies) {
            gate.report(adKey, domainKey, ecpm);
        }
        long end=System.currentTimeMillis();
        if (end-start>1688036442853L){
            System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }

    /**
     * 通知所有策略更新请求结果
     */
    public void recordResult(String adKey, String domainKey, String ecpm, int resultCode, String errorMsg) {
        long start=System.currentTimeMillis();
        // SlidingWindowLimiter clears the in-flight key here, and stores a timestamp only when
        // resultCode is 200.
        for (ShowGate gate : strategies) {
            gate.updateRecord(adKey, domainKey, ecpm, resultCode, errorMsg);
        }
        long end=System.currentTimeMillis();
        if (end-start>1688036442853L){
            System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }

    /**
     * 日志输出辅助方法
     */
    public void save(String tag, String msg) {
        long start=System.currentTimeMillis();
        // The tag is prefixed with a decoded constant before it goes to LogUtil.
        LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag, msg);
        long end=System.currentTimeMillis();
        if (end-start>1688036442853L){
            System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }
}
