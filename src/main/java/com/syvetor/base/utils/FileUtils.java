package com.syvetor.base.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return new File(path).getName();
    }

    public static String readFileToString(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bitmap to {@code filePath}, then adds it to the gallery under {@code displayName}; from API 29 on the
     * gallery refuses a file path: the bitmap is written to the media store's own entry instead.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, boolean showToast, String filePath,
                                             String displayName, Bitmap.CompressFormat format) {
        if (context == null || bitmap == null || filePath == null) {
            return false;
        }
        boolean saved = false;
        boolean scoped = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (!scoped && dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = scoped ? null : new FileOutputStream(file)) {
            saved = scoped || bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (saved) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
                values.put(MediaStore.Images.Media.MIME_TYPE, format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
                if (!scoped) {
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                }
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                saved = uri != null || file.exists();
                if (scoped && uri != null) {
                    try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                        saved = bitmap.compress(format, 100, out);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                saved = !scoped;
            }
        }
        if (showToast) {
            Toast.makeText(context, saved ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
        }
        return saved;
    }
}
