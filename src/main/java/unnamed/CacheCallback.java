package unnamed;

/**
 * Told by StatUploadHandler when the stat cache changes (2: events are waiting for upload).
 */
public interface CacheCallback {

    void onStateChanged(int state);
}
