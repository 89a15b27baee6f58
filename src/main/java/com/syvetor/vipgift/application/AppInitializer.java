/*
 * Runs the application's start-up sequence after the Umeng pre-initialisation done by the
 * superclass: crash reporting, routing, the main service, display and event helpers, preference
 * loading, ad core set-up and a forced WebView resource cache. The analytics, share, crash and
 * push SDKs are started by initUmengSdk, which is reached either from init, when the stored
 * privacy check returns true, or later from onPrivacyAccepted. The analyticsStarted flag keeps
 * that path to one run per instance. The ad configuration is built once and kept in a static
 * field, so both ad set-up paths get the same object.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.VersionUtils;
import com.syvetor.business.crashreport.CrashReporter;
import com.syvetor.business.download.update.UpdateNotificationFactory;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebCacheManager;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.ChannelChecks;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.EventReporter;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.deviceActivate.g;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;

import unnamed.AppConfig;
import unnamed.AppConfigKeys;
import unnamed.AsyncRunner;
import unnamed.ChannelUtil;
import unnamed.LoginManager;
import unnamed.NotificationHelper;
import unnamed.ServiceRouter;

public class AppInitializer extends UmengInitializer {
    private final boolean debugMode;
    /**
     * Filled by buildAdConfig on its first call and reused from then on, so the debug flag,
     * environment, channel and brand values read at that moment are never refreshed.
     */
    private static i adConfig;
    /**
     * Set to true before initUmengSdk runs on either path, so a second trigger returns at once and
     * the SDKs are not initialised twice.
     */
    private boolean analyticsStarted;

    public AppInitializer(Application application) {
        super(application);
        this.debugMode = false;
        this.analyticsStarted = false;
    }

    @Override
    public void init() {
        // Crash reporting is set up ahead of super.init() and every later step, so it is already
        // in place while the rest of the sequence runs.
        new CrashReporter().init(this.application);
        super.init();
        // ARouter is initialised here, before the ServiceRouter lookups that follow.
        initRouter();

        ServiceRouter.getInstance().getMainService().start();
        DisplayUtils.init(this.application);
        EventReporter.init(this.application);
        // Preference loading is handed to AsyncRunner instead of being called inline.
        AsyncRunner.execute(SpHelper::initAll);
        com.syvetor.business.utils.AppConfig.getInstance().checkFirstVersion();
        initAdCore();

        // When this returns true, the SDKs start during init. The flag is set first so that a
        // later onPrivacyAccepted call returns without doing anything.
        if (com.syvetor.business.utils.AppConfig.getInstance().isPrivacyDeclined()) {
            this.analyticsStarted = true;
            initUmengSdk();
        }

        initWebViewCache();
    }

    /**
     * The cache and resource directories are two subfolders of the app cache directory. The size
     * cap is 100 * 1024 * 1024 = 104,857,600 bytes, both timeouts are 20, and CacheType.FORCE is
     * used.
     */
    private void initWebViewCache() {
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(this.application);
        builder.setCacheDir(new File(this.application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}))).
                setResourceDir(new File(this.application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}))).
                setMaxSize(100 * 1024 * 1024).
                setConnectTimeout(20).
                setReadTimeout(20).setCacheType(CacheType.FORCE);
        ren.yale.android.cachewebviewlib.config.a webConfig = new ren.yale.android.cachewebviewlib.config.a();
        webConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setWebConfig(webConfig);
        // AppConfig.isDebugMode() reads the value that super.init() set to false at the start of
        // init.
        builder.setDebug(AppConfig.isDebugMode());
        WebCacheManager.getInstance().init(builder);
    }

    //初始化分享
    public static void initShareSdk() {
        // This method is static so that AsyncRunner can run it without an instance. The first
        // UMShareAPI.get call creates the share API before the config is built and applied to it.
        UMShareAPI.get(AppUtils2.getApplication());
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppUtils2.getApplication()).setShareConfig(config);
        // Platform credentials come from AppConfigKeys. The WeChat app id is also passed to the ad
        // config in buildAdConfig.
        PlatformConfig.setWeixin(AppConfigKeys.wechatAppId, AppConfigKeys.wechatAppSecret);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PlatformConfig.setQQZone(AppConfigKeys.qqAppId, AppConfigKeys.qqAppKey);
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo(AppConfigKeys.weiboAppKey, AppConfigKeys.weiboAppSecret, AppConfigKeys.weiboRedirectUrl);
    }

    private void initRouter() {
        ARouter.init(this.application);
    }

    /**
     * UMConfigure.init runs only after the UMConfigure.preInit call in UmengInitializer.init,
     * because Umeng expects preInit first. The share SDK is queued on AsyncRunner, and the
     * remaining steps run in order on the calling thread.
     */
    private void initUmengSdk() {
        AsyncRunner.executeAsync(AppInitializer::initShareSdk);

        initSensorsAndAds();
        // The Umeng app key comes from manifest meta-data and the channel comes from ChannelUtil.
        // These are the same two values that preInit received.
        String metaDataInApp = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String valueOf = String.valueOf(ChannelUtil.getChannel(AppUtils2.getApplication()));
        UMConfigure.init(AppUtils2.getApplication(), metaDataInApp, valueOf, 1, AppConfigKeys.umengPushSecret);
        String num = Integer.toString(VersionUtils.getVersionCode(AppUtils2.getApplication(), AppUtils2.getApplication().getPackageName()));
        String versionName = VersionUtils.getVersionName(AppUtils2.getApplication(), AppUtils2.getApplication().getPackageName());
        // The crash sub-version is the stored retry count in debug mode and
        // AppConfigKeys.crashSubVersion otherwise. For example, versionName "2.3.0" with version
        // code 230 gives setAppVersion("2.3.0", num2, "230").
        final String num2 = Integer.toString(AppConfig.isDebugMode() ? com.syvetor.business.utils.AppConfig.getInstance().getRetryCount() : AppConfigKeys.crashSubVersion);
        UMCrash.setAppVersion(versionName, num2, num);

        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                // The text returned here is attached to crash reports and ends with the same
                // sub-version string given to setAppVersion.
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + num2;
            }
        });
        // prepare() runs only when there is an account id and the session has not expired. start()
        // below runs in every case, so on the init path it is reached a second time in the same
        // launch after the call in init.
        if (!TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getAccountId())
            && !com.syvetor.business.utils.AppConfig.getInstance().isSessionExpired()) {
            ServiceRouter.getInstance().getMainService().prepare();
        }
        ServiceRouter.getInstance().getMainService().start();
        // Push set-up is the last step, after analytics and the main service have started.
        initPushService();
    }

    /**
     * Once the flag is set, repeated calls return here. On the first call the acceptance is stored
     * before the SDKs start, and Sensors collection is enabled only after initUmengSdk has tracked
     * its event.
     */
    public void onPrivacyAccepted() {
        if (this.analyticsStarted) {
            return;
        }
        this.analyticsStarted = true;
        com.syvetor.business.utils.AppConfig.getInstance().markPrivacyAccepted();
        initUmengSdk();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        // The distinct id is the prefix, then a decoded separator, then the device id. For
        // example, prefix P and device id D give P + separator + D.
        SensorsDataAPI.sharedInstance().identify(AppConfigKeys.sensorsIdPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                + RequestParamBuilder.getDeviceId(AppUtils2.getApplication()));
    }

    /**
     * This runs on every launch, whatever the privacy state. It uses the same cached config that
     * initSensorsAndAds passes again later with false instead of true.
     */
    private void initAdCore() {
        j.a(this.application, true);
        j.b(this.application, buildAdConfig());
        // The device id is passed on only when AppConfig.isDebugMode() returns true.
        if (AppConfig.isDebugMode()) {
            j.i(RequestParamBuilder.getDeviceId(this.application));
        }
    }

    private static void initSensorsAndAds() {
        String accountName = ServiceRouter.getInstance().getAccountService().getAccountName();
        // If there is no account name, the channel name is used, so the tracked property is
        // normally filled with some value.
        if (TextUtils.isEmpty(accountName)) {
            accountName = ChannelUtil.getChannel(AppUtils2.getApplication());
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountName);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        j.a(AppUtils2.getApplication(), false);

        j.a(AppUtils2.getApplication(), buildAdConfig());
        // ADSdkPageLaunchChecker is registered as the AppConfig listener only on this path, which
        // means only after the SDKs have started.
        com.syvetor.business.utils.AppConfig.getInstance().setListener(new ADSdkPageLaunchChecker());
    }

    private static i buildAdConfig() {
        // The check and the assignment are not synchronized. Callers on the init and privacy paths
        // share whichever instance is stored first.
        if (adConfig == null) {
            // The environment code is 0 when isTestEnv() is true, otherwise 2 when isStagingEnv()
            // is true, and otherwise 1, so test takes priority if both are true. Casts on the
            // method references pick among the overloads of a. The brand and channel values are
            // read once, when this object is first built.
            adConfig = i.N().a(AppConfig.isDebugMode())
                    .a(RequestParamBuilder.isTestEnv() ? 0 : RequestParamBuilder.isStagingEnv() ? 2 : 1)
                    .a(AppConfigKeys.adAppKey)
                    .b(AppConfigKeys.adServerUrl)
                    .c(AppConfigKeys.adStagingUrl)
                    .d(AppConfigKeys.adStagingUrl)
                    .Q(AppConfigKeys.adQueryKey)
                    .ak(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .p(ChannelUtil.getChannel(AppUtils2.getApplication()))
                    .u(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .b(100)
                    .c(AppConstants.VERSION_CODE.intValue())
                    .s(AppUtils2.getApplication().getResources().getString(R.string.app_name))
                    .r("")
                    .a((j.a) AppInitializer::reportAdInit)
                    .g(AppConfigKeys.adRegion)
                    .h(AppConfigKeys.adSubRegion)
                    .v(AppConfigKeys.wechatAppId)
                    .a((com.telmeno.core.adcore.core.c) AppInitializer::buildAdExtras)
                    .a((com.telmeno.core.adcore.core.b) null)
                    .aj(AppUtils2.getApplication().getResources().getString(R.string.app_name))
                    .j(false)
                    .G(AppConfigKeys.adSdkKeyOne).A(AppConfigKeys.adSdkKeyTwo)
                    .B(AppConfigKeys.adSdkKeyThree).H(AppConfigKeys.adSdkKeyFour)
                    .j(AppConfigKeys.adSdkKeyFive).k(AppConfigKeys.adSdkKeySix)
                    .l(AppConfigKeys.adSdkKeySeven).K(AppConfigKeys.adSdkKeyEight)
                    .L(AppConfigKeys.adSdkKeyNine).M(AppConfigKeys.adSdkKeyTen)
                    .P(AppConfigKeys.adSdkKeyEleven).O(AppConfigKeys.adSdkKeyTwelve)
                    .ai(AppConfigKeys.adSdkKeyThirteen).ah(AppConfigKeys.adSdkKeyFourteen)
                    .C(AppConfigKeys.adSdkKeyFifteen).f(AppConfigKeys.adSdkKeySixteen)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}))).T(AppConfigKeys.umengPushSecret)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{})).L(AppConfigKeys.adSdkKeyNine)
                    .M(AppConfigKeys.adSdkKeyTen).c(MainActivity.class)
                    .d(ADSdkPageLaunchChecker.class)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{})).k(AppConfig.isDebugMode())
                    .b(true)
                    .a(AdStatistics.class)
                    .m(ChannelChecks.isChannelAllowed())
                    .f((ChannelChecks.isKnownChannel()) ? 1 : 0)
                    .g(0)
                    .c(ChannelChecks.getChannelList())
                    .a(new NatureChannelChecker())
                    .Z(ChannelUtils.getBrandName(AppUtils2.getApplication()))
                    .a(ChannelUtils.getBrandNameList())
                    .Y(ChannelUtils.getBrandLabel())
                    .a();
        }
        // After the first call this always returns the same instance.
        return adConfig;
    }

    private static void reportAdInit() {
        // A null callback is passed, so the result of this login call is not observed.
        LoginManager.getInstance().loginWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AppUtils2.getApplication(), null);
    }

    private static JSONObject buildAdExtras() {
        // This is recomputed on every call, so the extras show the request parameters at call time
        // rather than at config build time.
        return RequestParamBuilder.buildFullParams(AppUtils2.getApplication(), false, !g.a().c());
    }

    private void initPushService() {
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = this.application.getPackageManager().getApplicationInfo(this.application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
            applicationInfo = null;
        }
        if (applicationInfo == null) {
            return;
        }
        // Push is set up only when the manifest meta-data holds a non-empty value under the
        // decoded key.
        if (TextUtils.isEmpty(applicationInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            return;
        }
        IPushService pushService = ServiceRouter.getInstance().getPushService();
        pushService.init(this.application);
        // The notification channel is ensured after the push service is initialised and before it
        // registers.
        NotificationHelper.getInstance(this.application).ensureChannel(UpdateNotificationFactory.createTask(), true, true);
        pushService.register(AppUtils2.getApplication());
    }
}
