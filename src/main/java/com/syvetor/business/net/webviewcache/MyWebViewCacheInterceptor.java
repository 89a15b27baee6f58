package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.a;

/**
 * Serves web page resources (scripts, styles, pictures...) from the app's folders: first from the resource
 * folder (files laid out by URL path), then from the cache folder, where each resource fetched over the
 * network is kept (oldest dropped beyond the size limit). With {@link CacheType#FORCE} a kept resource is
 * served as it is; with {@link CacheType#NORMAL} the network is asked first and the kept copy is the fallback.
 */
public class MyWebViewCacheInterceptor {
    private static final String TAG = "WebViewCache";

    private final File cacheDir;
    private final File resourceDir;
    private final long maxSize;
    private final int connectTimeoutMs;
    private final int readTimeoutMs;
    private final CacheType cacheType;
    private final a webConfig;
    private final boolean debug;

    private MyWebViewCacheInterceptor(Builder builder) {
        this.cacheDir = builder.cacheDir != null ? builder.cacheDir : new File(builder.context.getCacheDir(), "web_cache");
        this.resourceDir = builder.resourceDir;
        this.maxSize = builder.maxSize;
        this.connectTimeoutMs = (int) (builder.connectTimeoutSeconds * 1000);
        this.readTimeoutMs = (int) (builder.readTimeoutSeconds * 1000);
        this.cacheType = builder.cacheType;
        this.webConfig = builder.webConfig != null ? builder.webConfig : new a();
        this.debug = builder.debug;
    }

    /** The response for a GET of the URL, or null to let the WebView load it itself. */
    public WebResourceResponse interceptRequest(String url, Map<String, String> headers) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (!webConfig.canCache(extension)) {
            return null;
        }
        String mimeType = mimeType(extension);
        File resource = resourceFile(url);
        if (resource != null) {
            return respond(mimeType, resource);
        }
        File cached = new File(cacheDir, key(url));
        if (cacheType == CacheType.FORCE && cached.isFile()) {
            log("cache hit " + url);
            return respond(mimeType, cached);
        }
        if (fetch(url, headers, cached)) {
            return respond(mimeType, cached);
        }
        return cached.isFile() ? respond(mimeType, cached) : null;
    }

    private File resourceFile(String url) {
        if (resourceDir == null) {
            return null;
        }
        String path = Uri.parse(url).getPath();
        if (path == null || path.isEmpty() || path.contains("..")) {
            return null;
        }
        File file = new File(resourceDir, path);
        return file.isFile() ? file : null;
    }

    private boolean fetch(String url, Map<String, String> headers, File target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                return false;
            }
            File part = File.createTempFile(target.getName(), ".part", cacheDir);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(target)) {
                part.delete();
                return false;
            }
            log("cached " + url);
            trim();
            return true;
        } catch (IOException e) {
            log("fetch failed " + url + ": " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Drops the oldest kept resources while the folder is over its size limit. */
    private void trim() {
        File[] files = cacheDir.listFiles(File::isFile);
        if (files == null || maxSize <= 0) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (total <= maxSize) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }

    private static WebResourceResponse respond(String mimeType, File file) {
        try {
            return new WebResourceResponse(mimeType, "UTF-8", new FileInputStream(file));
        } catch (IOException e) {
            return new WebResourceResponse(mimeType, "UTF-8", new ByteArrayInputStream(new byte[0]));
        }
    }

    private static String mimeType(String extension) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        if (type != null) {
            return type;
        }
        switch (extension.toLowerCase(Locale.ROOT)) {
            case "js":
                return "application/javascript";
            case "css":
                return "text/css";
            case "html":
            case "htm":
                return "text/html";
            default:
                return "application/octet-stream";
        }
    }

    private static String key(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode());
        }
    }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    public static class Builder {
        private final Context context;
        private File cacheDir;
        private File resourceDir;
        private long maxSize = 100L * 1024 * 1024;
        private long connectTimeoutSeconds = 20;
        private long readTimeoutSeconds = 20;
        private CacheType cacheType = CacheType.NORMAL;
        private a webConfig;
        private boolean debug;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setResourceDir(File resourceDir) {
            this.resourceDir = resourceDir;
            return this;
        }

        public Builder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setConnectTimeout(long seconds) {
            this.connectTimeoutSeconds = seconds;
            return this;
        }

        public Builder setReadTimeout(long seconds) {
            this.readTimeoutSeconds = seconds;
            return this;
        }

        public Builder setCacheType(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public Builder setWebConfig(a webConfig) {
            this.webConfig = webConfig;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public MyWebViewCacheInterceptor build() {
            return new MyWebViewCacheInterceptor(this);
        }
    }
}
