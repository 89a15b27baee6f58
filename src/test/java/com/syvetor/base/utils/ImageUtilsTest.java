package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Test
    public void rotatesScalesAndCropsToTheRequestedSize() {
        Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        Bitmap rotated = ImageUtils.rotateBitmap(90, bitmap);
        assertEquals(100, rotated.getWidth());
        assertEquals(300, rotated.getHeight());

        Bitmap cropped = ImageUtils.scaleAndCrop(bitmap, 100, 100);
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        assertSame(bitmap, ImageUtils.scaleAndCrop(bitmap, 300, 100));

        Bitmap rounded = ImageUtils.toRoundedCorners(bitmap, 10f);
        assertEquals(300, rounded.getWidth());
    }
}
