package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.csjcore.CsjSource;
import com.telmeno.core.debug.DebugPanelHelper;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.kuaishoucore.KuaiShouSource;
import com.telmeno.core.sigmobcore.SigmobSource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.AdConfigApi;
import unnamed.AdJumpHelper;
import unnamed.LogUtil;

/**
 * The ad core's state (short-named entry): the application, the configuration handed in at start, the device's ids,
 * the channel, the test device id and the launch record. {@link AdCore} is its long-named face.
 */
public class j {

    /** Called when the ad core has been initialised. */
    public interface a {
        void a();
    }

    private static final String PREFS = "ad_core_state";
    private static final String KEY_FIRST_LAUNCH = "first_launch_time";
    private static final String KEY_TEST_DEVICE = "test_device_id";
    private static final String KEY_START_FROM = "start_from";

    private static volatile Application application;
    private static volatile i config;
    private static volatile boolean limited = true;
    private static volatile boolean initialized;
    private static final MdidInfo MDID = new MdidInfo();

    /** Pre-start: keeps the application; {@code limited} until the user has accepted the privacy terms. */
    public static void a(Application app, boolean limitedMode) {
        application = app;
        limited = limitedMode;
    }

    /** Keeps the configuration (first start, before the privacy terms are accepted). */
    public static void b(Application app, i adConfig) {
        application = app;
        config = adConfig;
    }

    /** Starts the ad core with its configuration. */
    public static void a(Application app, i adConfig) {
        application = app;
        config = adConfig;
        initialized = true;
        if (adConfig != null && !android.text.TextUtils.isEmpty(adConfig.serverHost())) {
            com.telmeno.core.base.net.UrlHelper.setHost(adConfig.serverHost());
        }
        registerSources(adConfig);
        unnamed.DeviceIdProvider.init(app);
        com.telmeno.core.base.log.LogController.getInstance().applyConfigs(com.telmeno.core.debug.DebugLogSettings.getEnabledLogConfigs());
        if (adConfig != null) {
            fetchGlobalConfig();
            unnamed.CdidManager.getInstance().init(app, adConfig);
            if (adConfig.initCallback() != null) {
                adConfig.initCallback().a();
            }
        }
    }

    /** Fetches the app's global ad config (the config asked for without a position) into {@link AdConfigManager}. */
    private static void fetchGlobalConfig() {
        try {
            AdConfigApi.getInstance().fetchConfig(null, json -> {
                try {
                    AdConfigManager.getInstance().setGlobalConfig(JSON.parseObject(json.toString(), GlobalConfigBean.class));
                } catch (RuntimeException e) {
                    LogUtil.logWarn("AdCore", "global ad config not read: " + e);
                }
            }, error -> LogUtil.logWarn("AdCore", "global ad config not fetched: " + (error == null ? "" : error.getMessage())));
        } catch (RuntimeException e) {
            LogUtil.logWarn("AdCore", "global ad config not fetched: " + e);
        }
    }

    /**
     * Registers the networks the core mediates (named as {@link AdSourceManager} names them) with the app ids the app
     * handed in: G Baidu, A GDT, B Kuaishou, H Pangle/CSJ, j Sigmob (k its app key).
     */
    private static void registerSources(i adConfig) {
        java.util.List<String> names = AdSourceManager.getInstance().getAdSourceNames();
        java.util.function.Function<String, String> key = s -> adConfig == null ? null : adConfig.networkKey(s);
        AdSource.register(new BaiduSource(names.get(0), key.apply("G")));
        AdSource.register(new GDTSource(names.get(1), key.apply("A")));
        AdSource.register(new KuaiShouSource(names.get(2), key.apply("B")));
        AdSource.register(new CsjSource(names.get(3), key.apply("H")));
        AdSource.register(new SigmobSource(names.get(4), key.apply("j"), key.apply("k")));
    }

    static boolean isStarted() {
        return initialized && !limited;
    }

    public static i b() {
        return config;
    }

    public static Application j() {
        return application;
    }

    /** Opens the ad core's debug panels. */
    public static void b(Activity activity) {
        new DebugPanelHelper(activity).requestDebugPermission();
    }

    /** Opens the page a web page asks for (a jump payload). */
    public static void a(Context context, String payload) {
        AdJumpHelper.dispatchPayload(context, payload);
    }

    /** Signs the user out of the ad core. */
    public static void g(Activity activity) {
        AdCore.getUserConfig().setUserId("");
        AdCore.setAccessToken("");
    }

    private static SharedPreferences prefs() {
        return application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The product id of the app (its package's version code family), as text. */
    public static String i() {
        return AdCore.getProductId();
    }

    /** Sets the id the ad networks treat as a test device. */
    public static void i(String testDeviceId) {
        if (application != null) {
            prefs().edit().putString(KEY_TEST_DEVICE, testDeviceId).apply();
        }
    }

    static String testDeviceId() {
        return application == null ? "" : prefs().getString(KEY_TEST_DEVICE, "");
    }

    /** Where the current session was started from (the channel shown). */
    public static String k() {
        return application == null ? "" : prefs().getString(KEY_START_FROM, "");
    }

    public static void k(String from) {
        if (application != null) {
            prefs().edit().putString(KEY_START_FROM, from).apply();
        }
    }

    public static MdidInfo w() {
        return MDID;
    }

    static void recordLaunch() {
        if (application != null && !prefs().contains(KEY_FIRST_LAUNCH)) {
            prefs().edit().putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis()).apply();
        }
    }

    /** Days since the app's first launch (1 on the first day). */
    public static int S() {
        if (application == null) {
            return 0;
        }
        long first = prefs().getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - first) + 1;
    }

    /** When the app was first installed, as yyyy-MM-dd HH:mm:ss. */
    public static String d(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(info.firstInstallTime));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
