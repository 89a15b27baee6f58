// Stand-in for UpdatePlugin's internal context holder (org.lzh.framework.updatepluginlib.util.a, not served):
// a() gives the single holder, c() the application context the update files use to place their APKs.
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class a {
    private static final a INSTANCE = new a();

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }

    public Context c() {
        return Utils.getApp().getApplicationContext();
    }
}
