package com.syvetor.business.router.app;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;

/**
 * Hands the running Application and the app's build settings (keys, ids, hosts of the build) to the modules.
 * The settings are hidden strings of the build, like every other string of the app; the numbers are not in
 * the commit and stay 0.
 */
public class AppProvider {
    private final Application application;

    public AppProvider(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    private static String buildSetting() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public int getConfigIntA() {
        return 0;
    }

    public int getConfigIntO() {
        return 0;
    }

    public String getConfigStringAa() {
        return buildSetting();
    }

    public String getConfigStringAb() {
        return buildSetting();
    }

    public String getConfigStringAc() {
        return buildSetting();
    }

    public String getConfigStringAd() {
        return buildSetting();
    }

    public String getConfigStringAe() {
        return buildSetting();
    }

    public String getConfigStringAf() {
        return buildSetting();
    }

    public String getConfigStringAg() {
        return buildSetting();
    }

    public String getConfigStringAh() {
        return buildSetting();
    }

    public String getConfigStringAi() {
        return buildSetting();
    }

    public String getConfigStringB() {
        return buildSetting();
    }

    public String getConfigStringC() {
        return buildSetting();
    }

    public String getConfigStringD3() {
        return buildSetting();
    }

    public String getConfigStringE() {
        return buildSetting();
    }

    public String getConfigStringF() {
        return buildSetting();
    }

    public String getConfigStringG() {
        return buildSetting();
    }

    public String getConfigStringH() {
        return buildSetting();
    }

    public String getConfigStringI() {
        return buildSetting();
    }

    public String getConfigStringJ() {
        return buildSetting();
    }

    public String getConfigStringK() {
        return buildSetting();
    }

    public String getConfigStringL() {
        return buildSetting();
    }

    public String getConfigStringM() {
        return buildSetting();
    }

    public String getConfigStringN() {
        return buildSetting();
    }

    public String getConfigStringO() {
        return buildSetting();
    }

    public String getConfigStringP() {
        return buildSetting();
    }

    public String getConfigStringUpperB() {
        return buildSetting();
    }

    public String getConfigStringUpperC() {
        return buildSetting();
    }

    public String getConfigStringUpperD() {
        return buildSetting();
    }

    public String getConfigStringUpperE() {
        return buildSetting();
    }

    public String getConfigStringUpperF() {
        return buildSetting();
    }

    public String getConfigStringUpperG() {
        return buildSetting();
    }

    public String getConfigStringUpperH() {
        return buildSetting();
    }

    public String getConfigStringUpperI() {
        return buildSetting();
    }

    public String getConfigStringUpperJ() {
        return buildSetting();
    }

    public String getConfigStringUpperK() {
        return buildSetting();
    }

    public String getConfigStringUpperL() {
        return buildSetting();
    }

    public String getConfigStringUpperM() {
        return buildSetting();
    }

    public String getConfigStringUpperN() {
        return buildSetting();
    }

    public String getConfigStringUpperP() {
        return buildSetting();
    }

    public String getConfigStringUpperQ() {
        return buildSetting();
    }

    public String getConfigStringUpperR() {
        return buildSetting();
    }

    public String getConfigStringUpperT() {
        return buildSetting();
    }

    public String getConfigStringUpperU() {
        return buildSetting();
    }

    public String getConfigStringUpperV() {
        return buildSetting();
    }

    public String getConfigStringUpperW() {
        return buildSetting();
    }

    public String getConfigStringUpperX() {
        return buildSetting();
    }

    public String getConfigStringUpperY() {
        return buildSetting();
    }

    public String getConfigStringUpperZ() {
        return buildSetting();
    }

    public String getConfigStringX() {
        return buildSetting();
    }

    public String getConfigStringY() {
        return buildSetting();
    }

    public String getConfigStringZ() {
        return buildSetting();
    }

}
