/*
 * Thin static wrappers that pass dp and px values to DensityUtils2, return its int unchanged, and
 * print only when the call's elapsed time exceeds a fixed constant.
 */
package unnamed;

public class DensityUtils {
    public static int dpToPx(float dpValue) {
        long start = System.currentTimeMillis();
        int result = DensityUtils2.dpToPx(dpValue);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442980L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int pxToDp(float pxValue) {
        long start = System.currentTimeMillis();
        int result = DensityUtils2.pxToDp(pxValue);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442980L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
