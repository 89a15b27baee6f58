package com.syvetor.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

public class ApkFileUtils {

    /**
     * Whether the file is a complete apk the package manager can read.
     */
    public static boolean isApkValid(Context context, String path) {
        if (context == null || path == null || !new File(path).isFile()) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }
}
