package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

public final class ProcessPhoenix extends Activity {

    private static final String EXTRA_TARGET_INTENT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Restarts the application process with the intent returned by {@link #getRestartIntent}.
     */
    public static void restart(Context context) {
        restartWithIntent(context, getRestartIntent(context));
    }

    public static void restartWithIntent(Context context, Intent intent) {
        Intent localIntent = new Intent(context, ProcessPhoenix.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        localIntent.putExtra(EXTRA_TARGET_INTENT, intent);
        context.startActivity(localIntent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * Resolves the first activity of this package that matches the default intent.
     *
     * @return The intent pointing at that activity.
     * @throws IllegalStateException If no activity of this package matches.
     */
    @SuppressWarnings("WeakerAccess")
    private static Intent getRestartIntent(Context context) {
        final String packageName = context.getPackageName();
        Intent defaultIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        defaultIntent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(defaultIntent, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo.packageName.equals(packageName)) {
                defaultIntent.setComponent(new ComponentName(packageName, activityInfo.name));
                Intent selectedIntent = defaultIntent;
                return selectedIntent;
            }
        }
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent targetIntent = getIntent().getParcelableExtra(EXTRA_TARGET_INTENT);
        startActivity(targetIntent);
        finish();
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
