package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void decodeSampledBitmapClosesTheFile() throws Exception {
        File png = File.createTempFile("img", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageUtils.decodeSampledBitmap(png.getPath(), 10, 10);
        // no descriptor of this process is left on the file
        String path = png.getCanonicalPath();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                assertNotEquals(path, Files.readSymbolicLink(fd.toPath()).toString());
            } catch (NoSuchFileException closedMeanwhile) {
            }
        }
    }

    @Test
    public void glideTakesTheAppsModule() {
        // the okhttp library module's loader, then the one GlideConfiguration appends
        assertEquals(2, Glide.get(RuntimeEnvironment.getApplication()).getRegistry()
                .getModelLoaders(new GlideUrl("http://127.0.0.1/a.png")).stream()
                .filter(loader -> loader instanceof OkHttpUrlLoader).count());
    }
}
