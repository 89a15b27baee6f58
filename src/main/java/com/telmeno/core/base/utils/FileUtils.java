package com.telmeno.core.base.utils;

import java.io.File;

/** File helpers of the core. */
public class FileUtils {

    /** Creates the folder (and its parents) when missing. */
    public static boolean prepareDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Makes a file name safe for the file system: characters a file name may not hold become '_'. */
    public static String processFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        return fileName.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }
}
