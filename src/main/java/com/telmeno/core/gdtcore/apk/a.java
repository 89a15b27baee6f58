package com.telmeno.core.gdtcore.apk;

/**
 * Result of the open-or-install dialog for apps downloaded from GDT ads: a = confirmed, b = dismissed or the installer could not open.
 */
public abstract class a {
    public abstract void a(GdtApkType.Type type);

    public abstract void b(GdtApkType.Type type);
}
