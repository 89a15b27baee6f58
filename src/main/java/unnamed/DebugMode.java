package unnamed;

/**
 * Whether the app runs in debug mode (debug host, debug device id, env code from the settings).
 */
public class DebugMode {

    public static boolean isEnabled() {
        return AppConfig.isDebugMode();
    }
}
