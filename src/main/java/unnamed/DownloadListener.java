package unnamed;

import java.io.File;

/** Told how a download goes: started, progress in bytes, finished with the file (onSuccess, then onComplete), or failed. */
public interface DownloadListener {

    void onStart();

    void onProgress(long current, long total);

    default void onSuccess(File file) {
        onComplete(file);
    }

    default void onComplete(File file) {
    }

    void onError(Throwable throwable);
}
