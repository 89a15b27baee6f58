package unnamed;

import com.syvetor.business.utils.AppConfig;

/**
 * The user's login session as the server handed it at login (kept in the app's settings).
 */
public final class SessionStore {
    private static final SessionStore INSTANCE = new SessionStore();

    private SessionStore() {
    }

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    /** The session stored now; its id is empty while nobody is logged in. */
    public Session getSession() {
        return new Session(AppConfig.getInstance().getStoredSession());
    }

    public static final class Session {
        private final String id;

        Session(String id) {
            this.id = id == null ? "" : id;
        }

        public String getId() {
            return id;
        }
    }
}
