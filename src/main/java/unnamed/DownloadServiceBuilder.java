package unnamed;

/**
 * The steps of one download flow run by {@link ApkDownloader}: the check before it ({@link CheckWorker}), where the
 * APK is stored ({@link FileCreator}), the "update available" prompt ({@link UpdateNotifier}), the listener of the
 * download ({@link DownloadListenerFactory}) and the install prompt ({@link InstallNotifier}). A step added twice
 * replaces the earlier one; steps left out are skipped.
 */
public class DownloadServiceBuilder {
    private CheckWorker checkWorker;
    private FileCreator fileCreator;
    private UpdateNotifier updateNotifier;
    private DownloadListenerFactory listenerFactory;
    private InstallNotifier installNotifier;

    public static DownloadServiceBuilder create() {
        return new DownloadServiceBuilder();
    }

    public DownloadServiceBuilder add(CheckWorker checkWorker) {
        this.checkWorker = checkWorker;
        return this;
    }

    public DownloadServiceBuilder add(FileCreator fileCreator) {
        this.fileCreator = fileCreator;
        return this;
    }

    public DownloadServiceBuilder add(UpdateNotifier updateNotifier) {
        this.updateNotifier = updateNotifier;
        return this;
    }

    public DownloadServiceBuilder add(DownloadListenerFactory listenerFactory) {
        this.listenerFactory = listenerFactory;
        return this;
    }

    public DownloadServiceBuilder add(InstallNotifier installNotifier) {
        this.installNotifier = installNotifier;
        return this;
    }

    CheckWorker getCheckWorker() {
        return checkWorker;
    }

    FileCreator getFileCreator() {
        return fileCreator;
    }

    UpdateNotifier getUpdateNotifier() {
        return updateNotifier;
    }

    DownloadListenerFactory getListenerFactory() {
        return listenerFactory;
    }

    InstallNotifier getInstallNotifier() {
        return installNotifier;
    }
}
