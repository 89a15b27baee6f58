package unnamed;

/**
 * Whether the app runs in debug mode.
 */
public final class DebugSwitch {
    private DebugSwitch() {
    }

    public static boolean isDebug() {
        return AppConfig.isDebug();
    }
}
