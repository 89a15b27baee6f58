/*
 * Lets a configured interceptor decide whether a runnable is intercepted. intercept lazily creates
 * the interceptor from the class in CoreParamsHolder, caches it in a static field and returns its
 * verdict. With a null runnable or no interceptor it returns false.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.CoreParamsHolder;

public class RunnableInterceptorHolder {

    private static RunnableInterceptor<Runnable> interceptor;

    public static boolean intercept(Runnable runnable) {
        long l1=System.currentTimeMillis();
        if (runnable != null){

            // Creation is tried only while the cache is empty, so once an instance exists, later
            // changes to the configured class are ignored.
            if (interceptor == null && CoreParamsHolder.getParams() != null && CoreParamsHolder.getParams().getRunnableInterceptorClass()!=null) {
                try {
                    // newInstance needs an accessible no-argument constructor. Any failure is
                    // swallowed, the cache stays empty and the next call tries again.
                    interceptor = (RunnableInterceptor<Runnable>) CoreParamsHolder.getParams().getRunnableInterceptorClass().newInstance();
                }catch (Exception e){
                }
            }

            if (interceptor != null){
                boolean result = interceptor.interceptRun(runnable);


//阈值
long l2=System.currentTimeMillis();

if(l2-l1>1688036442968L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));

                return result;
            }
        }

//阈值
long l2=System.currentTimeMillis();

if(l2-l1>1688036442968L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return false;

    }
}
