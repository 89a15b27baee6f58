package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void centerModeDrawsASmallBitmapUnscaled() {
        final int[] scaleCalls = {0};
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void scale(float sx, float sy) {
                scaleCalls[0]++;
                super.scale(sx, sy);
            }
        };
        BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        BitmapUtils.drawWithMode(canvas, drawable, BitmapUtils.MODE_CENTER, 0, 0, 100, 100, new Paint());
        assertEquals(0, scaleCalls[0]);
    }
}
