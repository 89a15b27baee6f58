package com.syvetor.business.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.io.File;

/** Opens the system installer for a downloaded APK. */
public class InstallUtils {

    private static final String APK_MIME = "application/vnd.android.package-archive";

    public static boolean installApk(String apkPath, Context context) {
        File file = new File(apkPath);
        if (!file.exists()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        FileUriUtils.setFileDataAndType(context, intent, APK_MIME, file, false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
