/*
 * Opens other apps and pages through Android intents: by package launch intent, by a deep link
 * built from a decoded prefix plus a suffix, or by an arbitrary URI string. Every start goes
 * through startActivitySafely or a similar try/catch, so an unresolvable intent becomes a false
 * result instead of an exception. openFallbackPage chains two attempts, first a decoded URL and
 * then a decoded deep-link suffix. Action strings, prefixes and templates all come from
 * StringDecoder.decode.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

public class AppLauncher {

    /**
     * Any exception from resolving or starting the package's launch intent is logged and reported
     * as false.
     */
    public static boolean launchPackage(Context context, String appId) {
        boolean launched;
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appId);
            context.startActivity(launchIntent);
            launched = true;
        } catch (Exception e) {
            e.printStackTrace();
            launched = false;
        }
        return launched;
    }

    /**
     * The URI is the decoded prefix followed by suffix, and the intent action is also a decoded
     * string; a null context or empty suffix returns false before any decoding.
     */
    public static boolean openDeepLink(Context ctx, String suffix) {
        if (ctx == null || TextUtils.isEmpty(suffix)) {
            return false;
        }
        Uri deepLinkUri = Uri.parse(StringDecoder.decode(new byte[] {}, new byte[] {}) + suffix);
        Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}), deepLinkUri);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(ctx, intent);
    }

    public static boolean openUri(Context context, String uriString) {
        if (context == null || TextUtils.isEmpty(uriString)) {
            return false;
        }
        Uri uri = Uri.parse(uriString);
        // Uri.parse on a non-empty string gives a Uri object, so this branch is the normal path;
        // the intent action is a decoded string.
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}),
                uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startActivitySafely(context, intent);
        }
        return false;
    }

    /**
     * This tries the decoded URL first and only falls back to openDeepLink when that start fails.
     * With a null context, startActivitySafely catches the failure and returns false, and
     * openDeepLink then returns false at its null check.
     */
    public static void openFallbackPage(final Context context) {
        String fallbackUrl = StringDecoder.decode(new byte[] {}, new byte[] {});

        Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}), Uri.parse(fallbackUrl));
        if (!startActivitySafely(context, intent)) {
            openDeepLink(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The result arrives in the activity's onActivityResult under requestCode; a start failure
     * returns false and no result is delivered.
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void sendDefaultEvent() {
        StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    public static void sendAlternateEvent() {
        StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * value is URL-encoded before it and the other arguments are substituted into the decoded
     * format template; any exception from encoding or formatting is swallowed.
     */
    public static void logEvent(String value, String key, boolean m1, boolean m2, boolean m3, boolean m4, boolean m5) {
        final String dataTemp = StringDecoder.decode(new byte[] {}, new byte[] {});
        try {
            value = URLEncoder.encode(value, StringDecoder.decode(new byte[] {}, new byte[] {}));
            final String content = String.format(dataTemp, value, key, m1, m2, m3, m4, m5);
        } catch (Exception ignore) {
        }
    }

}
