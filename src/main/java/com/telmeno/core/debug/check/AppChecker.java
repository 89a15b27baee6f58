package com.telmeno.core.debug.check;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Checks the installed app: what it is (package, version, SDK levels, device) and, for each permission the manifest
 * asks for, whether it is granted (code {@link PackageManager#PERMISSION_GRANTED} or {@link PackageManager#PERMISSION_DENIED}).
 */
public class AppChecker {

    private static final AppChecker INSTANCE = new AppChecker();

    private final List<CheckItem> infoItems = new ArrayList<>();
    private final List<CheckItem> checkItems = new ArrayList<>();

    public static AppChecker getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Activity activity) {
        infoItems.clear();
        checkItems.clear();
        Context context = activity.getApplicationContext();
        PackageManager pm = context.getPackageManager();
        infoItems.add(new CheckItem("package", Integer.MIN_VALUE, context.getPackageName()));
        infoItems.add(new CheckItem("device", Integer.MIN_VALUE, Build.BRAND + " " + Build.MODEL + " (API " + Build.VERSION.SDK_INT + ")"));
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            infoItems.add(new CheckItem("version", Integer.MIN_VALUE, info.versionName + " (" + info.versionCode + ")"));
            ApplicationInfo app = info.applicationInfo;
            checkItems.add(new CheckItem("targetSdkVersion", Integer.MIN_VALUE, String.valueOf(app.targetSdkVersion)));
            checkItems.add(new CheckItem("debuggable", Integer.MIN_VALUE,
                    String.valueOf((app.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)));
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    int state = context.checkCallingOrSelfPermission(permission);
                    checkItems.add(new CheckItem(permission, state,
                            state == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            infoItems.add(new CheckItem("version", Integer.MIN_VALUE, "unknown"));
        }
    }

    public synchronized List<CheckItem> getInfoItems() {
        return Collections.unmodifiableList(new ArrayList<>(infoItems));
    }

    public synchronized List<CheckItem> getCheckItems() {
        return Collections.unmodifiableList(new ArrayList<>(checkItems));
    }
}
