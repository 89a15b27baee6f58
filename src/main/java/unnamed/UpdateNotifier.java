package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * The "an update is available" step of an update flow: {@link #create(Activity)} tells the user (a dialog, or a
 * notification when it returns null); {@link #onConfirm()} starts the download, {@link #onCancel()} drops the update.
 */
public abstract class UpdateNotifier {

    private Runnable startDownload;

    /** Set by the flow before {@link #create(Activity)}: how to start the download of the update. */
    public void prepare(Runnable startDownload) {
        this.startDownload = startDownload;
    }

    public abstract Dialog create(Activity activity);

    public void onConfirm() {
        Runnable start = startDownload;
        startDownload = null;
        if (start != null) {
            start.run();
        }
    }

    public void onCancel() {
        startDownload = null;
    }
}
