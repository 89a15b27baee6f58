/*
 * Opens the MMKV store of the given name by delegating to MmkvUtils.getMmkv, timing the call like
 * the other helpers and printing only past a fixed threshold.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvStore {

    public static MMKV openStore(String name){
        long startTime = System.currentTimeMillis();
        try{
            return com.telmeno.core.base.utils.MmkvUtils.getMmkv(name);
        }finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
