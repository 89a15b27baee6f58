package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * Device fields of the request parameters. The "channel" is the web view's user agent, stored when a web view is set
 * up (WebViewHelper); before that the system's HTTP agent stands in.
 */
public class DeviceInfo {
    private static volatile String channel;

    public static void setChannel(String userAgent) {
        channel = userAgent;
    }

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "";
    }

    public static String getNetworkType(Context context) {
        return NetworkTypeHelper.getNetworkTypeName(context);
    }

    /** "widthxheight" in pixels. */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
