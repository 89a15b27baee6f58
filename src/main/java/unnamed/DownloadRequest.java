package unnamed;

import java.io.File;

/** One APK download: the update it belongs to and the file it is written to. */
public class DownloadRequest {
    private final UpdateInfo updateInfo;
    private final File target;

    public DownloadRequest(UpdateInfo updateInfo, File target) {
        this.updateInfo = updateInfo;
        this.target = target;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public File getTarget() {
        return target;
    }
}
