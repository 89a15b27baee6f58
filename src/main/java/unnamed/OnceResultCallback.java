/*
 * Forwards only the first result to its delegate and drops later ones. compareAndSet flips the
 * flag atomically, so among concurrent callers exactly one forwards.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 只把第一次的结果转发给委托的callback，之后的调用会被忽略。
 */
public class OnceResultCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    private final AtomicBoolean resultSent;
    
    public OnceResultCallback(ResultCallback<T> delegate) {
        this.delegate = delegate;
        resultSent = new AtomicBoolean(false);
    }
    
    @Override
    public void onResult(T value) {
        long l1=System.currentTimeMillis();
        // The first call claims the flag even with a null delegate, so nothing is ever forwarded
        // afterwards.
        if (resultSent.compareAndSet(false, true)) {
            if (delegate != null) {
                delegate.onResult(value);
            }
        }


//阈值
        long l2=System.currentTimeMillis();

        if(l2-l1>1688036442965L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
