package unnamed;

import android.app.Activity;

/**
 * Makes the listener of each download of an update flow. {@link #updater} is the flow the factory was added to,
 * set by the flow before it asks for a listener; a listener uses it to go on to the install step.
 */
public abstract class DownloadListenerFactory {

    /** The update flow this factory serves. */
    public interface Updater {
        Installer getInstaller();
    }

    /** The install step of an update flow. */
    public interface Installer {
        void install(Activity activity);
    }

    protected Updater updater;

    public void attach(Updater updater) {
        this.updater = updater;
    }

    public abstract DownloadListener createListener(DownloadRequest request, Activity activity);
}
