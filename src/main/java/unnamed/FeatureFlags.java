package unnamed;

/**
 * Debug-mode feature switch: lets settings written by the debug panels override ad values.
 */
public class FeatureFlags {
    public static boolean isEnabled() {
        return AppConfig.isDebugMode();
    }
}
