package com.syvetor.host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for ARouter: on a device ARouter finds its route tables by listing the classes of the app's dex
 * files, which Robolectric has none of; this lists them from the class path instead.
 */
@Implements(ClassUtils.class)
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> dirs = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            String[] files = new File(url.toURI()).list();
            for (String file : files == null ? new String[0] : files) {
                if (file.endsWith(".class")) {
                    names.add(packageName + "." + file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        return names;
    }
}
