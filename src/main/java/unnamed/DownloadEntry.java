/*
 * Holds a download URL together with the file name to save it under; the getters and setters only
 * read and write the two fields.
 */
package unnamed;

public class DownloadEntry {
    /**
     * Both fields start empty, but the constructor overwrites them with its arguments, and neither
     * the constructor nor the setters reject null.
     */
    private String url = "";
    private String fileName = "";

    public DownloadEntry(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    public String getUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String url = this.url;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1688036443004L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public void setUrl(String url) {
        long currentTimeMillis = System.currentTimeMillis();
        this.url = url;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1688036443004L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public String getFileName() {
        long currentTimeMillis = System.currentTimeMillis();
        String fileName = this.fileName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1688036443004L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return fileName;
    }

    public void setFileName(String fileName) {
        long currentTimeMillis = System.currentTimeMillis();
        this.fileName = fileName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1688036443004L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
