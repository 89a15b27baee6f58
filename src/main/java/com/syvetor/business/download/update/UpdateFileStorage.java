/*
 * Gives the caller a single APK or patch file in a cache directory that is wiped on every request.
 * Each create method deletes the whole directory recursively, recreates it and returns a file
 * named with a decoded prefix plus the update's version, so only the newest download remains.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.FileCreator;
import unnamed.UpdateInfo;

public class UpdateFileStorage extends FileCreator {
    private File getUpdateDir() {
        Context context = org.lzh.framework.updatepluginlib.util.a.a().c();
        // Prefers the external cache and falls back to the internal cache when the external cache
        // is null.
        File externalCacheDir = context.getExternalCacheDir();
        File external = externalCacheDir != null ? externalCacheDir
                : context.getCacheDir();
        return new File(external, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File createApkFile(UpdateInfo updateInfo) {
        File dir = getUpdateDir();
        // Deletes the directory and everything in it, so mkdirs must follow before the returned
        // file can be written.
        FileUtils2.deleteRecursive(getUpdateDir().getAbsolutePath());
        dir.mkdirs();
        return new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getVersion());
    }

    @Override
    public File createPatchFile(UpdateInfo updateInfo) {
        File dir = getUpdateDir();
        FileUtils2.deleteRecursive(getUpdateDir().getAbsolutePath());
        dir.mkdirs();
        return new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getVersion());
    }
}
