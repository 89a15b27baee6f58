package unnamed;

public class DebugUtils {

    /** Whether this is a debug build (more logging, statistics logged as they are tracked). */
    public static boolean isDebug() {
        return AppConfig.isDebug();
    }
}
