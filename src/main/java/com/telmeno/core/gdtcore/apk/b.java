package com.telmeno.core.gdtcore.apk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.utils.FileUriUtils;

import java.io.File;

/**
 * Offers to open or install the app of the newest apk an ad downloaded (apks in the app's download folder).
 */
public class b {

    public static void a(final com.telmeno.core.gdtcore.apk.a callback) {
        final Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || callback == null) {
            return;
        }
        final File apk = newestApk(activity);
        PackageInfo info = apk == null ? null : activity.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        if (info == null) {
            callback.b(GdtApkType.Type.NO_APP);
            return;
        }
        final String packageName = info.packageName;
        final GdtApkType.Type type = isInstalled(activity, packageName) ? GdtApkType.Type.OPEN : GdtApkType.Type.INSTALL;
        new AlertDialog.Builder(activity)
                .setMessage(packageName)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (type == GdtApkType.Type.OPEN) {
                        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                        if (launch != null) {
                            activity.startActivity(launch);
                        }
                    } else {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        FileUriUtils.setFileDataAndType(activity, install, "application/vnd.android.package-archive", apk, false);
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            activity.startActivity(install);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.b(type);
                            return;
                        }
                    }
                    callback.a(type);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.b(type))
                .show();
    }

    private static File newestApk(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.endsWith(".apk"));
        File newest = null;
        if (files != null) {
            for (File f : files) {
                if (newest == null || f.lastModified() > newest.lastModified()) {
                    newest = f;
                }
            }
        }
        return newest;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
