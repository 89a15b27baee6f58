package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtils2Test {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesAppendsAndReadsTextInNewFolders() {
        String path = new File(tmp.getRoot(), "a/b/log.txt").getPath();
        assertTrue(FileUtils2.writeTextFile(path, "first", false));
        assertTrue(FileUtils2.writeTextFile(path, "second", true));
        assertEquals("firstsecond", FileUtils2.readFile(path));
        assertTrue(FileUtils2.writeBytesToFile(new byte[]{'x'}, path, false));
        assertEquals("x", FileUtils2.readFile(path));
    }

    @Test
    public void refusesEmptyInputAndMissingFiles() {
        assertFalse(FileUtils2.writeTextFile("", "text", false));
        assertFalse(FileUtils2.writeTextFile(new File(tmp.getRoot(), "x").getPath(), "", false));
        assertFalse(FileUtils2.writeBytesToFile(null, "x", false));
        assertNull(FileUtils2.readFile(new File(tmp.getRoot(), "missing").getPath()));
        assertNull(FileUtils2.prepareFile(""));
    }

    @Test
    public void clearsFilesOfAFolderAndDeletesIt() throws Exception {
        File dir = tmp.newFolder("cache");
        assertTrue(new File(dir, "one").createNewFile());
        assertTrue(new File(dir, "two").createNewFile());
        assertFalse(FileUtils2.clearDirectory(dir.getPath()));
        assertEquals(0, dir.list().length);
        FileUtils2.deleteRecursive(dir.getPath());
        assertFalse(dir.exists());
        assertFalse(FileUtils2.clearDirectory(dir.getPath()));
    }

    @Test
    public void savesABitmapThatDecodesBackSampled() {
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        String path = new File(tmp.getRoot(), "img/shot.png").getPath();
        assertTrue(FileUtils2.saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG));
        assertTrue(new File(path).length() > 0);
        Bitmap sampled = ImageUtils.decodeSampledBitmap(path, 100, 50);
        assertTrue(sampled.getWidth() <= 200);
        bitmap.recycle();
        assertFalse(FileUtils2.saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG));
    }
}
