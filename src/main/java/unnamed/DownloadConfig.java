package unnamed;

/**
 * What to download: the url, the file name to save it under and whether to show the progress notification.
 */
public class DownloadConfig {
    private String url;
    private String fileName;
    private boolean hideNotification;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHideNotification(boolean hideNotification) {
        this.hideNotification = hideNotification;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isHideNotification() {
        return hideNotification;
    }
}
