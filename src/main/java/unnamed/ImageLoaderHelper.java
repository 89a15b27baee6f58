/*
 * Sets up and shares the app-wide image loading: one display option set that caches in memory and
 * on disk, and a one-time setup of the ImageLoader singleton. The setup wires a disk cache under
 * PathConfig.IMAGE_CACHE_PATH with its own file naming and a network downloader that turns read
 * failures into a null stream. initImageLoader has to run before any image is shown through the
 * loader, and getDisplayOptions hands every caller the same options object.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.ContextProvider;
import com.telmeno.core.base.common.constants.PathConfig;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    /**
     * Built once when the class loads and shared by every caller, so changing it changes how all
     * images using these options are cached.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().
            cacheInMemory(true).
            cacheOnDisk(true).
                    build();


    /**
     * Returns the shared instance rather than a new builder result, so callers must not expect a
     * fresh copy per request.
     */
    public static DisplayImageOptions getDisplayOptions() {
        long t=System.currentTimeMillis();
        DisplayImageOptions options = displayOptions;
        long t2=System.currentTimeMillis()-t;
        if (t2>1688036443210L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return options;
    }

    /**
     * Initialises the global ImageLoader with this configuration and then creates the cache
     * directory. Because the loader is a singleton, this belongs in one early startup call, not in
     * each screen.
     */
    public static void initImageLoader(Context context) {
        long t=System.currentTimeMillis();
        // The disk cache lives in PathConfig.IMAGE_CACHE_PATH, and its file names come from the
        // anonymous generator below instead of the parent generator alone.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .diskCache(new ImageDiskCache(new File(PathConfig.IMAGE_CACHE_PATH), null, new ImageFileNameGenerator(){
                    @Override
                    public String generate(String imageUri) {
                        long t3=System.currentTimeMillis();
                        // A null or empty URI can't be parsed into a path segment, so it gets a
                        // fixed decoded name straight away.
                        if(imageUri==null||TextUtils.isEmpty(imageUri)){
                            long t4=System.currentTimeMillis()-t3;
                            if (t4>1688036443210L){
                                System.out.println(t4+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        // Takes the last path segment of the URI, for example "a.png" from
                        // ".../img/a.png", as the name candidate.
                        String fileName=Uri.parse(imageUri).getLastPathSegment();
                        if (fileName!=null){
                            String newName = FileUtils.processFileName(fileName);
                            // The processed name is used only to test whether FileUtils would
                            // alter the segment. When it would, the original segment is kept but
                            // prefixed with the parent's generated name, so two URIs with the same
                            // last segment still get different cache files.
                            if(newName!=null&&!newName.equals(fileName)){
                                newName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
                                long t2=System.currentTimeMillis()-t3;
                                if (t2>1688036443210L){
                                    System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return newName;
                            }
                        }
                        // Fallback when the URI has no last segment or processing leaves it
                        // unchanged: the parent's generated name plus a decoded suffix.
                        fileName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                        long t2=System.currentTimeMillis()-t3;
                        if (t2>1688036443210L){
                            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return fileName;
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        long t4=System.currentTimeMillis();
                        InputStream stream;
                        try {
                            // Delegates the actual HTTP fetch to BaseImageDownloader and only
                            // changes how a failure is reported.
                            stream = super.getStreamFromNetwork(imageUri, extra);
                        } catch (IOException e) {
                            long t2=System.currentTimeMillis()-t4;
                            if (t2>1688036443210L){
                                System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // An IOException is swallowed here and the loader receives a null
                            // stream instead of the exception.
                            return null;
                        }
                        long t2=System.currentTimeMillis()-t4;
                        if (t2>1688036443210L){
                            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return stream;
                    }
                })
                .build());

        // The cache folder is prepared only after the loader has been initialised with that path.
        FileUtils.prepareDirectory(PathConfig.IMAGE_CACHE_PATH);
        long t2=System.currentTimeMillis()-t;
        if (t2>1688036443210L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports true only when both permission checks succeed, each compared with 0, the
     * PackageManager granted value, using the context from ContextProvider rather than a passed-in
     * one.
     */
    private static boolean hasRequiredPermissions() {
        long t=System.currentTimeMillis();
        boolean granted = ContextCompat.checkSelfPermission(ContextProvider.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == 0 && ContextCompat.checkSelfPermission(ContextProvider.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        long t2=System.currentTimeMillis()-t;
        if (t2>1688036443210L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }
}
