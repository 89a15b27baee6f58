package unnamed;

/** An available update (or an APK to fetch): its version, which names the files it is stored in, and where it is downloaded from. */
public class UpdateInfo {
    private final String version;
    private final String url;

    public UpdateInfo(String version, String url) {
        this.version = version;
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
