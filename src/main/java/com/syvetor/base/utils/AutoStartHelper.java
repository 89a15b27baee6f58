/*
 * Opens a device settings screen chosen by the phone's reported manufacturer, through one static
 * entry point that keeps no state between calls. It builds one intent, sets either an explicit
 * component or an action according to which decoded name matches Build.MANUFACTURER, starts it and
 * then shows a toast. Any exception from that path leads to starting a second intent built from a
 * decoded action string.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import com.syvetor.vipgift.StringDecoder;

public class AutoStartHelper {

    /**
     * Returns Build.MANUFACTURER as is; the checks below use equals, so a value that differs only
     * in letter case matches no branch and reaches the final else.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Opens a manufacturer-specific settings screen for this app; on any failure a
     * fallback action is started instead.
     */
    public static void openAutoStartSettings(Context context) {
        try {
            Intent intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the given context is not an
            // Activity, such as an application or service context; without it that call throws
            // there.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Logs the manufacturer at error level before any branch is chosen, which shows which
            // branch a device will take.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());
            // The branches are tested in order and only the first equal match applies; each test
            // calls getManufacturer again, which reads the same Build field every time.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Builds the component from separate package and class strings, so only that one
                // activity is targeted; if the device lacks it, startActivity throws
                // ActivityNotFoundException, which the catch below handles.
                intent.setComponent(new ComponentName(
                        StringDecoder.decode(new byte[]{-101, 97, -107, 32, -107, 103, -115,
                                103, -42, 125, -99, 109, -115, 124, -111, 122, -127, 109,
                                -99, 96, -116, 107, -118}, new byte[]{}),
                        StringDecoder.decode(new byte[]{-73, 10, -71, 75, -71, 12, -95, 12,
                                -6, 21, -79, 23, -71, 6, -79, 11, -96, 0, -90, 75, -75, 16, -96,
                                10, -89, 17, -75, 23, -96, 75, -107, 16, -96, 10, -121, 17, -75,
                                23, -96, 40, -75, 11, -75, 2, -79, 8, -79, 11, -96, 36, -73, 17,
                                -67, 19, -67, 17, -83}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Sets only an action and no component, so the system resolves whichever activity
                // declares that action.
                intent.setAction(StringDecoder.decode(new byte[]{-90, -3, -88, -68, -87, -9, -79,
                                -28, -21, -13, -85, -10, -73, -3, -84, -10, -21, -30, -96, -32,
                                -88, -5, -74, -31, -84, -3, -85, -13, -80, -26, -86, -16, -86,
                                -3, -79}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString parses a package/class string and returns null when the text
                // has no slash, in which case setComponent leaves the intent without an explicit
                // target.
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(
                        new byte[]{39, -99, 41, -36, 55, -109, 41, -127, 49, -100, 35, -36,
                                37, -100, 32, -128, 43, -101, 32, -36, 55, -97, 107, -36, 37,
                                -126, 52, -36, 32, -109, 55, -102, 38, -99, 37, -128, 32, -36,
                                23, -97, 37, -128, 48, -65, 37, -100, 37, -107, 33, -128, 0,
                                -109, 55, -102, 6, -99, 37, -128, 32, -77, 39, -122, 45, -124,
                                45, -122, 61}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Same package/class parsing as the branch above, with its own decoded target.
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(
                        new byte[]{-37, -90, -43, -25, -48, -68, -39, -66, -35, -96, -106,
                                -70, -63, -70, -52, -84, -43, -92, -39, -89, -39, -82, -35,
                                -69, -105, -25, -53, -67, -39, -69, -52, -68, -56, -92, -33,
                                -69, -106, -68, -47, -25, -21, -67, -39, -69, -52, -68, -56,
                                -121, -41, -69, -43, -88, -44, -120, -56, -71, -12, -96, -53,
                                -67, -7, -86, -52, -96, -50, -96, -52, -80}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(
                        new byte[]{114, -61, 124, -126, 103, -59, 103, -61, 63, -36, 116,
                                -34, 124, -59, 98, -33, 120, -61, 127, -63, 112, -62, 112, -53,
                                116, -34, 62, -126, 112, -49, 101, -59, 103, -59, 101, -43, 63,
                                -18, 118, -1, 101, -51, 99, -40, 68, -36, 92, -51, 127, -51, 118,
                                -55, 99, -19, 114, -40, 120, -38, 120, -40, 104}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(
                        new byte[]{-104, 7, -106, 70, -106, 13, -110, 18, -114, 70, -120,
                                9, -99, 13, -44, 70, -117, 13, -119, 5, -110, 27, -120, 1,
                                -108, 6, -43, 59, -106, 9, -119, 28, -71, 47, -70, 11, -113, 1,
                                -115, 1, -113, 17}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(
                        new byte[]{101, -3, 107, -68, 101, -3, 106, -3, 116, -3, 117, -68,
                                117, -13, 96, -9, 101, -9, 104, -26, 99, -32, 41, -68, 117,
                                -26, 103, -32, 114, -25, 118, -13, 118, -30, 40, -63, 114,
                                -13, 116, -26, 115, -30, 71, -30, 118, -34, 111, -31, 114,
                                -45, 101, -26, 111, -28, 111, -26, 127}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(new ComponentName(
                        StringDecoder.decode(new byte[]{-109, 117, -99, 52, -119, 111, -100,
                                117, -98, 125, -34, 123, -98, 126, -126, 117, -103, 126, -34,
                                121, -97, 117, -100, 105, -111, 124, -107}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                // Reached when no manufacturer name matched; logs, then falls back to an action
                // plus a data URI naming this app.
                Log.e(StringDecoder.decode(new byte[]{-29, 107, -6, 120, -8, 83, -39, 82, -52, 64, -57, 66}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{65, -91, 68, -71, 79, -94, 68, -27, 83, -82, 84, -65, 73, -91, 71, -72, 14, -118, 112, -101, 108, -126, 99, -118, 116, -126, 111, -123, 127, -113, 101, -97, 97, -126, 108, -104, 127, -104, 101, -97, 116, -126, 110, -116, 115},
                        new byte[]{}));
                // Uri.fromParts takes a scheme, this app's package name as the scheme-specific
                // part and no fragment, so the opened screen can tell which app it concerns.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        context.getPackageName(), null));
            }
            // Failures here, such as a missing or non-exported activity, jump straight to the
            // catch block, skipping the toast.
            context.startActivity(intent);
            // Reached only if startActivity returned without throwing.
            ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{-74, 23, -19, 117, -45, 21, -75, 21, -64, 121, -17, 28, -69, 27, -7, 121, -61, 51, -74, 22, -5, -30}, new byte[]{}));
        } catch (Exception e) {
            // Logs the exception's localized message before the fallback is tried.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            String action = StringDecoder.decode(new byte[]{}, new byte[]{});
            // This second start sits outside any try, so an exception thrown here reaches the
            // caller of openAutoStartSettings.
            context.startActivity(new Intent(action));
        }
    }

}
