package unnamed;

import android.content.Context;

import com.syvetor.business.utils.AppUtils2;

/**
 * The app's build settings ({@link AppConfigKeys}) and its debug switch. In debug mode the app logs,
 * signs its requests for the custom host and lets the local debug settings override its values.
 */
public class AppConfig extends AppConfigKeys {
    private static volatile boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isDebug() {
        return debugMode;
    }

    /** Whether the local debug settings may override the app's values. */
    public static boolean isEnabled() {
        return debugMode;
    }

    public static boolean isLogEnabled() {
        return debugMode;
    }

    /** Whether requests go to the custom (debug) host with the debug signature. */
    public static boolean isSigned() {
        return debugMode;
    }

    public static Context getContext() {
        return AppUtils2.getApplication();
    }

    /** The app's id on its server. */
    public static String getAppKey() {
        return PRODUCT_ID;
    }
}
