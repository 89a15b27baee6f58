/*
 * Builds Uris for local files and puts them into Intents. On API 24 (Android 7.0) and above it
 * uses a VipGiftFileProvider content Uri plus grant flags, and below that a plain file Uri.
 * getFileUri and setFileDataAndType both go through getProviderUri on the newer path, so the
 * provider authority is built in one place. setUriDataAndType and addGrantFlags only add grant
 * flags for a Uri the caller already has. ensureFile is separate and makes sure a file exists on
 * disk, creating missing parent directories first.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

/**
 * 适配7.0以上的 FileProvider
 */
public class FileUriUtils {

    private FileUriUtils() {
    }

    /**
     * 得到 file 的 uri
     */
    public static Uri getFileUri(Context context, File file) {
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //适配7.0以上
            imageUri = getProviderUri(context, file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    /**
     * 得到 FileProvider 的 Uri
     */
    public static Uri getProviderUri(Context context, File file) {
        // The authority is the package name with the StringDecoder result appended, and it must
        // match the authority the provider is declared under for the lookup to resolve.
        Uri uriForFile = VipGiftFileProvider.getUriForFile(context,
                context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
        return uriForFile;
    }

    /*
     * 设置文件 Uri 和 MimeType
     */
    public static void setFileDataAndType(Context context, Intent intent, String type, File file, boolean needWritePermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配7.0以上
            Uri imageUri = getProviderUri(context, file);
            intent.setDataAndType(imageUri, type);
            // Read access is always granted on this path, but write access only when
            // needWritePermission is true, so by default the receiver can only read the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (needWritePermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

        } else {
            // Below API 24 no grant flags are added and the receiver gets the raw file path.
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }


    /**
     * 设置 uri 和 mimeType
     */
    public static void setUriDataAndType(Intent intent, String type, Uri uri, boolean needWritePermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (needWritePermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        // The data is set on every API level and only the flags depend on the version, so whatever
        // Uri the caller passes goes in unchanged.
        intent.setDataAndType(uri, type);
    }


    /**
     * 赋予读写权限
     */
    public static void addGrantFlags(Intent intent, boolean needWritePermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (needWritePermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }


    /**
     * 创建文件
     */
    public static File ensureFile(String path, String fileName) {
        File outputFile = new File(path + File.separator + fileName);
        if (!outputFile.exists()) {
            try {
                File parentFile = outputFile.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    // The boolean results of mkdirs and createNewFile are not checked and
                    // exceptions are only printed, so the returned File may still not exist.
                    parentFile.mkdirs();//递归创建父目录
                }
                //创建文件
                outputFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An existing file is returned as is and is never truncated or recreated.
        return outputFile;
    }

}
