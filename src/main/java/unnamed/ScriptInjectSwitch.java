package unnamed;

/**
 * Whether pages get the debug script injected after each script they run (debug builds only).
 */
public class ScriptInjectSwitch {
    public static boolean isEnabled() {
        return AppConfig.isDebug();
    }
}
