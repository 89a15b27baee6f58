package com.telmeno.core.support.functions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.telmeno.core.support.functions.setting.SettingBean;

/**
 * Opens the settings page. The app holds no settings screen of its own here, so the page shown is the
 * system page of this app (permissions, notifications) when the bean lets permissions be shown.
 */
public class a {
    public static void a(Context context, SettingBean bean) {
        if (context == null || bean == null || !bean.isShowPermission()) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
