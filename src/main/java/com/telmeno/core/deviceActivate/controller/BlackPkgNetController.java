package com.telmeno.core.deviceActivate.controller;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Sends the device's token with the user apps installed on it, for the server's check of blocked packages.
 */
public class BlackPkgNetController extends BaseNetController {
    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    protected String getEndpoint() {
        return "device";
    }

    public void request(String deviceToken, Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("token", deviceToken == null ? "" : deviceToken);
            body.put("packages", installedUserPackages());
        } catch (JSONException ignored) {
            // plain keys and values
        }
        newRequestBuilder().setUrl(buildUrl("blackPkg")).setRequestData(body)
                .setSuccessListener(listener).setErrorListener(errorListener)
                .build().send();
    }

    private JSONArray installedUserPackages() {
        JSONArray packages = new JSONArray();
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo app : apps) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.put(app.packageName);
            }
        }
        return packages;
    }
}
