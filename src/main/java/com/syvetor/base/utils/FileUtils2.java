/*
 * File and stream helpers that read text from files, assets or possibly gzipped byte arrays, and
 * write text, raw bytes or bitmaps to paths. Each reader joins lines with no separators. Each
 * writer first calls prepareFile, which creates missing parent directories and the file itself.
 * clearDirectory and deleteRecursive call each other to empty and remove directory trees. Failures
 * are logged and turned into null, false or partial content rather than thrown.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils2 {

    /**
     * An empty path or a missing file gives null, and an empty file gives an empty string. Line
     * breaks are dropped, so lines "a" and "b" come back as "ab". Bytes are decoded with the
     * platform default charset, and an error mid-read returns whatever was appended before it.
     */
    public static String readFile(String path) {
        if (TextUtils.isEmpty(path))
            return null;
        File file = new File(path);
        if (!file.exists())
            return null;

        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        StringBuilder content = new StringBuilder();
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(file));
            bufferedReader = new BufferedReader(inputStreamReader);

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                content.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStreamReader);
            closeQuietly(bufferedReader);
        }
        return content.toString();
    }

    /**
     * Unlike readFile there is no existence check: a missing asset throws inside the try, so the
     * result is an empty string, not null.
     */
    public static String readAssetFile(Context ctx, String path) {
        if (ctx == null || TextUtils.isEmpty(path)) {
            return null;
        }

        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        StringBuilder content = new StringBuilder();
        try {
            inputStreamReader = new InputStreamReader(ctx.getResources().getAssets().open(path));
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                content.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStreamReader);
            closeQuietly(bufferedReader);
        }
        return content.toString();
    }

    /**
     * data must be non-null and at least two bytes long, because the header check below runs
     * outside the try.
     */
    public static String gunzipToString(byte[] data) {
        // gzip magic header 0x1f 0x8b
        boolean isGzip = (0x8b & 0xff) == (0xff & data[1]) &&
               (0x1f & 0xff) == (0xff & data[0]);
        InputStream inputStream = null;
        StringBuilder sb = new StringBuilder();
        try {
            inputStream = new ByteArrayInputStream(data);
            if (isGzip) {
                inputStream = new GZIPInputStream(inputStream);
            }

            // The charset name is a decoded string, and 1000 is the reader's buffer size in
            // characters; lines are joined without separators, as in readFile.
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream,
                StringDecoder.decode(new byte[] {}, new byte[] {})), 1000);
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            inputStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }
        return sb.toString();
    }

    public static boolean writeTextFile(String path, String content, boolean append) {
        // Empty content is rejected before prepareFile, so no empty file is created for it.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(content)) {
            return false;
        }

        FileWriter fileWriter = null;
        try {
            prepareFile(path);
            // With append false the file is truncated before writing. FileWriter uses the platform
            // default charset.
            fileWriter = new FileWriter(path, append);
            fileWriter.write(content);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileWriter);
        }
        return false;
    }

    public static boolean writeBytesToFile(byte[] data, String path, boolean append) {
        // Only a null array is rejected; an empty array still creates the file, or truncates it
        // when append is false.
        if (data == null || TextUtils.isEmpty(path)) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            File file = prepareFile(path);
            fos = new FileOutputStream(file, append);
            fos.write(data);
            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }

        return false;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path) || format == null) {
            return false;
        }

        boolean ret = false;
        FileOutputStream out = null;
        try {
            prepareFile(path);
            out = new FileOutputStream(path);
            // Quality 100 is the top of the 0–100 range; PNG is lossless and ignores it. The
            // return value is compress's own success flag.
            ret = bitmap.compress(format, 100, out);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(out);
        }

        return ret;
    }

    /**
     * This makes sure the parent directories and the file exist, then returns the File. A path
     * with no directory part, such as "a.txt", has a null parent, so the call lands in the catch
     * and returns null.
     */
    public static File prepareFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            File file = new File(path);
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Accepts null, and logs close errors so they never replace the caller's result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For a plain file, clearDirectory returns false without touching it and the delete below
     * removes it. For a directory, its contents are cleared first, since File.delete only removes
     * empty directories.
     */
    public static void deleteRecursive(String path) {
        try {

            clearDirectory(path);
            File file = new File(path);
            file.delete();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Files directly inside are deleted, and each subdirectory is emptied and then removed through
     * deleteRecursive. The result is true only if at least one subdirectory was found, so a folder
     * holding only files returns false after emptying it.
     */
    public static boolean clearDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        boolean changed = false;
        String[] tempList = file.list();
        File temp = null;
        for (String s : tempList) {
            // This avoids a doubled separator: "/x/" + "a" and "/x" + "/" + "a" both give "/x/a".
            if (path.endsWith(File.separator)) {
                temp = new File(path + s);
            } else {
                temp = new File(path + File.separator + s);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                clearDirectory(path + StringDecoder.decode(new byte[] {}, new byte[] {}) + s);
                deleteRecursive(path + StringDecoder.decode(new byte[] {}, new byte[] {}) + s);
                changed = true;
            }
        }
        return changed;
    }

}
