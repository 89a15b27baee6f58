package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

/** The image loader's disk cache: an unlimited cache in the app's image folder. */
public class ImageDiskCache extends UnlimitedDiskCache {

    public ImageDiskCache(File cacheDir, File reserveCacheDir, ImageFileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
