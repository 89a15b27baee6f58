/*
 * Runs a five-second CountDownTimer that calls the callback with 0 about every 500 ms. The timer
 * is created and started in the private constructor, so the static start is the only way to get an
 * instance, and it is already running when returned. cancel stops further ticks; onFinish only
 * times itself.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public class TickTimer {
    /**
     * 5 seconds, or 5000 ms, is the total countdown length.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
    private CountDownTimer timer;

    public static TickTimer start(IntCallback callback) {
        long start = System.currentTimeMillis();
        TickTimer ticker = new TickTimer(callback);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442978L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return ticker;
    }

    private TickTimer(final IntCallback callback) {
        // CountDownTimer posts its callbacks through a Handler, so this must be built on a thread
        // with a Looper, and ticks arrive on that thread; the first tick comes right after start.
        timer = new CountDownTimer(timeoutMillis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                long start = System.currentTimeMillis();
                // Always passes 0, not millisUntilFinished, so the callback cannot tell how much
                // time remains.
                callback.accept(0);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1688036442978L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1688036442978L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
    }

    /**
     * Stops pending onTick and onFinish calls; timer is set in the constructor, so the null branch
     * only guards the field.
     */
    public void cancel() {
        long start = System.currentTimeMillis();
        if (timer == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1688036442978L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        timer.cancel();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442978L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
