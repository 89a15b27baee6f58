/*
 * Sends ad events to a fixed list of six statistics handlers held by a single, lazily created
 * instance. dispatchLoad and reportAll each submit one CachedExecutor task per handler, so the
 * caller does not run any handler's code itself. Each task calls the handler with a Callback2 that
 * passes the handler's getCode() and the reported string to c.a().a. Handlers therefore decide
 * when to report, and the dispatcher only attaches the code.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdStatsDispatcher implements AdLoaderListener {
    /**
     * Filled only in the constructor; no method adds or removes entries afterwards.
     */
    private final List<AdStatsHandler> handlers = new ArrayList<>();

    /**
     * 创建类时，注册所有统计类
     */
    private AdStatsDispatcher() {
        // EcpmArpuTracker is the same shared instance that AdRevenueTracker and
        // PositionRevenueReporter call deliverDecimal on. Registration order is the submission
        // order, but because each handler runs as its own task, it does not fix the order in which
        // they finish.
        handlers.add(EcpmArpuTracker.getInstance());
        handlers.add(new AdRevenueTracker());
        handlers.add(new PositionRevenueReporter());
        handlers.add(new EcpmReportStrategy());
        handlers.add(new CountingAdStrategy());
        handlers.add(new ShowCounter());
    }
    /**
     * 使用 InstanceHolder模式保证单例
     */
    public static AdStatsDispatcher getInstance() {
        long startTime = System.currentTimeMillis();
        long costTime2 = System.currentTimeMillis();
        // The first read of the holder field triggers class initialization, which the JVM performs
        // once, so every caller gets the same instance.
        AdStatsDispatcher instance = AdCacheHolder.INSTANCE;
        costTime2 = System.currentTimeMillis() - costTime2;
        if (costTime2 > 1688036442960L) {
            System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442961L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return instance;
    }

    /**
     * 单例持有类
     */
    private static class AdCacheHolder {
        private static final AdStatsDispatcher INSTANCE = new AdStatsDispatcher();
    }

    /**
     * 对广告加载数据进行分发
     */
    @Override
    public void dispatchLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Null loaders stop here, so no handler's reportLoad receives null from this dispatcher.
        if (loader == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442961L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (AdStatsHandler handler : handlers) {
            // One task per handler; each lambda captures its own loop variable, so every task
            // calls the handler it was created for.
            CachedExecutor.execute(() -> loadHandler(handler, loader));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442961L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 对广告加载数据进行回调
     */
    private void loadHandler(AdStatsHandler handler, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The callback captures handler, so the code sent with a value always belongs to the
        // handler that produced it.
        handler.reportLoad(loader, new AdStatsHandler.Callback2() {
            @Override
            public void onReported(String node) {
                long costTime2 = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.c.a().a(handler.getCode(), node);
                costTime2 = System.currentTimeMillis() - costTime2;
                if (costTime2 > 1688036442960L) {
                    System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442961L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报所有广告
     */
    @Override
    public void reportAll() {
        long startTime = System.currentTimeMillis();
        for (AdStatsHandler handler : handlers) {
            // Same fan-out as dispatchLoad, but calls reportPending; among the handlers in this
            // document, only ShowCounter reports anything from it.
            CachedExecutor.execute(() -> reportHandler(handler));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442961L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上传广告数据回调
     */
    private void reportHandler(AdStatsHandler handler) {
        long startTime = System.currentTimeMillis();
        handler.reportPending(new AdStatsHandler.Callback2() {
            @Override
            public void onReported(String node) {
                long costTime2 = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.c.a().a(handler.getCode(), node);
                costTime2 = System.currentTimeMillis() - costTime2;
                if (costTime2 > 1688036442960L) {
                    System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036442961L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
