package unnamed;

/**
 * The user's usage session: once started, the time the app is used is counted ({@link UsageTimer}).
 */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private boolean started;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        UsageTimer.getInstance().startTiming();
    }

    /** Saves the time counted so far and counts on (after the account changed). */
    public synchronized void refresh() {
        if (!started) {
            return;
        }
        UsageTimer.getInstance().stopTiming();
        UsageTimer.getInstance().startTiming();
    }
}
