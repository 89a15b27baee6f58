package unnamed;

/**
 * The server environment the app talks to: true when a custom (test) host may be used, i.e. in debug builds.
 */
public class NetEnvironment {
    public static boolean current() {
        return AppConfig.isDebug();
    }
}
