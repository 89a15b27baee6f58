package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Native ad card that also shows the advertised app's information (version, developer, permissions, privacy).
 */
public class as extends g {
    private final TextView appInfoView;
    private String versionName;
    private String authorName;
    private String permissionsUrl;
    private String privacyUrl;

    public as(Context context, ViewGroup container) {
        super(context, container);
        appInfoView = new TextView(context);
        appInfoView.setTextSize(10);
        rootView.addView(appInfoView);
    }

    /** Version of the advertised app. */
    public void a(String versionName) {
        this.versionName = versionName;
        showAppInfo();
    }

    /** Developer of the advertised app. */
    public void b(String authorName) {
        this.authorName = authorName;
        showAppInfo();
    }

    /** Address of the advertised app's permission list. */
    public void c(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
        showAppInfo();
    }

    /** Address of the advertised app's privacy agreement. */
    public void d(String privacyUrl) {
        this.privacyUrl = privacyUrl;
        showAppInfo();
    }

    private void showAppInfo() {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{versionName, authorName, permissionsUrl, privacyUrl}) {
            if (!TextUtils.isEmpty(s)) {
                if (sb.length() > 0) {
                    sb.append(" | ");
                }
                sb.append(s);
            }
        }
        appInfoView.setText(sb);
    }
}
