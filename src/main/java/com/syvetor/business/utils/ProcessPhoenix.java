package com.syvetor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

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
     * Resolves the launch activity of this package.
     *
     * @return The intent pointing at that activity.
     * @throws IllegalStateException If no activity of this package matches.
     */
    @SuppressWarnings("WeakerAccess")
    private static Intent getRestartIntent(Context context) {
        final String packageName = context.getPackageName();
        Intent defaultIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (defaultIntent != null) {
            defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return defaultIntent;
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
