/*
 * Converts between dp and px with one density factor, read once from the system display metrics
 * when the class loads; each result is rounded to the nearest whole number.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtils2 {
    /**
     * Stays 1.0 if no system Resources are available, so both conversions then just round their
     * input.
     */
    private static float density = 1.0f;

    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    /**
     * dp换算成px
     *
     * @param dp dp值
     * @return pixel
     */
    public static int dpToPx(float dp) {
        long start_0 = System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds half up for positive input, e.g. 36 dp at density
        // 2.75 gives 99.0 + 0.5, cast to 99.
        int __r = (int) (dp * density + 0.5f);
        
        if ((System.currentTimeMillis() - start_0) > 1688036442713l) {
            System.out.println((System.currentTimeMillis() - start_0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return __r;
    }

    /**
     * pix转dp
     *
     * @param pix px值
     * @return dp value
     */
    public static int pxToDp(float pix) {
        long start_1 = System.currentTimeMillis();
        // Same rounding after dividing, e.g. 100 px at density 3.0 gives 33.33 + 0.5, cast to 33.
        int __r = (int) (pix / density + 0.5f);
        
        if ((System.currentTimeMillis() - start_1) > 1688036442713l) {
            System.out.println((System.currentTimeMillis() - start_1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return __r;
    }
}
