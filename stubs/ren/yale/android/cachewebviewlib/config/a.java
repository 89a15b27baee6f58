// Stand-in for cachewebviewlib's cache-extension config (ren.yale.android.cachewebviewlib.config.a, not served):
// which resources of a page the WebView cache interceptor keeps in its cache folder, by file extension.
// e(ext) adds an extension; canCache(ext) answers for a resource's extension (media streams are never kept).
package ren.yale.android.cachewebviewlib.config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class a {
    private static final Set<String> MEDIA = new HashSet<>(Arrays.asList(
            "mp4", "mp3", "ogg", "avi", "wmv", "flv", "rmvb", "3gp", "m3u8", "wav", "mov"));
    private final Set<String> cacheable = new HashSet<>(Arrays.asList(
            "html", "htm", "js", "css", "png", "jpg", "jpeg", "gif", "bmp", "webp", "ico", "svg",
            "json", "woff", "woff2", "ttf", "otf", "eot"));

    public a e(String extension) {
        String ext = normalize(extension);
        if (!ext.isEmpty()) {
            cacheable.add(ext);
        }
        return this;
    }

    public boolean canCache(String extension) {
        String ext = normalize(extension);
        return !ext.isEmpty() && !MEDIA.contains(ext) && cacheable.contains(ext);
    }

    private static String normalize(String extension) {
        if (extension == null) {
            return "";
        }
        String ext = extension.trim().toLowerCase(Locale.ROOT);
        return ext.startsWith(".") ? ext.substring(1) : ext;
    }
}
