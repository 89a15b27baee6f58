package com.syvetor.base.utils;

import android.content.Context;

public class AppInfoUtils {

    public static int getVersionCode(Context context, String packageName) {
        return PackageUtils.getVersionCode(context, packageName);
    }
}
