package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/** Names cached image files by the hash of their URL. */
public class ImageFileNameGenerator extends HashCodeFileNameGenerator {
}
