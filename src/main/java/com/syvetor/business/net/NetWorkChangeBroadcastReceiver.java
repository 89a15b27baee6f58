/*
 * Turns connectivity broadcasts into NetworkChangeEvent posts on the default EventBus. It posts 0
 * when an active network exists and is available, and 1 in every other case.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.NetworkChangeEvent;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast is reported to the analytics helper before it is handled.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case posts 1, the
        // same as an unavailable network.
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NetworkChangeEvent(0));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NetworkChangeEvent(1));
        }
    }

}
