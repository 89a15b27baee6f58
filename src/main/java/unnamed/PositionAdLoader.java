/*
 * Turns the result of fetching a position's ad configuration into a single ad id, delivered to an
 * AdLoadCallback on the main thread. loadConfig picks the first configured ad id. An empty
 * configuration and an onLoadFailed report both go through notifyFailure, which substitutes the
 * fallback ad id when one is set. The tag and fallback are plain mutable fields, so setTag and
 * setFallbackAdId take effect only for results handled after they are called.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public final class PositionAdLoader implements AdConfigCallback {

    /**
     * The listener may be null, in which case results are only logged and nothing is posted to the
     * main thread.
     */
    private final AdLoadCallback listener;
    private final String positionId;
    private String tag;
    /**
     * A null or empty value means failures are reported as failures. Otherwise failures are turned
     * into an onAdId call with this id.
     */
    private String fallbackAdId;

    public PositionAdLoader(String positionId, AdLoadCallback listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    /**
     * Subclasses receive results only through onAdId and an optional onLoadFailed override,
     * because loadConfig is final and ignores the bean.
     */
    public static abstract class AdLoadCallback implements AdConfigCallback {

        public abstract void onAdId(String adId);

        @Deprecated
        @Override
        public final void loadConfig(final PositionConfigBean bean) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036442857L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onLoadFailed(int code, String msg) {
            long startTime = System.currentTimeMillis();
            // 子类可以继承来处理
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036442857L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void loadConfig(final PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        // A null bean, a null config list and an empty list are all handled the same way: error
        // code -1 goes to notifyFailure, which may still produce the fallback id.
        if (bean == null || bean.getAdConfig() == null || bean.getAdConfig().isEmpty()) {
            LogUtil.logError(tag, positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyFailure(-1, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036442857L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtil.logDebug(tag, positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first entry is used. With a config list whose ids are A then B, the callback
        // receives A and B is ignored.
        final String adId = bean.getAdConfig().get(0).getAdId();
        if (listener != null) {
            // The id is held in a final local, so the posted Runnable delivers the value read at
            // this point.
            ThreadUtils2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    listener.onAdId(adId);
                    long runElapsed = System.currentTimeMillis() - runStart;
                    if (runElapsed > 1688036442857L) {
                        System.out.println(runElapsed
                                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442857L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadFailed(int code, String msg) {
        long startTime = System.currentTimeMillis();
        LogUtil.logError(tag, positionId + msg);
        com.telmeno.core.statistics.b.a(com.telmeno.core.adcore.core.j.j())
                .a(3, positionId,
                        "", "", msg);
        // The failure is logged above even when a fallback id later turns it into an onAdId call.
        notifyFailure(code, msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442857L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyFailure(final int code, final String msg) {
        long startTime = System.currentTimeMillis();
        if (listener == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036442857L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long runStart = System.currentTimeMillis();
                // fallbackAdId is read when the Runnable runs, not when it is posted, so a
                // setFallbackAdId call made in between still takes effect. TextUtils.isEmpty
                // treats null and the empty string alike.
                if (TextUtils.isEmpty(fallbackAdId)) {
                    listener.onLoadFailed(code, msg);
                } else {
                    listener.onAdId(fallbackAdId);
                }
                long runElapsed = System.currentTimeMillis() - runStart;
                if (runElapsed > 1688036442857L) {
                    System.out.println(runElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442857L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The tag serves only as the log tag for this loader's messages and stays null until set.
     */
    public void setTag(String tag) {
        long startTime = System.currentTimeMillis();
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442857L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Setting an empty string has the same effect as null: failures are passed through as
     * onLoadFailed.
     */
    public void setFallbackAdId(String  fallbackAdId ){
        long startTime = System.currentTimeMillis();
        this.fallbackAdId = fallbackAdId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442857L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
