package com.telmeno.core.gdtcore.apk;

public class GdtApkType {
    public enum Type {
        INSTALL, OPEN, NO_APP
    }
}
