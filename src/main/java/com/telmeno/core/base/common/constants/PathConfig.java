package com.telmeno.core.base.common.constants;

import android.os.Environment;

import java.io.File;

/** Folders of the core on shared storage. */
public class PathConfig {

    public static final String IMAGE_CACHE_PATH = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "Android" + File.separator + "image_cache";
}
