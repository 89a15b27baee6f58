package com.telmeno.core.base.common.config;

import com.syvetor.business.utils.AppUtils2;

import java.io.File;

/**
 * Where the core writes its log file.
 */
public class LogConfig {
    public static String logFilePath = defaultLogFilePath();

    private static String defaultLogFilePath() {
        try {
            return new File(new File(AppUtils2.getApplication().getFilesDir(), "log"), "core.log").getPath();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
