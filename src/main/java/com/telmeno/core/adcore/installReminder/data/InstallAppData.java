package com.telmeno.core.adcore.installReminder.data;

/**
 * An app an ad had the user download, kept until it is installed: its package and name, and the
 * downloaded package file.
 */
public class InstallAppData {
    private String packageName;
    private String appName;
    private String apkPath;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }
}
