/*
 * Places downloaded update APKs and patches under a cache subdirectory and trims older files
 * there. Each create method resolves the directory and queues a background task that deletes every
 * plain file except the one about to be written. It then creates the directory and returns the
 * target file. Because the cleanup runs on TaskExecutor, it can overlap the caller's writes, but
 * it spares the kept name.
 */
package com.syvetor.business.download.update;

import java.io.File;

import com.syvetor.business.utils.ContextUtils;
import com.syvetor.vipgift.StringDecoder;

import unnamed.FileCreator;
import unnamed.TaskExecutor;
import unnamed.UpdateInfo;

public class UpdateCacheFiles extends FileCreator {

    private final String subDir;

    public UpdateCacheFiles(String subDir) {
        this.subDir = subDir;
    }

    /**
     * Prefers the external cache and falls back to the internal cache when external storage is
     * unavailable. The path is the cache root with a decoded segment appended, followed by subDir
     * as a child.
     */
    public static File getDownloadDir(String subDir) {
        File path = ContextUtils.getContext().getExternalCacheDir();
        if (path == null) {
            path = ContextUtils.getContext().getCacheDir();
        }
        return new File(path.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), subDir);
    }

    public static String getFileName(String versionCode) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + versionCode;
    }

    public static String patchFileName(String versionCode) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + versionCode;
    }

    @Override
    public File createApkFile(UpdateInfo updateInfo) {
        // The kept name and the returned file's name are the same string: a decoded prefix plus
        // the version. mkdirs creates the directory and any missing parents and does nothing if
        // the directory already exists.
        File apk = prepareDirectory(getFileName(updateInfo.getVersion()));
        apk.mkdirs();
        return new File(apk, getFileName(updateInfo.getVersion()));
    }

    @Override
    public File createPatchFile(UpdateInfo updateInfo) {
        File apk = prepareDirectory(patchFileName(updateInfo.getVersion()));
        apk.mkdirs();
        return new File(apk, patchFileName(updateInfo.getVersion()));
    }

    /**
     * 返回存储目录，并异步清理该目录中不相关的文件。
     */
    private File prepareDirectory(String keepFileName) {
        File directory = getDownloadDir(subDir);
        TaskExecutor.getInstance().execute(() -> deleteStaleFiles(directory, keepFileName));
        return directory;
    }

    /**
     * 删除缓存目录内所有非目录文件，保留目标文件。
     */
    private static void deleteStaleFiles(File directory, String keepFileName) {
        // listFiles returns null when the directory does not exist yet or cannot be read. This can
        // happen because the cleanup may run before mkdirs.
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories and their contents are left alone.
            if (file.isDirectory()) {
                // no handle directory
                continue;
            }
            String name = file.getName();
            if (!name.equals(keepFileName)) {
                file.delete();
            }
        }
    }
}
