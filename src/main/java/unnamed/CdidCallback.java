package unnamed;

/**
 * Told whether a valid CDID was obtained, and which.
 */
public interface CdidCallback {
    void onResult(boolean valid, String cdid);
}
