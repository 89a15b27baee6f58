package com.telmeno.core.standard;

import android.os.Build;

/** The device's standard build data, one field a line. */
public class StandardInfo {

    public static String getInfo() {
        return "brand: " + Build.BRAND
                + "\nmanufacturer: " + Build.MANUFACTURER
                + "\nmodel: " + Build.MODEL
                + "\nproduct: " + Build.PRODUCT
                + "\nsdk: " + Build.VERSION.SDK_INT
                + "\nrelease: " + Build.VERSION.RELEASE
                + "\nfingerprint: " + Build.FINGERPRINT;
    }
}
