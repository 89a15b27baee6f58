package com.syvetor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.DelayedExecutor;

public class RouterUtils {

    public static void navigateTo(String url, final Context context) {
        if (AppConfig.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + url);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            ARouter.getInstance().build(Uri.parse(url))
                    .navigation(context, new NavCallback() {
                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            trackLostRoute(postcard);
                        }

                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (AppConfig.isDebug()) {
                DelayedExecutor.post(new Runnable() {
                    public void run() {
                        ToastUtils2.show(context, e.getMessage());
                    }
                });
            } else {
                DelayedExecutor.post(new Runnable() {
                    public void run() {
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    public static void navigateWithTransition(String url, final Activity activity, int enterAnim, int exitAnim) {
        if (AppConfig.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + url);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            ARouter.getInstance().build(Uri.parse(url))
                    .withTransition(enterAnim, exitAnim)
                    .navigation(activity, new NavCallback() {
                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            trackLostRoute(postcard);
                        }

                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
            final Context appContext = activity.getApplicationContext();
            if (AppConfig.isDebug()) {
                DelayedExecutor.post(new Runnable() {
                    public void run() {
                        ToastUtils2.show(appContext, ex.getMessage());
                    }
                });
            } else {
                DelayedExecutor.post(new Runnable() {
                    public void run() {
                        ToastUtils2.show(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }

    }

    private static void trackLostRoute(Postcard postcard) {
        Uri uri = postcard.getUri();

        if (AppConfig.isDebug() || uri == null) {
            return;
        }

        try {
            JSONObject message = new JSONObject();
            message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uri.toString());
            message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    public static void navigateWithParams(String url, String params) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), params)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), url)
                .navigation();
    }

    public static Fragment getFragment(String path) {
        return (Fragment) ARouter.getInstance().build(path).navigation();
    }

}
