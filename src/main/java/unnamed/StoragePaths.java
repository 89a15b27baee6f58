/*
 * Builds a tree of file-system paths under the external storage root. Each level appends
 * File.separator and a decoded name to the level above it, so appStorageDir sits under the root
 * and every later path sits under mediaStorageDir. All values are computed once, in declaration
 * order, when the interface initializes, and that order matters because each field reads fields
 * declared above it.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface StoragePaths {
    /**
     * The root every other path here starts from, read once from Environment when the interface
     * initializes.
     */
    String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    String appStorageDir = externalStorageRoot + File.separator + StringDecoder.decode(new byte[] {}, new byte[] {});
    String mediaStorageDir = appStorageDir + File.separator + StringDecoder.decode(new byte[] {}, new byte[] {});
    String storagePathD3 = mediaStorageDir + File.separator + StringDecoder.decode(new byte[] {}, new byte[] {});
    String storagePathE = mediaStorageDir + File.separator + StringDecoder.decode(new byte[] {}, new byte[] {});
    String storagePathF = mediaStorageDir + File.separator + StringDecoder.decode(new byte[] {}, new byte[] {});
    String storagePathG = mediaStorageDir + File.separator + StringDecoder.decode(new byte[] {}, new byte[] {});
    String storagePathH = mediaStorageDir + File.separator + StringDecoder.decode(new byte[] {}, new byte[] {});
    String storagePathI = mediaStorageDir + File.separator + StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Here AppConfigKeys.configStringUpperN goes before the decoded part, with no separator
     * between them, so it becomes a prefix of the final name; storagePathK below is built the same
     * way.
     */
    String storagePathJ = mediaStorageDir + File.separator + AppConfigKeys.configStringUpperN + StringDecoder.decode(new byte[] {}, new byte[] {});
    String storagePathK = mediaStorageDir + File.separator + AppConfigKeys.configStringUpperN + StringDecoder.decode(new byte[] {}, new byte[] {});
    String storagePathL = mediaStorageDir + File.separator + StringDecoder.decode(new byte[] {}, new byte[] {});
    String imageDir = mediaStorageDir + File.separator + StringDecoder.decode(new byte[] {}, new byte[] {});
}
