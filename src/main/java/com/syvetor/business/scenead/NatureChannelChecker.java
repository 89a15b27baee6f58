/*
 * Answers whether the install counts as a natural channel, first from a static cached flag and
 * otherwise from the prejudge result it is given. When logged in, the flag is loaded from the
 * second preferences store if still null. When not logged in, the calling thread polls up to 20
 * times at 50 ms, about one second, waiting for setNature to fill it. The constructor resets the
 * cache to unresolved.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import unnamed.NatureCheckListener;

public class NatureChannelChecker  implements NatureCheckListener{
    /**
     * Null means not resolved yet. The field is shared by every instance and by the static
     * setNature.
     */
    public static Boolean cachedNature;
    public NatureChannelChecker(){
        cachedNature = null;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void checkNatureChannel(PrejudgeNatureBean nature, NatureResultCallback callback) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (cachedNature == null));
        resolveNature();
        // A cached true answers at once. A cached false or a cache still null falls back to
        // nature.isNatureChannel, so only a true from the cache overrides the prejudge result.
        Boolean resolved = cachedNature;
        if(resolved!=null && resolved){
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(true);
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + nature.isNatureChannel);
        callback.onResult(nature.isNatureChannel);
    }

    public void resolveNature(){
        //如果已经登录
        if(AppConfig.getInstance().isLoggedIn()){
            //为空就从sp里面取
            if(cachedNature == null){
                // A missing key defaults to false, so on the logged-in path the cache is never
                // left null.
                cachedNature = SpHelper.openSecondPrefs(AppUtils2.getApplication())
                        .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedNature);
        } else {
            //每50ms取一次数据,最多取20次
            int i = 0;
            // Blocks the caller. With no setNature call, the loop ends after 20 sleeps of 50 ms,
            // about 1000 ms, and leaves the cache null. An interrupt skips the i++, so that round
            // is retried.
            while (cachedNature == null && i < 20){
                try {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    Thread.sleep(50L);
                    i++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedNature);
        }
    }

    public static void setNature(boolean nature){
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + nature);
        // Autoboxes into the shared cache, which ends any polling loop in resolveNature at its
        // next check.
        cachedNature = nature;
    }
}
