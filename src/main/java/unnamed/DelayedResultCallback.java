/*
 * Wraps a callback so it gets a fixed payload after a delay unless a real result arrives first.
 * The constructor posts a timed delivery to the main thread. onResult cancels that pending post
 * and forwards to the delegate. The timed path also goes through onResult and then runs the
 * optional onDelivered hook.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;

public class DelayedResultCallback<T> implements ResultCallback<T> {
    /**
     * Runs only on the timed path, so it must be set before the delay expires to take effect.
     */
    private Runnable onDelivered;
    private final ResultCallback<T> delegate;
    private final Runnable delayedDelivery;
    
    /**
     * 延时delaySend毫秒后自动以payload回调；若之前已回调，则取消这次延时回调。
     */
    public DelayedResultCallback(ResultCallback<T> delegate, int delaySend, T payload) {
        this.delegate = delegate;
        delayedDelivery = () -> deliverResult(payload);
        MainThreadUtils.postMainDelayed(delayedDelivery, delaySend);
    }
    
    private void deliverResult(Object payload) {
        long l1=System.currentTimeMillis();
        // The cast holds because the only caller passes the constructor's T payload.
        onResult((T) payload);
        if (onDelivered != null) {
            onDelivered.run();
        }


//阈值
        long l2=System.currentTimeMillis();

        if(l2-l1>1688036442966L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    @Override
    public void onResult(T result) {
        long l1=System.currentTimeMillis();
        // Removing the post first lets a direct result win over the timer. A second direct call
        // still reaches the delegate.
        MainThreadUtils.removeMainCallbacks(delayedDelivery); // 取消尚未执行的延时回调
        if (delegate != null) {
            delegate.onResult(result);
        }


//阈值
        long l2=System.currentTimeMillis();

        if(l2-l1>1688036442966L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    public void setOnDelivered(Runnable onDelivered) {
        long l1=System.currentTimeMillis();
        this.onDelivered = onDelivered;


//阈值
        long l2=System.currentTimeMillis();

        if(l2-l1>1688036442966L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
