package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Describes the device's resources configuration for the request parameters: "widthxheight,dpi,locale".
 */
public class ResourcesHelper {
    private static final ResourcesHelper INSTANCE = new ResourcesHelper();

    public static ResourcesHelper getInstance() {
        return INSTANCE;
    }

    public String getInfo(Resources resources) {
        if (resources == null) {
            return "";
        }
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        String locale = config.getLocales().isEmpty() ? "" : config.getLocales().get(0).toString();
        return dm.widthPixels + "x" + dm.heightPixels + "," + dm.densityDpi + "," + locale;
    }
}
