package unnamed;

/**
 * The check step of an update flow: {@link #shouldCheck()} says whether the server must be asked at all, {@link #check()}
 * asks it. {@link #run()} runs both and tells whether the flow goes on.
 */
public abstract class CheckWorker {

    protected abstract boolean shouldCheck() throws Exception;

    protected abstract void check() throws Exception;

    /** @return true when the check ran without error or was not needed */
    public boolean run() {
        try {
            if (shouldCheck()) {
                check();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
