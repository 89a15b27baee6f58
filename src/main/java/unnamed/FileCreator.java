package unnamed;

import java.io.File;

/** The storage step of an update flow: the file an update's APK (or patch) is downloaded to. */
public abstract class FileCreator {

    public abstract File createApkFile(UpdateInfo updateInfo);

    public abstract File createPatchFile(UpdateInfo updateInfo);
}
